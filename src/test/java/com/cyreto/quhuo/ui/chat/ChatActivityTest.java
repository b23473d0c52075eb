package com.cyreto.quhuo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.ui.mine.baby.BabyDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Contacting a followed baby's family from its page opens the chat under the baby's name, and the
 * parent finds the message in their message list (附近).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void chatFromABabysPageKeepsWhatTheUserSendsAndReachesTheParentsList() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.logIn("13800000001", "123456");
        host.step("tap radioButton4");
        host.step("tap topFan");
        host.step("item rvRefresh 0");
        assertEquals(BabyDetailActivity.class, host.top().getClass());
        // The contact button is in the list's header: the list lays it out as a screen would.
        View list = host.find("rvRefresh");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        host.step("tap tv_lianxi");

        assertEquals(ChatActivity.class, host.top().getClass());
        assertEquals("203", ChatFragment.CHILD_ID);
        // Addressed to 乐乐's parent (乐乐爸爸, 102), who reads it.
        assertEquals("102", ((ChatInfo) host.top().getIntent().getSerializableExtra("chatInfo")).getId());
        List<String> texts = AppHost.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("乐乐") && texts.contains("和乐乐打个招呼吧"));
        host.step("text etChatInput 你好");
        host.step("tap tvChatSend");
        assertTrue(AppHost.texts(host.top().getWindow().getDecorView()).contains("我：你好"));

        // The conversation keeps what was sent: opening the chat again shows it.
        host.step("back");
        host.step("tap tv_lianxi");
        assertEquals(ChatActivity.class, host.top().getClass());
        assertTrue(AppHost.texts(host.top().getWindow().getDecorView()).contains("我：你好"));

        // 乐乐爸爸 finds it in his list, under 豆豆妈妈's name, and its row opens the conversation.
        for (String s : new String[]{"back", "back", "back"}) {
            host.step(s);
        }
        host.logOut();
        host.logIn("13800000002", "123456");
        host.step("tapText 附近");
        texts = AppHost.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("豆豆妈妈") && texts.contains("你好"));
        host.step("item rvRefresh 1");
        assertEquals(ChatActivity.class, host.top().getClass());
        assertTrue(AppHost.texts(host.top().getWindow().getDecorView()).contains("豆豆妈妈：你好"));
    }
}
