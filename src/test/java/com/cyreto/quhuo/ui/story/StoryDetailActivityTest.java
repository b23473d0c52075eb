package com.cyreto.quhuo.ui.story;

import android.os.Looper;
import android.widget.TextView;

import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.view.lrc.LycicView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a story downloads its sound and lyrics and shows the lyrics line by line. */
@RunWith(RobolectricTestRunner.class)
public class StoryDetailActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void playingAStoryShowsItsLyricsInTime() throws Exception {
        host.launch();
        host.step("dialog 确定");
        host.step("tapText 故事");
        assertTrue(host.top() instanceof StoryActivity);
        host.step("item storyListRv 0");
        assertTrue(host.top() instanceof StoryDetailActivity);
        host.step("tap play");
        // The loading dialog stays until both files are downloaded and playback starts.
        for (int i = 0; i < 50 && host.dialog() != null; i++) host.settle(100);
        // The served story lasts 5 s; its last line comes at 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals("00:03", ((TextView) host.find("playTime")).getText().toString());
        LycicView lyrics = (LycicView) host.find("lrcView");
        // The served LRC has lines at 0, 1, 2 and 3 s (its title tag is no line).
        assertEquals(0, lyrics.getIndexAtTime(500));
        assertEquals(1, lyrics.getIndexAtTime(1000));
        assertEquals(2, lyrics.getIndexAtTime(2999));
        assertEquals(3, lyrics.getIndexAtTime(60000));
        assertEquals(3, lyrics.getCurrentIndex());
        // Pausing and resuming after the last line goes on without a crash.
        for (int i = 0; i < 4; i++) host.step("tap play");
        assertEquals(3, lyrics.getCurrentIndex());
    }
}
