package live;

/**
 * Payload of the "liveRoomRedPacket" IM message (a red packet sent into the room); no field of it is read yet.
 */
public class RedPacketMessage {
}
