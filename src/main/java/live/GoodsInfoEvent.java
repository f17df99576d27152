package live;

/**
 * The goods that a live room puts up (GoodsListEvent.goods).
 */
public class GoodsInfoEvent {
    public String image;
    public String name;
    public String price;
    public int priceType;
}
