package com.cyreto.quhuo.ui.home;

import com.cyreto.quhuo.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 推荐 → 分类: the search box searches the categories on the keyboard's action. */
@RunWith(RobolectricTestRunner.class)
public class CheckTagActivityTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void searchOnTheKeyboardActionShowsTheMatchingCategories() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.step("tapText 推荐");
        host.step("tapText 分类");
        host.step("text edSearch 唱");
        host.step("enter edSearch");
        assertEquals("[唱歌]", AppHost.texts(host.find("inputTag")).toString());
    }
}
