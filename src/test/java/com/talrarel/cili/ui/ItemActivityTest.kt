/*
 * Drives ItemActivity with the intent's Class extra set to "m". The category page yields two
 * sub-class tabs, and each tab's fragment loads its films. Scrolling to the end of the first grid
 * loads a second page, and the second tab loads only once it is shown. A tapped film opens
 * PlayItemActivity with its link. The second test recreates the activity and checks that the tabs
 * and films come back.
 */
package com.talrarel.cili.ui

import android.content.Intent
import android.widget.GridView
import com.talrarel.cili.R
import com.talrarel.cili.filmList
import com.talrarel.cili.fragment.ItemContentFragment
import com.talrarel.cili.serve
import com.talrarel.cili.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemActivityTest {
    /**
     * Twelve films on page one and two on page two; the test scrolls to the twelfth film to reach
     * the next page.
     */
    private val page1 = (1..12).map { "a$it" }
    private val page2 = listOf("b1", "b2")
    private val site = serve(mapOf(
            "www.97dyy.com/m/" to "<div class=\"hd_sn\"><a href=\"/m/action/\">动作片</a></div>" +
                    "<div class=\"hd_sn\"><a href=\"/m/comedy/\">喜剧片</a></div>",
            "www.96dyy.com/m/action/index.html" to filmList(page1),
            "www.96dyy.com/m/action/index2.html" to filmList(page2),
            "www.96dyy.com/m/comedy/index.html" to filmList(listOf("c1"))))

    @After
    fun stop() = site.stop()

    @Test
    fun tabsOfTheSubClassesAndPagesOfTheirFilms() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemActivity::class.java).putExtra("Class", "m")
        val activity = Robolectric.buildActivity(ItemActivity::class.java, intent).setup().get()
        // The tabs come from background work, so the test polls instead of asserting right after
        // setup.
        waitUntil("the tabs") { activity.tab.tabCount == 2 }
        assertEquals(listOf("动作片", "喜剧片"), (0 until 2).map { activity.tab.getTabAt(it)!!.text.toString() })

        val first = activity.supportFragmentManager.fragments.filterIsInstance<ItemContentFragment>().first { it.classUrl == "/m/action/" }
        // Uses >= because the adapter may already hold page two by the time this check passes.
        waitUntil("page 1") { first.adapter!!.data.size >= page1.size }
        assertEquals(page1, first.adapter!!.data.take(page1.size).map { it.name })
        val grid = first.view!!.findViewById(R.id.list) as GridView
        // Selecting the last film brings the end of the grid into view, and the test expects that
        // to fetch index2.html.
        grid.setSelection(page1.size - 1)
        waitUntil("page 2") { first.adapter!!.data.size == page1.size + page2.size }
        assertEquals(page1 + page2, first.adapter!!.data.map { it.name })

        val second = activity.supportFragmentManager.fragments.filterIsInstance<ItemContentFragment>().first { it !== first }
        // The second fragment must hold no films before its tab is shown.
        assertEquals(0, second.adapter!!.data.size)
        activity.viewPager.currentItem = 1
        waitUntil("the second tab's films once shown") { second.adapter!!.data.size == 1 }

        // Position 12 is the thirteenth film, b1, the first film of page two; its intent carries
        // the link exactly as filmList wrote it.
        grid.performItemClick(null, 12, 0)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PlayItemActivity::class.java.name, details.component!!.className)
        assertEquals("film/b1/", details.getStringExtra("url"))
    }

    @Test
    fun aRecreatedCategoryGetsItsTabsAndFilmsAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemActivity::class.java).putExtra("Class", "m")
        val controller = Robolectric.buildActivity(ItemActivity::class.java, intent).setup()
        waitUntil("the tabs") { controller.get().tab.tabCount == 2 }
        // recreate builds a new activity instance, so the waits below check that the new instance
        // loads again on its own.
        val activity = controller.recreate().get()
        waitUntil("the tabs again") { activity.tab.tabCount == 2 }
        waitUntil("page 1 again") {
            activity.supportFragmentManager.fragments.filterIsInstance<ItemContentFragment>().any { it.adapter!!.data.size >= page1.size }
        }
    }
}
