package chatmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One line of the AI chat: its item type (5 text, 10 loading, ...), who sent it (send_type 0 = the user) and the text.
 */
public class ChatMessage implements MultiItemEntity {
    public int type;
    public int send_type;
    public String reply;

    @Override
    public int getItemType() {
        return type;
    }
}
