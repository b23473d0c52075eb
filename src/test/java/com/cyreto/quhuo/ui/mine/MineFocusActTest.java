package com.cyreto.quhuo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.login.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** "我的关注" from the mine tab, and the follow toggle that fills it. */
@RunWith(RobolectricTestRunner.class)
public class MineFocusActTest {
    private AppHost host;
    private final List<String> said = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Follows or unfollows the baby as the video screens do. */
    private void toggleFollow(String childId) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("child_id", childId);
        new VideoModel(host.top(), null).requestFocusBaby(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                said.add(object.getString("msg"));
            }
        });
        host.settle(600);
    }

    private List<String> focusList() throws Exception {
        host.step("tap radioButton4");
        host.step("tap topFan");
        assertEquals(MineFocusAct.class, host.top().getClass());
        List<String> texts = AppHost.texts(host.top().getWindow().getDecorView());
        host.step("back");
        return texts;
    }

    @Test
    public void followShowsInTheFollowListAndASecondTapTakesItBack() throws Exception {
        host.logIn("13800000001", "123456");
        List<String> before = focusList();
        // The mine tab counts whom the user follows (乐乐), not the two fans of 豆豆.
        assertEquals("1", ((TextView) host.find("topFanCount")).getText().toString());
        assertTrue(before.toString(), before.contains("我的关注") && before.contains("乐乐"));
        assertFalse(before.contains("小米"));

        toggleFollow("204");
        List<String> after = focusList();
        // 小米 now has one fan, and no comment on her videos.
        assertEquals("[小米, 1, 0]", after.subList(after.indexOf("小米"), after.indexOf("小米") + 3).toString());
        toggleFollow("204");
        assertFalse(focusList().contains("小米"));
        assertEquals("[关注宝贝成功, 取消关注成功]", said.toString());
    }

    @Test
    public void followWhileLoggedOutOpensLoginAndSendsNothing() throws Exception {
        toggleFollow("204");
        assertEquals(LoginAct.class, host.top().getClass());
        assertTrue(said.isEmpty());
    }
}
