package live;

/**
 * The "liveRoomCoverChanged" IM message: the room's new cover image.
 */
public class CoverChangedMessage {
    public String cover;
}
