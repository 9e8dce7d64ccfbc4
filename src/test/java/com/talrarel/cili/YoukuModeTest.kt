/*
 * Checks YoukuMode's update and play-address helpers against pages answered by serve. The version
 * check reads the version text, and the download reports progress through ProgressListener until
 * it is done. Two sources follow a player page to a second answer that holds the address. Each
 * test instance starts its own server, which is stopped after the test.
 */
package com.talrarel.cili

import com.telvino.cili.ProgressHelper
import com.telvino.cili.ProgressListener
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YoukuModeTest {
    /**
     * 50000 bytes, so the body arrives over several reads; the assertion below expects more than
     * two reports, and the byte values wrap every 256.
     */
    private val apk = ByteArray(50000) { it.toByte() }
    private val site = serve(mapOf(
            "appserver.example/app.versions" to "1.1",
            "app.pgyer.com/YOUR_APP_KEY.apk?v=1.1&sign=YOUR_SIGN&t=56ed596c&attname=app-debug_unsign+%284%29_sign.apk" to apk,
            "yun3.97dyy.com/player/?pid=k6.letv" to "var pid='ck6';",
            "yun3.97dyy.com/?ckid=ck6" to "{a->http://v.ku6.com/k6.mp4}",
            "yun.97dyy.com/player/?pid=q4.acfun" to "var pid='cq4';",
            "yun.97dyy.com/?ckid=cq4" to "<video><file><![CDATA[http://v.acfun.tv/q4.flv]]></file></video>"))
    private val reports = ArrayList<Triple<Long, Long, Boolean>>()
    private val listener = object : ProgressListener {
        override fun onResponseProgress(read: Long, contentLength: Long, done: Boolean) {
            reports.add(Triple(read, contentLength, done))
        }
    }

    @After
    fun stop() = site.stop()

    @Test
    fun updateHostGivesItsVersionAndEachDownloadReportsItsProgressToTheEnd() {
        assertEquals("1.1", YoukuMode.checkUpdate())

        YoukuMode.downLoad(listener)
        assertTrue(reports.size > 2)
        // The last report must have read equal to the full length, and done set to true.
        assertEquals(Triple(apk.size.toLong(), apk.size.toLong(), true), reports.last())

        reports.clear()
        val client = ProgressHelper.addProgressResponseListener(listener)
        client.newCall(Request.Builder().url("http://appserver.example/app.versions").build()).execute().body().string()
        // The 3-byte body "1.1" gives one report with the whole length and done false, then a
        // final report at the end of the stream with done true.
        assertEquals(listOf(Triple(3L, 3L, false), Triple(3L, 3L, true)), reports)
    }

    @Test
    fun twoStepSourcesFollowTheirPlayerPageToTheAddress() {
        assertEquals("http://v.ku6.com/k6.mp4", YoukuMode.getVideoPlayUrl2("k6"))
        assertEquals("http://v.acfun.tv/q4.flv", YoukuMode.getVideoPlayUrl4("q4"))
    }
}
