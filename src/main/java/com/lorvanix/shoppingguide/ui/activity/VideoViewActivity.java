/*
 * Plays one video, named by the "video_url" intent extra, in a VideoView, streaming it through the
 * app's HttpProxyCacheServer rather than straight from the URL. Once the player is prepared, a
 * Handler loop starts and refreshes the elapsed and total time labels and the seek bar once a
 * second. A drag on the seek bar seeks the player. Taps on the play and sound areas toggle
 * playback and mute the device music stream; the playing and audioOn flags track both. onPause
 * records the position and play state, and onRestart restores them.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.GuideApplication;
import com.lorvanix.shoppingguide.util.TimeUtil;

public class VideoViewActivity extends Activity {

  LinearLayout audioControlLayout;
  LinearLayout playControlLayout;
  private RelativeLayout videoLayout;
  private TextView currentTimeView;
  private TextView durationView;
  private SeekBar seekBar;
  private Button playButton;
  private Button audioButton;
  AudioManager audioManager;
  private HttpProxyCacheServer videoProxy;
  // 播放器播放到的时间点
  private int currentPosition;
  /**
   * Position in milliseconds, saved by onPause and sought back to by onRestart; it stays 0 until
   * the first pause.
   */
  private int savedPosition;
  private Boolean destroyed = false;
  // 视频播放路径
  private String videoUrl = null;
  private VideoView videoView = null;
  // 是否正在播放
  private Boolean playing = true;
  /**
   * True while this screen leaves the music stream unmuted; initViews sets it, and each sound tap
   * inverts it.
   */
  private Boolean audioOn = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Static field that points at the most recently created instance.
    instance = this;
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // The proxy comes from the application object; initPlayer passes the video URL through it.
    videoProxy = GuideApplication.getProxy(getApplicationContext());
    // The content view must be set before initViews, or its findViewById calls would return null.
    setContentView(R.layout.activity_video_view);

    initViews();
    // initPlayer depends on initViews having read videoUrl and found the views.
    initPlayer();

    playControlLayout.setOnClickListener(clickListener);
    audioControlLayout.setOnClickListener(clickListener);
  }

  /**
   * 视图初始化
   */
  private void initViews() {
    videoUrl = this.getIntent().getStringExtra("video_url");

    videoView = (VideoView) findViewById(R.id.video_view_player);
    videoLayout = (RelativeLayout) findViewById(R.id.relative_video_activity_base);
    audioControlLayout = (LinearLayout) findViewById(R.id.linear_audio_control);
    playControlLayout = (LinearLayout) findViewById(R.id.linear_play_control);

    currentTimeView = (TextView) findViewById(R.id.tv_current_time);
    durationView = (TextView) findViewById(R.id.tv_current_duration);
    seekBar = (SeekBar) findViewById(R.id.seekbar_play_status);
    playButton = (Button) findViewById(R.id.btn_play_control);
    audioButton = (Button) findViewById(R.id.audio_control);

    // audioOn is forced to true, so the first branch always runs: the stream is unmuted and the
    // "audio on" icon shown.
    audioOn = true;
    if (audioOn) {
      audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
      audioButton.setBackgroundResource(R.drawable.audio_true);
    } else {
      audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
      audioButton.setBackgroundResource(R.drawable.audio_false);
    }
  }

  /**
   * 播放器初始化
   */
  private void initPlayer() {
    // Without the extra, nothing is loaded and no listener is attached, so the seek bar and the
    // time labels keep their layout defaults.
    if (videoUrl != null) {
      // The VideoView plays the local proxy URL, and the proxy fetches the remote file and caches
      // it.
      String proxyUrl = videoProxy.getProxyUrl(videoUrl);
      videoView.setVideoPath(proxyUrl);

      videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

        public void onPrepared(MediaPlayer mp) {
          playing = videoView.isPlaying();
          if (playing) {

          }
          // The once-a-second refresh loop starts only here, when the duration and position can be
          // read.
          handler.sendEmptyMessage(0);
          // Seek bar units are milliseconds: the maximum is the duration, and the handler sets
          // progress to the position. For example, 30,000 of 120,000 ms fills a quarter of the
          // bar.
          seekBar.setMax(videoView.getDuration());

        }
      });

      videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

        public void onCompletion(MediaPlayer mp) {
          // The player is left paused at the end with the play icon showing, so a play tap calls
          // start() again.
          videoView.pause();
          playButton.setBackgroundResource(R.drawable.play_w);
          playing = false;
          Toast.makeText(getApplicationContext(), "播放结束", Toast.LENGTH_SHORT)
              .show();
        }
      });

      videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

        public boolean onError(MediaPlayer mp, int what, int extra) {
          Toast.makeText(getApplicationContext(), "播放出错", Toast.LENGTH_SHORT)
              .show();
          // Returning true marks the error as handled, so MediaPlayer does not go on to call the
          // completion listener, and VideoView shows no error dialog of its own.
          return true;
        }
      });

      seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // Only user drags seek. The handler's own setProgress calls also reach this callback,
          // with fromUser false, and must not move the player.
          if (fromUser)
            videoView.seekTo(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
      });


    }
  }

  /**
   * Message 0 refreshes the position, duration and seek bar, then posts itself again one second
   * later. Any other message code is ignored.
   */
  Handler handler = new Handler() {

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:

          currentPosition = videoView.getCurrentPosition();
          Log.d("time-currentPosition", currentPosition + "");

          currentTimeView.setText(TimeUtil.formatPlayTime(currentPosition) + "");
          int duration = videoView.getDuration();
          durationView.setText(TimeUtil.formatPlayTime(duration) + "");

          seekBar.setProgress(currentPosition);

          // The chain ends once the activity is destroyed; isDestroyed() needs API level 17, which
          // the NewApi suppression covers.
          if (!isDestroyed()) {
            handler.sendEmptyMessageDelayed(0, 1000L);

          }
      }
    }
  };
  View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      switch (v.getId()) {

        case R.id.linear_play_control:
          Log.d("Activity-->", "onStop" + String.valueOf(playing));
          // The flag is read again from the player first, so it is correct even after completion
          // or onPause has changed the state. It is inverted after the toggle: a playing video is
          // paused and playing ends false.
          playing = videoView.isPlaying();
          if (playing) {
            videoView.pause();
            playButton.setBackgroundResource(R.drawable.play_w);
          } else {
            videoView.start();
            playButton.setBackgroundResource(R.drawable.pause_w);
          }
          playing = !playing;
          break;
        case R.id.linear_audio_control:
          // audioOn true means the sound is on, so the branch mutes the stream; the flag is
          // inverted after each tap.
          if (audioOn) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            audioButton.setBackgroundResource(R.drawable.audio_false);
          } else {
            audioButton.setBackgroundResource(R.drawable.audio_true);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
          }
          audioOn = !audioOn;
          break;
      }
    }
  };
  boolean isReady = false;
  public static Activity instance = null;


  @Override
  protected void onDestroy() {
    // Set before super.onDestroy; the handler loop checks isDestroyed() and not this flag.
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saved before pause() so that onRestart can seek back; playing keeps whether the video was
    // running, which decides between resuming and staying paused.
    savedPosition = videoView.getCurrentPosition();
    playing = videoView.isPlaying();
    Log.d("Activity-->", "onRestart--" + playing);
    videoView.pause();
    // The mute is device-wide: other apps get their sound back while this screen is away.
    if (!audioOn)
      audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
  }

  @Override
  public void onRestart() {
    // Runs only after onStop. A pause that never reaches onStop leaves the video paused, since
    // onResume only deals with the mute.
    super.onRestart();
    Log.d("Activity-->", "onRestart");
    // 重新设置为可点击
    Log.d("Activity-->", "onRestart--" + playing);
    playControlLayout.setOnClickListener(clickListener);
    videoUrl = this.getIntent().getStringExtra("video_url");
    Log.d("Activity-->", "onRestart--" + videoUrl);
    // Both branches seek to savedPosition; they differ only in whether playback resumes and which
    // icon shows.
    if (playing) {
      videoView.seekTo(savedPosition);
      videoView.start();
      playButton.setBackgroundResource(R.drawable.pause_w);
    } else {
      videoView.seekTo(savedPosition);
      videoView.pause();
      playButton.setBackgroundResource(R.drawable.play_w);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // audioOn false means the user muted the player, so the mute is taken up again.
    if (!audioOn)
      audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    Log.d("Activity-->", "onStop");
  }

}
