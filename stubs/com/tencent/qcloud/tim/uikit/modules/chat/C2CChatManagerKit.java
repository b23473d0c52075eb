package com.tencent.qcloud.tim.uikit.modules.chat;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent IM UI kit's one-to-one chat manager. The chat service can't be had
 * here: each conversation, between the signed-in user ({@link TUIKit#getLoginUser}) and the chat's
 * id, keeps for as long as the app runs the text messages either side sent in it, so that the chat
 * screen shows them, as {@link MessageInfo}s, to both. As the service tells the app's server of
 * each message sent, each one is posted (C2C.CallbackAfterSendMsg: From_Account, To_Account and
 * a TIMTextElem MsgBody) to the callback address in the setting "tim.callback.url", when one is set.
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
        report(current == null || current.getId() == null ? "" : current.getId(), text);
        callBack.onSuccess(text);
    }

    /** Posts the sent message to the app server's callback address, off the main thread. */
    private static void report(String to, String text) {
        final String url = System.getProperty("tim.callback.url", "");
        if (url.isEmpty()) {
            return;
        }
        JSONObject content = new JSONObject();
        content.put("Text", text);
        JSONObject element = new JSONObject(true);
        element.put("MsgType", "TIMTextElem");
        element.put("MsgContent", content);
        JSONArray elements = new JSONArray();
        elements.add(element);
        JSONObject body = new JSONObject(true);
        body.put("CallbackCommand", "C2C.CallbackAfterSendMsg");
        body.put("From_Account", me());
        body.put("To_Account", to);
        body.put("MsgTime", System.currentTimeMillis() / 1000);
        body.put("MsgBody", elements);
        final byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(bytes);
                    }
                    c.getInputStream().close();
                } catch (IOException e) {
                    Log.w("C2CChatManagerKit", "callback to " + url + " failed", e);
                }
            }
        }, "tim-callback").start();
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
