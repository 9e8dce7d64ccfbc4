/*
 * Click handler that stops playback unless the player is idle, then posts a single message 0 to
 * the activity's event handler.
 */
package com.telvino.cili.ui;

import android.view.View;

public class VideoViewPlayingActivityClosure3  implements View.OnClickListener {
   
   public final VideoViewPlayingActivity activity;

   public VideoViewPlayingActivityClosure3(final VideoViewPlayingActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if (this.activity.mPlayerStatus != VideoViewPlayingActivity.PLAYER_STATUS.PLAYER_IDLE) {
         this.activity.mVV.stopPlayback();
      }

      // Clearing pending message 0 first means repeated clicks leave one queued request rather
      // than several.
      if (this.activity.mEventHandler.hasMessages(0)) {
         this.activity.mEventHandler.removeMessages(0);
      }

      this.activity.mEventHandler.sendEmptyMessage(0);
   }
}
