package com.telvino.cili.ui;

import android.os.Handler;
import android.os.Message;

public class VideoViewPlayingActivityClosure  extends Handler {
   
   public final VideoViewPlayingActivity activity;

   public VideoViewPlayingActivityClosure(final VideoViewPlayingActivity this$0) {
      this.activity = this$0;
   }

   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         int currentPos = VideoViewPlayingActivity.access$300(this.activity).getCurrentPosition();
         int totalTime = VideoViewPlayingActivity.access$300(this.activity).getDuration();
         VideoViewPlayingActivity.access$600(this.activity, VideoViewPlayingActivity.access$500(this.activity), currentPos);
         VideoViewPlayingActivity.access$600(this.activity, VideoViewPlayingActivity.access$700(this.activity), totalTime);
         VideoViewPlayingActivity.access$800(this.activity).setMax(totalTime);
         if (VideoViewPlayingActivity.access$300(this.activity).isPlaying()) {
            VideoViewPlayingActivity.access$800(this.activity).setProgress(currentPos);
         }

         // Refresh the position and duration again in 200 ms
         this.activity.mUIHandler.sendEmptyMessageDelayed(1, 200L);
      default:
      }
   }
}
