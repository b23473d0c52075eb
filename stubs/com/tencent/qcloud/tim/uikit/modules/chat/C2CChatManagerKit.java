package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent IM UI kit's one-to-one chat manager. The chat service can't be had
 * here: each conversation, between the signed-in user ({@link TUIKit#getLoginUser}) and the chat's
 * id, keeps for as long as the app runs the text messages either side sent in it, so that the chat
 * screen shows them, as {@link MessageInfo}s, to both.
 */
public final class C2CChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();
    private final Map<String, List<String[]>> conversations = new HashMap<>();
    private ChatInfo current;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        current = chatInfo;
    }

    /** Hands the current conversation's messages, oldest first, as a List of MessageInfo. */
    public void loadChatMessages(IUIKitCallBack callBack) {
        List<MessageInfo> list = new ArrayList<>();
        for (String[] m : messages()) {
            list.add(new MessageInfo(m[0].equals(me()), m[1]));
        }
        callBack.onSuccess(list);
    }

    public void sendMessage(String text, IUIKitCallBack callBack) {
        messages().add(new String[]{me(), text});
        callBack.onSuccess(text);
    }

    private static String me() {
        return TUIKit.getLoginUser() == null ? "" : TUIKit.getLoginUser();
    }

    private List<String[]> messages() {
        String peer = current == null || current.getId() == null ? "" : current.getId();
        String key = me().compareTo(peer) < 0 ? me() + ">" + peer : peer + ">" + me();
        List<String[]> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        return list;
    }
}
