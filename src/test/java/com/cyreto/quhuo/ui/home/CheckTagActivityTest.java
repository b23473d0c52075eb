package com.cyreto.quhuo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.ui.TabHomeActivity;
import com.cyreto.quhuo.ui.video.VideoListAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 推荐 → 分类: a tag lists the videos carrying it; the search box searches on the keyboard's action; back closes the results or, with none, the screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckTagActivityTest {
    private AppHost host;

    @Before
    public void open() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.step("tapText 推荐");
        host.step("tapText 分类");
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void backWithNoSearchReturnsToTheHomeScreen() throws Exception {
        host.step("back");
        assertTrue(host.top() instanceof TabHomeActivity);
    }

    @Test
    public void aTagListsItsVideos() throws Exception {
        host.step("tapText 唱歌");
        assertTrue(host.top() instanceof VideoListAct);
        List<String> names = new ArrayList<>();
        for (Object v : ((BaseQuickAdapter) ((RecyclerView) host.find("rvRefresh")).getAdapter()).getData()) {
            names.add(((VideoBean) v).getVideo_name());
        }
        assertEquals("[豆豆第一次唱歌, 甜甜唱儿歌]", names.toString());
    }

    @Test
    public void searchOnTheKeyboardActionShowsTheMatchingCategories() throws Exception {
        host.step("text edSearch 唱");
        host.step("enter edSearch");
        assertEquals("[唱歌]", AppHost.texts(host.find("inputTag")).toString());
        assertFalse(host.find("tagRankRv").isShown());
        // A second search with no match empties the grid.
        host.step("text edSearch 没有这个");
        host.step("enter edSearch");
        assertEquals("[]", AppHost.texts(host.find("inputTag")).toString());
    }

    @Test
    public void backClosesTheSearchResultsAndShowsTheCategoriesAgain() throws Exception {
        host.step("text edSearch 爱");
        host.step("enter edSearch");
        host.step("back");
        assertTrue(host.top() instanceof CheckTagActivity);
        assertEquals("", ((TextView) host.find("edSearch")).getText().toString());
        assertTrue(AppHost.texts(host.top().getWindow().getDecorView()).contains("宝宝标签"));
    }
}
