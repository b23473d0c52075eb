package com.cyreto.quhuo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.ui.video.VideoListAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 推荐 → 分类 → a tag lists the videos carrying that tag. */
@RunWith(RobolectricTestRunner.class)
public class CheckTagActivityTest {
    private AppHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aTagListsItsVideos() throws Exception {
        host = new AppHost();
        host.launch();
        for (String s : new String[]{"dialog 确定", "tapText 推荐", "tapText 分类", "tapText 唱歌"}) {
            host.step(s);
        }
        assertTrue(host.top() instanceof VideoListAct);
        List<String> names = new ArrayList<>();
        for (Object v : ((BaseQuickAdapter) ((RecyclerView) host.find("rvRefresh")).getAdapter()).getData()) {
            names.add(((VideoBean) v).getVideo_name());
        }
        assertEquals("[豆豆第一次唱歌, 甜甜唱儿歌]", names.toString());
    }
}
