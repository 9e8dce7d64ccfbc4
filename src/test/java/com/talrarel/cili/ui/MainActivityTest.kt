package com.talrarel.cili.ui

import android.support.v7.widget.RecyclerView
import android.widget.GridView
import android.widget.TextView
import com.talrarel.cili.R
import com.talrarel.cili.adapter.MyRecyclerViewAdapter
import com.talrarel.cili.serve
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MainActivityTest {
    private val site = serve(mapOf("www.97dyy.com/" to "<html><body>" +
            listOf("movie" to "m", "drama" to "d", "show" to "s", "show" to "c").joinToString("") { (id, tag) ->
                "<div id=\"$id\"><div class=\"colL\"><div class=\"tith\"><a href=\"/$tag/\">x</a></div>" +
                        (1..6).joinToString("") { "<li class=\"lisi\"><img src=\"p.jpg\"><p class=\"p_bt\"><a href=\"$tag/$it/\">$tag$it</a></p></li>" } +
                        "</div></div>"
            } + "</body></html>"))

    @After
    fun stop() = site.stop()

    @Test
    fun homeShowsEachCategoryAndOpensItsFilmsAndItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById(R.id.list) as RecyclerView
        waitUntil("the home page") { list.childCount == 4 }
        val adapter = list.adapter as MyRecyclerViewAdapter
        assertEquals(listOf("m", "d", "s", "c"), adapter.data.map { it.Tag })
        val rows = (0 until 4).map { list.getChildAt(it) }
        assertEquals(listOf("电影", "电视剧", "综艺娱乐", "动漫动画"), rows.map { (it.findViewById(R.id.title) as TextView).text.toString() })
        val grid = rows[3].findViewById(R.id.list) as GridView
        waitUntil("the films") { grid.childCount == 6 }
        assertEquals((1..6).map { "c$it" }, (0 until 6).map { (grid.getChildAt(it).findViewById(R.id.title) as TextView).text.toString() })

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
    fun everyUpdateChoiceButUpdateClosesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityOkClosure2(activity).onClick(5)
        assertFalse(activity.isFinishing)
        MainActivityOkClosure2(activity).onClick(6)
        assertTrue(activity.isFinishing)
    }
}
