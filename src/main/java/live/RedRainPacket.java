package live;

/**
 * One red-packet rain of a live room, as its IM message carries it.
 */
public class RedRainPacket {
    public String live_packet_id;
    public int category;
    public int type;
    public int count;
}
