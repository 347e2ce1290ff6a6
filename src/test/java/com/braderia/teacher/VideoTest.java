/*
 * Opens the second page of MainActivity's ViewPager, taps a cover's play button and builds
 * SimplePlayer from the intent this starts. ShadowMediaPlayer is given media info for the lesson
 * URL beforehand, so playback can start. The tests check the title and playback, that destroying
 * the player stops it, and that the first back press leaves full screen while the second closes
 * the screen. The player controller is kept in a field so tests can drive its lifecycle.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braderia.teacher.activty.SimplePlayer;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.entity.VideoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The 视频 tab's cover flow and SimplePlayer. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Set by openLesson, so tests can press back on it or destroy it.
     */
    private ActivityController<SimplePlayer> player;

    @Before
    public void setUp() {
        AdConfig.adDisable = true;
    }

    @Test
    public void tappingACoverPlaysThatLesson() throws Exception {
        VideoModel lesson = VideoModel.getVideo().get(1);
        NiceVideoPlayer video = openLesson(1);
        // The top bar's title is the chosen lesson's name.
        assertEquals(lesson.name, ((QMUITopBarLayout) player.get().findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertTrue(video.isPlaying());

        // Destroying the screen also stops playback.
        player.pause().stop().destroy();
        assertFalse(video.isPlaying());
    }

    @Test
    public void backLeavesFullScreenFirst() throws Exception {
        NiceVideoPlayer video = openLesson(0);
        ArrayList<View> full = new ArrayList<>();
        video.findViewsWithText(full, "全屏", View.FIND_VIEWS_WITH_TEXT);
        // The player's full-screen control is found by its label text.
        full.get(0).performClick();
        assertTrue(video.isFullScreen());

        // The first back press only leaves full screen; playback continues and the screen stays
        // open.
        player.get().onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.get().isFinishing());
        assertTrue(video.isPlaying());
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
    }

    /** 在 视频 页点第 position 个封面的播放按钮，打开并返回播放器 */
    private NiceVideoPlayer openLesson(int position) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        TestSupport.idle();
        // The list is read from the fragment that the adapter returns for page 1, once the looper
        // has laid it out.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());

        String url = VideoModel.getVideo().get(position).url;
        // Registers a 60000 ms clip with no preparation delay for this URL, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        // Runs the looper so the player prepares and starts before it is returned.
        TestSupport.idle();
        return player.get().findViewById(R.id.video_player);
    }
}
