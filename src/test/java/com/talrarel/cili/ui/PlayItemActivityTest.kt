/*
 * Tests the details screen for the film link f/7/. The served page fills the title, four info
 * lines and the poster, and a play-data script in GB2312 lists three sources with their episodes.
 * The helpers start the activity and wait for the pager adapter, switch to a source's tab and wait
 * for its grid, and tap an episode through the adapter's own view. The second test checks what
 * each source does. One resolves through a player page to an address for the in-app player. One
 * whose player page is not served shows a toast. One passes its address to an outside app.
 */
package com.talrarel.cili.ui

import android.content.Intent
import android.net.Uri
import android.widget.GridView
import android.widget.TextView
import com.talrarel.cili.TabsAdapter
import com.talrarel.cili.all
import com.talrarel.cili.serve
import com.talrarel.cili.waitUntil
import com.telvino.cili.ui.VideoViewPlayingActivity
import java.nio.charset.Charset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayItemActivityTest {
    /**
     * The script is encoded as GB2312 bytes, so the activity must decode that charset to get the
     * episode names. Each entry is written as name$id$source, and the third source's id is itself
     * an address.
     */
    private val site = serve(mapOf(
            "www.97dyy.com/f/7/" to "<h1 id=\"film_name\">功夫</h1><img class=\"poster-cover\" src=\"http://www.97dyy.com/p.jpg\">" +
                    "<div id=\"left_info\"><p class=\"item\">类型：喜剧</p><p class=\"item\">更新：2016</p>" +
                    "<p class=\"item\">主演：周星驰</p><p class=\"item item-line\">地区：香港</p></div>",
            "www.96dyy.com/f/7/player-0-0.html" to "<p>播放</p><script src=\"/playdata/12/345.js\"></script>",
            "www.97dyy.com/playdata/12/345.js?4867.671" to ("var VideoListJson=[['qiyi',['第1集\$v1\$qiyi','第2集\$v2\$qiyi']]," +
                    "['letv',['第1集\$l1\$letv']],['xigua',['第1集\$xg://a\$xigua']]],urlinfo='';").toByteArray(Charset.forName("GB2312")),
            "203.0.113.10/3/player/?vid=v2_mmsid" to "urlplay = 'play/v2.m3u8?x=1'; playvid = 'k=2'"))

    @After
    fun stop() = site.stop()

    private fun start(): PlayItemActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayItemActivity::class.java).putExtra("url", "f/7/")
        val activity = Robolectric.buildActivity(PlayItemActivity::class.java, intent).setup().get()
        // The test treats the pager getting its adapter as the end of the details fetch.
        waitUntil("the details") { activity.viewPager.adapter != null }
        return activity
    }

    private fun episodes(activity: PlayItemActivity, tag: String): GridView {
        // Selects the tab whose text equals tag; first() throws if no tab matches.
        activity.viewPager.currentItem = (0 until activity.tab.tabCount).first { activity.tab.getTabAt(it)!!.text == tag }
        lateinit var grid: GridView
        waitUntil("the $tag grid") {
            // Grids are found by walking the pager's views and matching the TabsAdapter's tag,
            // because neighbouring pages may already be laid out.
            activity.viewPager.all(GridView::class.java).firstOrNull { (it.adapter as TabsAdapter).data.tag == tag }?.also { grid = it } != null
        }
        return grid
    }

    /**
     * The adapter's own item view is passed, so the click listener gets a real view rather than
     * null.
     */
    private fun tap(grid: GridView, position: Int) = grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)

    @Test
    fun detailsAndOneTabASourceWithItsEpisodes() {
        val activity = start()
        assertEquals(listOf("功夫", "类型：喜剧", "更新：2016", "主演：周星驰", "地区：香港"),
                listOf(activity.name, activity.type, activity.update, activity.zhuyan, activity.diqu).map { it.text.toString() })
        // isShown requires every ancestor to be visible, so the details must not stay hidden once
        // they are loaded.
        assertTrue(activity.name.isShown)
        assertEquals(listOf("qiyi", "letv", "xigua"), (0 until activity.tab.tabCount).map { activity.tab.getTabAt(it)!!.text })
        val qiyi = episodes(activity, "qiyi")
        assertEquals(listOf("第1集", "第2集"), (0 until 2).map { (qiyi.adapter.getView(it, null, qiyi) as TextView).text.toString() })
    }

    @Test
    fun anEpisodeGoesWhereItsSourceSays() {
        val activity = start()
        tap(episodes(activity, "qiyi"), 1)
        waitUntil("the player") { shadowOf(activity).peekNextStartedActivity() != null }
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoViewPlayingActivity::class.java.name, player.component!!.className)
        // From the player page for v2_mmsid, urlplay 'play/v2.m3u8?x=1' and playvid 'k=2' join
        // into the server host plus /play/v2.m3u8?x=1&k=2.
        assertEquals(Uri.parse("http://203.0.113.10/play/v2.m3u8?x=1&k=2"), player.data)

        tap(episodes(activity, "letv"), 0)
        // No player page is served for the second source's l1, so that source ends in a toast
        // instead of a started activity.
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "该视频暂时无法播放" }

        tap(episodes(activity, "xigua"), 0)
        // The third source starts its activity at once, with no background work, so the test needs
        // no wait here.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("xg://a"), view.data)
    }
}
