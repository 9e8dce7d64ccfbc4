/*
 * Toggles playback on the play button's click, pausing a playing video or resuming a stopped one
 * and swapping the button image to match.
 */
package com.telvino.cili.ui;

import android.view.View;

import com.telvino.cili.R;

public class VideoViewPlayingActivityClosure2  implements View.OnClickListener {
   
   public final VideoViewPlayingActivity activity;

   public VideoViewPlayingActivityClosure2(final VideoViewPlayingActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if (this.activity.mVV.isPlaying()) {
         this.activity.mPlaybtn.setImageResource(R.drawable.play_btn_style);
         this.activity.mVV.pause();
      } else {
         // The icon shows the action the next click will take, so resuming shows the pause image.
         this.activity.mPlaybtn.setImageResource(R.drawable.pause_btn_style);
         this.activity.mVV.resume();
      }
   }
}
