package com.cyreto.quhuo;

import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.ui.TabHomeActivity;
import com.cyreto.quhuo.ui.home.message.MessageFansAct;
import com.cyreto.quhuo.ui.home.message.MessageLikeAct;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A signed-in user tapping a pushed notification opens the message screen its type names, over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationPushTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.logIn("13800000001", "123456");
    }

    @After
    public void close() {
        host.close();
    }

    private void tapNotification(String type) throws Exception {
        JSONObject body = new JSONObject().put("title", "新消息").put("text", "有人给你点赞了")
                .put("after_open", "go_custom").put("custom", new JSONObject().put("type", type).toString());
        host.step("push " + new JSONObject().put("display_type", "notification").put("body", body));
    }

    @Test
    public void aLikeNotificationOpensTheLikesScreenAndBackGoesHome() throws Exception {
        tapNotification("3");
        assertTrue(host.top() instanceof MessageLikeAct);
        host.step("back");
        assertTrue(host.top() instanceof TabHomeActivity);
    }

    @Test
    public void eachTypeOpensItsOwnScreen() throws Exception {
        tapNotification("2");
        assertTrue(host.top() instanceof MessageFansAct);
        // A type the app doesn't know opens the home screen alone.
        tapNotification("9");
        assertTrue(host.top() instanceof TabHomeActivity);
    }
}
