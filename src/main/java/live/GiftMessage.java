package live;

/**
 * A gift of the live room (the gift list, and the "liveRoomGift" IM message); checked marks the one chosen.
 */
public class GiftMessage {
    public String id;
    public String name;
    public String imageUrl;
    public int points;
    public boolean checked;
}
