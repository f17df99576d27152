package live;

/**
 * The "liveRoomGoodsShelf" IM message: the goods put up for sale, and how long (ms) it stays up.
 */
public class GoodsListEvent {
    public long time;
    public GoodsInfoEvent goods;
}
