/*
 * Tests the magnet search from the drawer to the player. The served first result page has twenty
 * results, and only the first links to a 40-hex-digit hash. That hash's file listing has two
 * entries, the first with a percent-encoded name. pick taps the first result, waits for the file
 * dialog, checks the decoded names and taps a file. The first test follows the picked file to the
 * player intent and its cookie, then shows that a changed hash answer closes the progress without
 * playing. The second feeds a dropped connection and a missing page, and checks that each attempt
 * ends the same way.
 */
package com.telvino.cili.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.design.widget.NavigationView
import android.support.v7.app.AlertDialog
import android.widget.EditText
import android.widget.ListView
import com.talrarel.cili.serve
import com.talrarel.cili.ui.MainActivity
import com.talrarel.cili.waitUntil
import com.telvino.cili.R
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Mixed case on purpose, since the search matches hex digits in either case.
     */
    private val hash = "0123456789abcdef0123456789ABCDEF01234567"
    private val checkExist = "fenxiang.qq.com/upload/index.php/upload_c/checkExist"
    /**
     * A mutable map, because serve reads it on each request and the tests change answers partway
     * through.
     */
    private val pages = HashMap<String, Any>(mapOf(
            "www.bthave.com/search/ubuntu/1.html" to (1..20).joinToString("") {
                "<div class=\"item-title\"><a href=\"/wiki/${if (it == 1) hash else "x"}.html\">Ubuntu $it</a></div>"
            },
            "i.vod.xunlei.com/req_subBT/info_hash/$hash/req_num/1000/req_offset/0" to
                    "{\"resp\":{\"subfile_list\":[{\"index\":0,\"name\":\"read%20me.txt\"},{\"index\":3,\"name\":\"ubuntu.mkv\"}]}}",
            checkExist to "{\"hash\":\"5a6b7c\"}",
            "lixian.qq.com/handler/lixian/get_http_url.php" to
                    "{\"com_url\":\"http:\\/\\/xflx.sz.ftn.qq.com:80\\/ftn\\/5a6b7c\",\"com_cookie\":\"FTN5K=9\"}"))
    private val site = serve(pages)

    @After
    fun stop() = site.stop()

    private fun pick(activity: SearchActivity, file: Int): Dialog {
        (activity.findViewById(R.id.list) as ListView).performItemClick(null, 0, 0)
        waitUntil("the file list") { ShadowDialog.getLatestDialog() is AlertDialog }
        val files = ShadowDialog.getLatestDialog() as AlertDialog
        // The listing's "read%20me.txt" must appear decoded, as "read me.txt".
        assertEquals(listOf("read me.txt", "ubuntu.mkv"), (0 until 2).map { files.listView.adapter.getItem(it) })
        files.listView.performItemClick(null, file, 0)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun fromTheDrawerToThePlayerOfAPickedFile() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (home.findViewById(R.id.nav_view) as NavigationView).menu.performIdentifierAction(R.id.action_my, 0)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        (ask.findViewById(R.id.name) as EditText).setText("ubuntu")
        // The drawer's dialog starts the search from its negative button.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(home.mainLooper).idle()
        val search = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)

        val activity = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        waitUntil("the results") { activity.adapter.count == 20 }
        assertEquals("Ubuntu 1", activity.adapter.ed2kDataList[0].name)

        pick(activity, 1)
        waitUntil("the player") { shadowOf(activity).peekNextStartedActivity() != null }
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoViewPlayingActivity::class.java.name, player.component!!.className)
        // The expected address differs from the served com_url in host and query but keeps its
        // 5a6b7c path. The cookie extra is com_cookie, passed on unchanged.
        assertEquals(Uri.parse("http://sz.disk.ftn.qq.com/ftn/5a6b7c?compressed=0&dtype=1&fname=m.mkv"), player.data)
        assertEquals("FTN5K=9", player.getStringExtra("cookies"))

        pages[checkExist] = "{\"hash\":\"0000000000\"}"
        // Picks again with the changed answer; the wait then needs the progress dialog closed, and
        // no activity may start.
        val progress = pick(activity, 1)
        waitUntil("the answer") { !progress.isShowing }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun whenTheServicesFailTheProgressClosesAndNothingPlays() {
        // a page that drops the connection unanswered, as a network failure does
        val dropped = object { override fun toString(): String = throw IOException("dropped") }
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent().putExtra("name", "ubuntu")).setup().get()
        waitUntil("the results") { activity.adapter.count == 20 }
        // First a dropped answer, then no page at all for checkExist; each must close the progress
        // and start nothing.
        for (answer in listOf(dropped, null)) {
            if (answer == null) pages.remove(checkExist) else pages[checkExist] = answer
            val progress = pick(activity, 1)
            waitUntil("the answer") { !progress.isShowing }
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // the next page fails too, and its search ends all the same
        pages["www.bthave.com/search/ubuntu/2.html"] = dropped
        (activity.findViewById(R.id.list) as ListView).setSelection(19)
        // Selecting the last of the twenty rows reaches the end of the list. index starts at 1 and
        // must pass 2 once page two's failed request ends.
        waitUntil("the next page's answer") { activity.index > 2 }
    }
}
