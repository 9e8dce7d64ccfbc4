/*
 * Loads search results into a grid page by page and opens the player for a tapped result, passing
 * its href as "url". isLoad gates loading: it starts true, and onCreate asks for the first page
 * directly. The scroll listener asks for another page only after setIsLoad(false) has reopened the
 * gate.
 */
package com.telvino.cili.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.AbsListView
import android.widget.GridView
import com.talrarel.cili.Video2Adapter
import com.talrarel.cili.ui.PlayItemActivity
import com.telvino.cili.R
import org.jetbrains.anko.async

// The site's search results for the intent's "name", page by page
class SearchItemActivity : AppCompatActivity() {
    var name: String? = null
    var index = 1
    var adapter: Video2Adapter? = null
    private var isLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_item)
        name = intent.getStringExtra("name")
        adapter = Video2Adapter(this, false)
        val list = findViewById(R.id.list) as GridView
        list.adapter = adapter
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // This is true when the last item is on screen, e.g. first item 10 plus 6 visible
                // equals 16 in total. isLoad is set first, so later scroll events don't start a
                // second request.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoad) {
                    isLoad = true
                    getListData()
                }
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, PlayItemActivity::class.java).putExtra("url", adapter!!.data[position].href))
        }
        getListData()
    }

    fun setIsLoad(load: Boolean) {
        isLoad = load
    }

    fun getListData() {
        async(SearchItemActivityGetListDataClosure(this))
    }
}
