package live;

/**
 * The "updateOnline" IM message: how many watch the room.
 */
public class OnlineStatusMessage {
    public String online;
}
