/*
 * Handles record-audio permission checks and AI reply requests for chat. The permission methods
 * are static. checkRecordPermission shows an explanatory popup, and its button then asks for the
 * permission through PermissionX. requestReply submits the input to the AI API and reports the
 * outcome to a listener: code 100 with the returned message on success, or 101 with a message
 * holding the error text.
 */
package app.voice;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.jalvera.eyg.tools.xx_tool.xxbase.XXPopup;

import app.api.ApiRequests;
import ai.AiExecuteInput;
import chatmodel.ChatMessage;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import app.request.JsonCallback;
import app.util.ToastUtils;

import java.util.List;

public class ChatManager {

    private static ChatManager instance;

    /**
     * Creates the single instance lazily on the first call; later calls return the same object.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * The context must be a FragmentActivity, otherwise the cast throws ClassCastException. On
     * denial only a toast is shown, and nothing is reported back to the caller.
     */
    public static void requestRecordPermission(Context context) {
        PermissionX.init((FragmentActivity) context).permissions(
                        Manifest.permission.RECORD_AUDIO)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted) {
                            ToastUtils.showToast(context, "请开启录音权限");
                        }

                    }
                });
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it shows the popup and
     * returns false at once, so the caller must check again after the user responds.
     */
    public static boolean checkRecordPermission(Context context) {
        if (!PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            new XXPopup(context, "即将使用录音\n需要使用录音权限读取语音数据", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRecordPermission(context);
                }
            }).showPopupWindow();
            return false;
        }
        return true;
    }


    public boolean isTextType(ChatMessage chatMessage) {
        // A send_type of 0 marks a text message; any other value counts as not text.
        return chatMessage.send_type == 0;
    }

    public void requestReply(AiExecuteInput chatSessionInput, OnViewChangeListener listener) {
        ApiRequests.executeAiRequest(chatSessionInput)
                .submit(new JsonCallback<ResponseData<ChatMessage>>() {
                    @Override
                    public void onSuccess(ResponseData<ChatMessage> responseData) {
                        if (listener == null) {
                            return;
                        }
                        // Only the code string 000000 counts as success. Any other code puts the
                        // server message into a new reply, which is sent as 101.
                        if (responseData.getCode().equals("000000")) {
                            listener.onViewChange(100, responseData.getContent());
                        } else {
                            ChatMessage reply = new ChatMessage();
                            reply.reply = responseData.getMessage();
                            listener.onViewChange(101, reply);
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        // Failures reach the listener the same way as a non-success code, with the
                        // error message as the reply.
                        if (listener == null) {
                            return;
                        }
                        ChatMessage reply = new ChatMessage();
                        reply.reply = err.msg;
                        listener.onViewChange(101, reply);
                    }
                });
    }
}
