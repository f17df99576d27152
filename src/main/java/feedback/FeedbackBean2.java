package feedback;

/**
 * A complaint about a live room, as the complaint list returns it.
 */
public class FeedbackBean2 {
    public String type;
    public String content;
    public String time;
}
