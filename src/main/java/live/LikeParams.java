package live;

/**
 * The payload of the "liveRoomLike" IM message that sending a gift posts.
 */
public class LikeParams {
    public String groupId;
    public String giftId;
}
