package com.telvino.cili.ui;

import android.view.View;

import com.telvino.cili.R;

public class VideoViewPlayingActivityClosure2  implements View.OnClickListener {
   
   public final VideoViewPlayingActivity activity;

   public VideoViewPlayingActivityClosure2(final VideoViewPlayingActivity this$0) {
      this.activity = this$0;
   }

   public void onClick(View v) {
      if (VideoViewPlayingActivity.access$300(this.activity).isPlaying()) {
         VideoViewPlayingActivity.access$900(this.activity).setImageResource(R.drawable.play_btn_style);
         VideoViewPlayingActivity.access$300(this.activity).pause();
      } else {
         VideoViewPlayingActivity.access$900(this.activity).setImageResource(R.drawable.pause_btn_style);
         VideoViewPlayingActivity.access$300(this.activity).resume();
      }
   }
}
