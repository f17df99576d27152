package live;

/**
 * A red-packet rain sent into a live room over IM: the packet that falls.
 */
public class RedRainMessage {
    public RedRainPacket redRain;
}
