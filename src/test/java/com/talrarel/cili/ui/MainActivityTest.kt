/*
 * Tests the home screen and the update prompt shown at start-up. The served home page has four
 * category blocks, each with a header link to its tag and six films. The tall-screen qualifier
 * lets all four rows and a full grid be laid out at once. The first test checks titles, tags, film
 * names and the two intents that taps start. The second serves a newer or an equal version and
 * checks the dialog's buttons and whether the activity finishes.
 */
package com.talrarel.cili.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.widget.GridView
import android.widget.TextView
import com.talrarel.cili.R
import com.talrarel.cili.adapter.MyRecyclerViewAdapter
import com.talrarel.cili.serve
import com.talrarel.cili.settle
import com.talrarel.cili.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MainActivityTest {
    /**
     * The last two blocks both use the id "show", with tags s and c; the test expects each block
     * to become its own row, in the order m, d, s, c.
     */
    private val pages = mutableMapOf<String, Any>("www.97dyy.com/" to "<html><body>" +
            listOf("movie" to "m", "drama" to "d", "show" to "s", "show" to "c").joinToString("") { (id, tag) ->
                "<div id=\"$id\"><div class=\"colL\"><div class=\"tith\"><a href=\"/$tag/\">x</a></div>" +
                        (1..6).joinToString("") { "<li class=\"lisi\"><img src=\"p.jpg\"><p class=\"p_bt\"><a href=\"$tag/$it/\">$tag$it</a></p></li>" } +
                        "</div></div>"
            } + "</body></html>")
    private val site = serve(pages)

    @After
    fun stop() = site.stop()

    @Test
    fun homeShowsEachCategoryAndOpensItsFilmsAndItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById(R.id.list) as RecyclerView
        // childCount counts only rows that are laid out, so this waits until the home page is
        // loaded and bound.
        waitUntil("the home page") { list.childCount == 4 }
        val adapter = list.adapter as MyRecyclerViewAdapter
        assertEquals(listOf("m", "d", "s", "c"), adapter.data.map { it.Tag })
        val rows = (0 until 4).map { list.getChildAt(it) }
        // Every header link on the page says x, so these row titles are not taken from the link
        // text.
        assertEquals(listOf("电影", "电视剧", "综艺娱乐", "动漫动画"), rows.map { (it.findViewById(R.id.title) as TextView).text.toString() })
        val grid = rows[3].findViewById(R.id.list) as GridView
        waitUntil("the films") { grid.childCount == 6 }
        assertEquals((1..6).map { "c$it" }, (0 until 6).map { (grid.getChildAt(it).findViewById(R.id.title) as TextView).text.toString() })

        // Position 1 of the fourth row is film c2, so the link passed on is c/2/.
        grid.performItemClick(grid.getChildAt(1), 1, 0)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PlayItemActivity::class.java.name, details.component!!.className)
        assertEquals("c/2/", details.getStringExtra("url"))

        rows[1].findViewById<TextView>(R.id.title).performClick()
        val category = shadowOf(activity).nextStartedActivity
        assertEquals(ItemActivity::class.java.name, category.component!!.className)
        assertEquals("d", category.getStringExtra("Class"))
    }

    @Test
    fun aNewerVersionIsOfferedAtStartAndEveryChoiceButUpdateClosesTheApp() {
        // serve reads the map on each request, so a version put here before launch reaches the
        // check that runs at start-up.
        pages["appserver.example/app.versions"] = "1.1"
        val refused = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // Refusing the update must finish the activity.
        assertTrue(refused.isFinishing)

        val updated = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(updated.isFinishing)

        pages["appserver.example/app.versions"] = "1.0"
        // With an equal version no new dialog may appear; settle gives the check time to run
        // before the dialogs are counted.
        val shown = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    private fun updateDialog(): AlertDialog {
        // The latest dialog must also be showing, because a dismissed dialog from an earlier
        // launch would otherwise be returned.
        waitUntil("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }
}
