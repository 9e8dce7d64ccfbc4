package com.telvino.cili.ui

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.widget.EditText
import android.widget.GridView
import com.talrarel.cili.filmList
import com.talrarel.cili.serve
import com.talrarel.cili.settle
import com.talrarel.cili.ui.MainActivity
import com.talrarel.cili.ui.PlayItemActivity
import com.talrarel.cili.waitUntil
import com.telvino.cili.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchItemActivityTest {
    /**
     * Exactly 30 names, so page 1 counts as a full page.
     */
    private val page1 = (1..30).map { "a$it" }
    /**
     * Two names, so page 2 counts as a short, last page.
     */
    private val page2 = listOf("b1", "b2")
    // 你好, GB2312-encoded
    private val site = serve(mapOf(
            "www.97dyy.com/search.asp?page=1&searchword=%C4%E3%BA%C3&searchtype=-1" to filmList(page1),
            "www.97dyy.com/search.asp?page=2&searchword=%C4%E3%BA%C3&searchtype=-1" to filmList(page2)))

    @After
    fun stop() = site.stop()

    @Test
    fun searchFromTheHomePageShowsResultsPageByPage() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(R.id.action_search)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById(R.id.name) as EditText).setText("你好")
        // This test submits the search through the dialog's negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The started activity is read only after the main looper has run the click's queued work.
        shadowOf(home.mainLooper).idle()
        val search = shadowOf(home).nextStartedActivity
        assertEquals(SearchItemActivity::class.java.name, search.component!!.className)

        // The intent the home page produced is fed in unchanged, so the activity sees the same
        // search word.
        val activity = Robolectric.buildActivity(SearchItemActivity::class.java, search).setup().get()
        val grid = activity.findViewById(R.id.list) as GridView
        // Loading runs off the main thread, so the test polls instead of asserting at once.
        waitUntil("page 1") { activity.adapter!!.data.size == 30 }
        assertEquals(page1, activity.adapter!!.data.map { it.name })
        // Position 29 is the last of the 30 results, which should trigger the page 2 request.
        grid.setSelection(29)
        waitUntil("page 2 after a full page") { activity.adapter!!.data.size == 32 }
        // Selecting the last of 32 items after a short page must not fetch again: data stays at 32
        // and index at 3.
        grid.setSelection(31)
        settle()
        assertEquals(page1 + page2, activity.adapter!!.data.map { it.name })
        assertEquals(3, activity.index)

        // Position 31 is the 32nd item, "b2", the last entry of page 2.
        grid.performItemClick(null, 31, 0)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(PlayItemActivity::class.java.name, details.component!!.className)
        assertEquals("film/b2/", details.getStringExtra("url"))
    }
}
