package live;

/**
 * The envelope of a live room's IM custom message: its type (e.g. "TUIBarrage", "liveRoomGift") and its payload.
 */
public class LiveEvent<T> {
    public String type;
    public T data;
}
