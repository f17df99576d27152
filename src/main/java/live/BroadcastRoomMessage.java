package live;

/**
 * Payload of the "liveBroadcastRoom" IM message (a room announcement); no field of it is read yet.
 */
public class BroadcastRoomMessage {
}
