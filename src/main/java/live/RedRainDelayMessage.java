package live;

/**
 * The "liveRoomRedRainDelay" IM message: when the red-packet rain falls, and its delay.
 */
public class RedRainDelayMessage {
    public long time;
    public String delayTime;
}
