package com.cyreto.quhuo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.host.Backend;
import com.cyreto.quhuo.ui.mine.baby.BabyAddAct;
import com.cyreto.quhuo.ui.mine.baby.BabyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The mine tab of 豆豆妈妈 (杭州市): her own row in a user search, the rank list and her fans. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.logIn("13800000001", "123456");
        host.step("tapText 我的");
    }

    @After
    public void close() {
        host.close();
    }

    private List<String> screen() {
        return AppHost.texts(host.top().getWindow().getDecorView());
    }

    @Test
    public void myOwnSearchRowOpensMyInfoWhoseSavedNicknameShowsOnTheMineTab() throws Exception {
        for (String s : new String[]{"tapText 首页", "tapText 搜索", "text 搜索视频、用户、宝宝 妈妈", "enter 搜索视频、用户、宝宝", "tapText 用户"}) {
            host.step(s);
        }
        assertTrue(screen().toString(), screen().containsAll(java.util.Arrays.asList("豆豆妈妈", "甜甜妈妈")));
        host.step("tapText 豆豆妈妈");
        assertTrue(host.top() instanceof MineInfoAct);
        host.step("tap tvBaoChun");
        assertEquals("", Backend.user(host, "101").getString("update_time"));
        host.step("tapText 豆豆妈妈");
        for (String s : new String[]{"text 请输入昵称 豆豆的妈妈", "tapText 性别", "tapText 女", "tap tvBaoChun", "back", "tapText 我的"}) {
            host.step(s);
        }
        assertEquals("豆豆的妈妈", ((TextView) host.find("tvNickName")).getText().toString());
    }

    @Test
    public void rankRowsShowTheirOwnRankAndDistanceAndOpenTheirBaby() throws Exception {
        List<String> rows = AppHost.texts(host.find("rv_rank"));
        assertEquals("[豆豆, 来自杭州市, 距离您0km, 周榜第1名, 乐乐, 来自上海市, 距离您165km, 周榜第2名]", rows.subList(0, 8).toString());
        host.step("item rv_rank 1");
        assertTrue(host.top() instanceof BabyDetailActivity);
        assertTrue(screen().contains("乐乐"));
    }

    @Test
    public void followingAFanBackListsTheFansBabyWhichOpens() throws Exception {
        host.step("scroll 我的粉丝");
        host.step("tapText 我的粉丝");
        assertTrue(host.top() instanceof LikeMineAct);
        assertEquals("小米奶奶", screen().get(2));
        // 乐乐爸爸 has no fans, and his videos one comment, ten shares and one like.
        assertEquals("[乐乐爸爸, 0, 1, 10, 1]", screen().subList(8, 13).toString());
        host.step("tap fanBtn");
        host.step("back");
        host.step("scroll 我的关注");
        host.step("tapText 我的关注");
        assertTrue(screen().toString(), screen().containsAll(java.util.Arrays.asList("乐乐", "小米")));
        host.step("item rvRefresh 1");
        assertTrue(host.top() instanceof BabyDetailActivity);
        assertTrue(screen().contains("小米"));
    }

    @Test
    public void savingTheProfileAsPrefilledKeepsItsSignature() throws Exception {
        host.step("tap mydetail");
        assertTrue(host.top() instanceof MineInfoCustomAct);
        assertEquals("记录宝宝的每一天", ((TextView) host.find("et_desc")).getText().toString());
        host.step("tap iv_sex_man");
        host.step("tap tvBaoChun");
        assertFalse(host.top() instanceof MineInfoCustomAct);
        assertEquals("1", Backend.user(host, "101").getString("sex"));
        host.step("tap mydetail");
        assertEquals("记录宝宝的每一天", ((TextView) host.find("et_desc")).getText().toString());
    }

    @Test
    public void aLikeSearchWithNoMatchLeavesNoEarlierResults() throws Exception {
        host.step("tap mydetail");
        host.step("tap et_desc");
        assertTrue(host.top() instanceof MineLikeSelectTagActivity);
        host.step("text edSearch 唱");
        host.step("enter edSearch");
        assertTrue(AppHost.texts(host.find("inputTag")).contains("唱歌"));
        host.step("text edSearch zzzz");
        host.step("enter edSearch");
        assertEquals("[]", AppHost.texts(host.find("inputTag")).toString());
    }

    @Test
    public void editingMyBabyShowsItsName() throws Exception {
        host.step("scroll rvMyBaby");
        host.step("item rvMyBaby 0");
        assertTrue(host.top() instanceof BabyDetailActivity);
        host.step("tap tvEdit");
        assertTrue(host.top() instanceof BabyAddAct);
        assertEquals("豆豆", ((TextView) host.find("et_name")).getText().toString());
    }
}
