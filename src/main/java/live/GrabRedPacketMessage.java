package live;

/**
 * Payload of the "grabLiveRoomRedPacket" and "grabBuyGoods" IM messages; no field of it is read yet.
 */
public class GrabRedPacketMessage {
}
