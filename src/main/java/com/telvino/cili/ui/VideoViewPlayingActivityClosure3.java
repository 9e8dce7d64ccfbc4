package com.telvino.cili.ui;

import android.view.View;

public class VideoViewPlayingActivityClosure3  implements View.OnClickListener {
   
   public final VideoViewPlayingActivity activity;

   public VideoViewPlayingActivityClosure3(final VideoViewPlayingActivity this$0) {
      this.activity = this$0;
   }

   public void onClick(View v) {
      if (VideoViewPlayingActivity.access$000(this.activity) != VideoViewPlayingActivity.PLAYER_STATUS.PLAYER_IDLE) {
         VideoViewPlayingActivity.access$300(this.activity).stopPlayback();
      }

      if (VideoViewPlayingActivity.access$1000(this.activity).hasMessages(0)) {
         VideoViewPlayingActivity.access$1000(this.activity).removeMessages(0);
      }

      VideoViewPlayingActivity.access$1000(this.activity).sendEmptyMessage(0);
   }
}
