package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * Stand-in for the Tencent IM UI kit's MessageInfo (not served here): one text message of a chat,
 * whether the signed-in user sent it, and its text ({@code getExtra}).
 */
public class MessageInfo {
    private final boolean self;
    private final Object extra;

    public MessageInfo(boolean self, Object extra) {
        this.self = self;
        this.extra = extra;
    }

    public boolean isSelf() {
        return self;
    }

    public Object getExtra() {
        return extra;
    }
}
