/*
 * Checks that VideoViewPlayingActivity plays its intent's data URI with the "cookies" extra sent
 * as a Cookie header. It also checks that the total time is shown as hh:mm:ss. The play button
 * should toggle between pause and resume, and the restart button should stop and then start the
 * same address again. The main looper is idled after each step that posts work.
 */
package com.telvino.cili.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.widget.VideoView
import com.telvino.cili.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VideoViewPlayingActivityTest {
    @Test
    fun playsTheAddressWithItsCookiePausesResumesAndRestarts() {
        val address = Uri.parse("http://sz.disk.ftn.qq.com/a.mkv?fname=m.mkv")
        // The cookie travels as the "cookies" extra, apart from the data URI.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoViewPlayingActivity::class.java)
                .setData(address).putExtra("cookies", "FTN5K=1")
        val activity = Robolectric.buildActivity(VideoViewPlayingActivity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val video = activity.findViewById(R.id.video_view) as VideoView
        val shadow = shadowOf(video)
        // VideoView has no getter for its URI or headers, so the private fields are read by
        // reflection.
        assertEquals(address, ReflectionHelpers.getField<Uri>(video, "mUri"))
        assertEquals(mapOf("Cookie" to "FTN5K=1"), ReflectionHelpers.getField<Map<String, String>>(video, "mHeaders"))
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)

        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, which should read as "01:02:05".
        shadow.setDuration(3725000)
        // The label is checked only after the main clock has moved 250 ms, giving the activity's
        // posted updates time to read the new duration.
        looper.idleFor(Duration.ofMillis(250))
        assertEquals("01:02:05", (activity.findViewById(R.id.time_total) as TextView).text.toString())

        val play = activity.findViewById<android.view.View>(R.id.play_btn)
        // The first click pauses and the second resumes, so one button toggles the state.
        play.performClick()
        assertEquals(ShadowVideoView.PAUSE, shadow.currentVideoState)
        play.performClick()
        assertEquals(ShadowVideoView.RESUME, shadow.currentVideoState)

        activity.findViewById<android.view.View>(R.id.restart_btn).performClick()
        looper.idle()
        // Restart should pass through STOP before START.
        assertEquals(ShadowVideoView.STOP, shadow.prevVideoState)
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)
        // After restarting, the view still holds the original address.
        assertEquals(address, ReflectionHelpers.getField<Uri>(video, "mUri"))
    }
}
