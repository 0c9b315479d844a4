/*
 * Covers SnapUpGoodsListActivity's error and retry path and VideoViewActivity's controls. The
 * snap-up test points ApiClient at an address that cannot answer, waits for the error layout, then
 * restores the address and reloads until the list fills. The video test drives the shadow
 * VideoView by hand: it sets the duration, seeks, and fires onPrepared to fill the time labels. It
 * then toggles playing and mute, and follows the mute through the activity's lifecycle.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.ui.activity.GoodsDetailActivity;
import com.lorvanix.shoppingguide.ui.activity.SnapUpGoodsListActivity;
import com.lorvanix.shoppingguide.ui.activity.VideoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SnapUpAndVideoTest extends StubTestBase {

    @Test
    public void snapUpListRetriesAfterErrorThenListsItsTitlesGoods() throws Exception {
        // Saves the current API address to restore later. Port 1 on localhost is used so requests
        // fail and the error layout appears.
        String api = System.getProperty(ApiClient.API_PROPERTY);
        System.setProperty(ApiClient.API_PROPERTY, "http://localhost:1/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpGoodsListActivity.class);
        intent.putExtra("title", "品牌特卖");
        final SnapUpGoodsListActivity activity =
                Robolectric.buildActivity(SnapUpGoodsListActivity.class, intent).setup().get();
        assertEquals("品牌特卖", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getErrorLayout().getVisibility() == View.VISIBLE;
            }
        });

        // The address is restored before the reload, so the retry reaches the working server.
        System.setProperty(ApiClient.API_PROPERTY, api);
        activity.getReloadButton().performClick();
        // The loading layout must show at once after the click, before any answer arrives.
        assertEquals(View.VISIBLE, activity.getLoadingLayout().getVisibility());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getRecyclerView().getAdapter() != null;
            }
        });
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        NormalGoodsListAdapter adapter = (NormalGoodsListAdapter) activity.getRecyclerView().getAdapter();
        // Eight rows are expected, starting with goods 1003.
        assertEquals(8, adapter.getItemCount());
        assertEquals("1003", adapter.getItem(0).getId());
        layout(activity.getRecyclerView());
        activity.getRecyclerView().getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void videoPlaysTheAddressWithTimesPauseAndMute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
        intent.putExtra("video_url", "http://video.example/1001.mp4");
        ActivityController<VideoViewActivity> player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        VideoViewActivity activity = player.get();
        VideoView video = (VideoView) activity.findViewById(R.id.video_view_player);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("http://video.example/1001.mp4", shadow.getVideoPath());

        // A duration of 125000 ms reads 02:05 and a position of 65000 ms reads 01:05. onPrepared
        // is called by hand because no media ever prepares under Robolectric, and idling lets the
        // labels update.
        shadow.setDuration(125000);
        video.seekTo(65000);
        shadow.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper();
        assertEquals("01:05", ((TextView) activity.findViewById(R.id.tv_current_time)).getText().toString());
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.tv_current_duration)).getText().toString());

        View play = activity.findViewById(R.id.linear_play_control);
        // The same control toggles between playing and paused.
        play.performClick();
        assertTrue(video.isPlaying());
        play.performClick();
        assertFalse(video.isPlaying());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        activity.findViewById(R.id.linear_audio_control).performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // the mute holds for the player only: leaving gives the sound back, coming back mutes again
        player.pause().stop();
        // Stopping the activity must give the sound back, restarting must mute again, and
        // destroying must unmute.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        player.restart().resume();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        player.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
