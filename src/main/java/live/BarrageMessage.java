package live;

/**
 * A live room's chat line ("TUIBarrage" and "liveShopping" IM messages).
 */
public class BarrageMessage {
    public String content;
    public String nick_name;
    public String real_name;
}
