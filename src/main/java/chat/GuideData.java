package chat;

import java.util.List;

/**
 * The AI chat's guide card (TalkYindaoView): a title and its entries.
 */
public class GuideData {
    public String text;
    public List<GuideItem> list;
}
