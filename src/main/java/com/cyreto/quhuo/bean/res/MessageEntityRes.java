/*
 * Response bean for one message entry: sender and recipient account numbers, the sender's avatar
 * path and nickname, message content, key, type and URL, two time strings, and click and fan
 * counts. Only the nickname getter adds logic, substituting a fixed default name. Every other
 * accessor passes its field straight through.
 */
package com.cyreto.quhuo.bean.res;

import android.text.TextUtils;

import com.cyreto.compass.znzlibray.base.BaseZnzBean;

public class MessageEntityRes extends BaseZnzBean {
    /**
     * create_time and time are separate String fields with their own accessors, and setting one
     * does not affect the other.
     */
    private String create_time;
    private int from_account;
    private String head_img_path;
    private String message_content;
    private String message_key;
    private String message_type;
    private String message_url;
    private String nick_name;
    private int to_account;
    /**
     * clickCount and fansCount use camelCase while the other fields use snake_case, so any code
     * that matches field names to keys must handle both styles.
     */
    private int clickCount;
    private int fansCount;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFrom_account() {
        return from_account;
    }

    public void setFrom_account(int from_account) {
        this.from_account = from_account;
    }

    public String getHead_img_path() {
        return head_img_path;
    }

    public void setHead_img_path(String head_img_path) {
        this.head_img_path = head_img_path;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_key() {
        return message_key;
    }

    public void setMessage_key(String message_key) {
        this.message_key = message_key;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }

    public String getNick_name() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing or blank nickname
        // yields the fixed placeholder and this getter never returns null. Once the field is
        // empty, its raw value cannot be read back through the getter.
        return TextUtils.isEmpty(nick_name) ? "去火用户" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getTo_account() {
        return to_account;
    }

    public void setTo_account(int to_account) {
        this.to_account = to_account;
    }
}
