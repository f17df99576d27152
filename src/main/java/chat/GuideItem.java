package chat;

/**
 * One entry of the AI chat's guide card: its name and the page it opens.
 */
public class GuideItem {
    public String name;
    public String url;
}
