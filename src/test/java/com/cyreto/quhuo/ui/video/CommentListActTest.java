package com.cyreto.quhuo.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.host.Backend;
import com.cyreto.quhuo.ui.mine.friend.MineFriendAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting on a video with an @mention of a friend, through the comment list and its input screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActTest {
    private AppHost host;

    @Before
    public void openComments() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.logIn("13800000001", "123456");
        host.top().startActivity(new Intent(host.top(), CommentListAct.class).putExtra("video_id", "301"));
        host.settle(500);
        assertTrue(host.top() instanceof CommentListAct);
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aCommentMentioningAFriendKeepsTheMentionAndReachesTheFriend() throws Exception {
        host.step("tap tvSendComment");
        Activity picker = host.top();
        assertTrue(picker instanceof MineFriendAct);
        List<String> friends = shown(host.find("rvFriendList"));
        assertTrue(friends.toString(), friends.contains("乐乐爸爸"));
        host.step("tapText 乐乐爸爸");

        assertTrue(host.top() instanceof PostCommengAct);
        EditText input = (EditText) host.find("etComment");
        assertEquals("@乐乐爸爸", input.getText().toString().trim());
        input.append(" 宝宝真可爱");
        host.step("tap tvSendComment");
        assertTrue(host.top() instanceof CommentListAct);
        List<String> rows = shown(host.find("rvRefresh"));
        assertTrue(rows.toString(), rows.contains("宝宝真可爱"));

        String token = Backend.post(host, "request_code", "00002", "phone", "13800000002", "password", "123456")
                .getJSONObject("object").getString("access_token");
        JSONArray mentions = Backend.postAs(host, token, "request_code", "30014", "type", "4").getJSONArray("object");
        JSONObject last = mentions.getJSONObject(mentions.size() - 1);
        assertEquals("在评论中提到了你", last.getString("content"));
        assertEquals("宝宝真可爱", last.getJSONObject("com").getString("comment_content"));
        assertEquals("101", last.getJSONObject("user").getString("user_id"));
    }

    @Test
    public void twoQuickTapsOnSendPostTheCommentOnce() throws Exception {
        host.step("tap tvComment");
        assertTrue(host.top() instanceof PostCommengAct);
        host.step("text etComment 点了两下");
        View send = host.find("tvSendComment");
        touch(send);
        touch(send);
        host.settle(600);
        assertTrue(host.top() instanceof CommentListAct);
        assertEquals(1, Collections.frequency(shown(host.find("rvRefresh")), "点了两下"));
    }

    /** A finger's tap on the view, as the device hands it on: a view that is off takes no click. */
    private static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, 1, 1, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list as the user sees them once it is laid out on the screen. */
    private static List<String> shown(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return AppHost.texts(list);
    }
}
