/*
 * Periodically refreshes the playback UI: on message 1 it writes the video view's position and
 * duration as formatted text, sets the progress bar's range, and queues another message 1 on the
 * activity's UI handler.
 */
package com.telvino.cili.ui;

import android.os.Handler;
import android.os.Message;

public class VideoViewPlayingActivityClosure  extends Handler {
   
   public final VideoViewPlayingActivity activity;

   public VideoViewPlayingActivityClosure(final VideoViewPlayingActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         int currentPos = this.activity.mVV.getCurrentPosition();
         int totalTime = this.activity.mVV.getDuration();
         this.activity.updateTextViewWithTimeFormat(this.activity.mCurrPostion, currentPos);
         this.activity.updateTextViewWithTimeFormat(this.activity.mDuration, totalTime);
         this.activity.mProgress.setMax(totalTime);
         // Only the bar waits for playback; the time labels refresh regardless, so a paused video
         // keeps its last bar position.
         if (this.activity.mVV.isPlaying()) {
            this.activity.mProgress.setProgress(currentPos);
         }

         // Refresh the position and duration again in 200 ms
         this.activity.mUIHandler.sendEmptyMessageDelayed(1, 200L);
      default:
      }
   }
}
