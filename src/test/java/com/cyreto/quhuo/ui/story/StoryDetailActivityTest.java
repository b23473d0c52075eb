package com.cyreto.quhuo.ui.story;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyreto.quhuo.bean.ListStoryBean;
import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.view.lrc.LycicView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
        openStory();
        host.step("tap play");
        loaded();
        // The served story lasts 5 s; its last line comes at 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals("00:03", playTime());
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

        // Played to its end, the screen keeps the story's title and counts.
        TextView title = (TextView) host.find("title");
        String name = title.getText().toString();
        String comments = ((TextView) host.find("tvComment")).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(name, title.getText().toString());
        assertEquals(comments, ((TextView) host.find("tvComment")).getText().toString());
        // Played again, its four lines scroll from the first.
        host.step("tap play");
        loaded();
        assertEquals(3, lyrics.getIndexAtTime(60000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals(3, lyrics.getCurrentIndex());
    }

    private void openStory() throws Exception {
        host.launch();
        host.step("dialog 确定");
        host.step("tapText 故事");
        assertTrue(host.top() instanceof StoryActivity);
        host.step("item storyListRv 0");
        assertTrue(host.top() instanceof StoryDetailActivity);
    }

    /** The loading dialog stays until both files are downloaded and playback starts. */
    private void loaded() throws Exception {
        for (int i = 0; i < 50 && host.dialog() != null; i++) host.settle(100);
        assertNull(host.dialog());
    }

    private String playTime() throws Exception {
        return ((TextView) host.find("playTime")).getText().toString();
    }

    @Test
    public void aSecondTapWhileLoadingStillPlays() throws Exception {
        openStory();
        host.step("tap play");
        host.step("tap play");
        loaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", playTime());
    }

    @Test
    public void playAllGoesOnPlayingTheNextStory() throws Exception {
        openStory();
        host.step("back");
        host.step("tapText 更多");
        host.step("tap playAll");
        loaded();
        String first = ((TextView) host.find("title")).getText().toString();
        host.step("tap next");
        loaded();
        assertNotEquals(first, ((TextView) host.find("title")).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", playTime());
    }

    @Test
    public void aNotificationOpenedOverThePlayerStopsItsSound() throws Exception {
        openStory();
        host.step("tap play");
        loaded();
        TextView playTime = (TextView) host.find("playTime");
        host.step("push {\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_custom\",\"custom\":\"{\\\"type\\\":\\\"1\\\"}\"}}");
        String at = playTime.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(at, playTime.getText().toString());
    }

    @Test
    public void aStoryThatCantBeFetchedOrPlayedSaysSo() throws Exception {
        openStory();
        // The device can't read the sound file it downloaded.
        host.step("tap play");
        loaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        String name = ((TextView) host.find("title")).getText().toString();
        ShadowMediaPlayer.addException(DataSource.toDataSource(((StoryDetailActivity) host.top()).mp3File), new IOException("Prepare failed."));
        host.step("tap play");
        loaded();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertEquals(name, ((TextView) host.find("title")).getText().toString());
        assertEquals("00:00", playTime());
        // The server has no such lyric file.
        ListStoryBean story = (ListStoryBean) host.top().getIntent().getSerializableExtra("story");
        story.setLrcUrl(story.getLrcUrl() + ".gone");
        host.top().startActivity(new Intent(host.top(), StoryDetailActivity.class).putExtra("story", story));
        host.settle(500);
        host.step("tap play");
        loaded();
        assertEquals("下载失败：404", ShadowToast.getTextOfLatestToast());
    }
}
