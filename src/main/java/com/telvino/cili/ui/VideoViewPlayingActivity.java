/*
 * Full-screen VideoView player for the intent's data address. onCreate reads the address and the
 * optional cookie header, binds the controls, and posts message 0 to mEventHandler. That handler
 * sets the address with its headers, starts playback, switches the button to its pause image and
 * sends message 1 to mUIHandler. mPlayerStatus moves from IDLE to PREPARING there, to PREPARED in
 * the prepared callback, and back to IDLE on completion. onDestroy removes both pending messages
 * before stopping playback.
 */
package com.telvino.cili.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.telvino.cili.R;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Plays the intent's address, with the "cookies" extra as the request's Cookie header when there is one
public class VideoViewPlayingActivity extends Activity {

    public enum PLAYER_STATUS {
        PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
    }

    PLAYER_STATUS mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
    private String mVideoSource;
    /**
     * Filled once in onCreate, before message 0 is handled; an empty map means the request goes
     * out with no extra headers.
     */
    private final Map<String, String> mHeaders = new HashMap<>();
    VideoView mVV;
    TextView mCurrPostion;
    TextView mDuration;
    SeekBar mProgress;
    ImageButton mPlaybtn;
    /**
     * Created on the main thread, so message 0 runs on the main looper after onCreate returns,
     * once the views are bound.
     */
    final Handler mEventHandler = new EventHandler(this);
    final Handler mUIHandler = new VideoViewPlayingActivityClosure(this);

    // Message 0 starts the address
    static class EventHandler extends Handler {
        /**
         * A strong reference to the activity; onDestroy removes message 0 so a queued start does
         * not reach a destroyed activity.
         */
        private final VideoViewPlayingActivity activity;

        EventHandler(VideoViewPlayingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                activity.mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARING;
                activity.mVV.setVideoURI(Uri.parse(activity.mVideoSource), activity.mHeaders);
                activity.mVV.start();
                activity.mPlaybtn.setImageResource(R.drawable.pause_btn_style);
                // Removing message 1 first means at most one message 1 is queued from here, even
                // when playback is started again.
                activity.mUIHandler.removeMessages(1);
                activity.mUIHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        mVideoSource = getIntent().getDataString();
        String cookies = getIntent().getStringExtra("cookies");
        if (cookies != null) {
            mHeaders.put("Cookie", cookies);
        }
        mVV = (VideoView) findViewById(R.id.video_view);
        mCurrPostion = (TextView) findViewById(R.id.time_current);
        mDuration = (TextView) findViewById(R.id.time_total);
        mProgress = (SeekBar) findViewById(R.id.media_progress);
        mPlaybtn = (ImageButton) findViewById(R.id.play_btn);
        mPlaybtn.setOnClickListener(new VideoViewPlayingActivityClosure2(this));
        findViewById(R.id.restart_btn).setOnClickListener(new VideoViewPlayingActivityClosure3(this));
        mVV.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayerStatus = PLAYER_STATUS.PLAYER_PREPARED;
            }
        });
        mVV.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayerStatus = PLAYER_STATUS.PLAYER_IDLE;
            }
        });
        mEventHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        mUIHandler.removeMessages(1);
        mEventHandler.removeMessages(0);
        // Messages are removed first so no queued start can run after playback is stopped.
        mVV.stopPlayback();
        super.onDestroy();
    }

    void updateTextViewWithTimeFormat(TextView view, int ms) {
        // Integer division drops the milliseconds. For example, 3725400 ms gives 3725 s, which
        // shows as 01:02:05. Hours are not capped at two digits.
        int second = ms / 1000;
        view.setText(String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60));
    }
}
