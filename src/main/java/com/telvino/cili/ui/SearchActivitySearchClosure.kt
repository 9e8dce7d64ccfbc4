/*
 * Runs in the background to fetch one page of search results for the activity's current query and
 * page index, add one entry per title element to the shared list, and then hand off to a follow-up
 * step on the UI thread.
 */
package com.telvino.cili.ui

import android.app.ProgressDialog
import com.talrarel.cili.Ed2kData
import com.telvino.cili.ApiMode
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Request
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.jsoup.Jsoup

/**
 * The list is filled in place, so whoever holds the same instance sees the new entries.
 */
class SearchActivitySearchClosure(val activity: SearchActivity, val ed2kDataList: ArrayList<Ed2kData>, val dialog: AtomicReference<ProgressDialog?>) : (AnkoAsyncContext<SearchActivity>) -> Unit {
    // Loads the result page for the current search and collects each item's title and link
    override fun invoke(ac: AnkoAsyncContext<SearchActivity>) {
        // The query is form-encoded, so searchName "a b" with index 2 requests
        // "/search/a+b/2.html".
        val request = Request.Builder().get().url("http://www.bthave.com/search/" + URLEncoder.encode(activity.searchName, "utf-8") + "/" + activity.index + ".html").build()
        val response = ApiMode.request(request)
        // A null response or a failure status skips parsing, but the UI step below still runs.
        if (response?.isSuccessful == true) {
            try {
                // Reading the body can throw IOException, which is caught below and keeps any
                // entries already added.
                val html = response.body()!!.string()
                val items = Jsoup.parse(html).getElementsByClass("item-title")
                for (item in items) {
                    val ed2kData = Ed2kData()
                    ed2kData.name = item.text()
                    // attr on the matched elements reads the href of the first anchor inside the
                    // title.
                    ed2kData.href = item.getElementsByTag("a").attr("href")
                    ed2kDataList.add(ed2kData)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else response?.close()
        // This runs after both the success and failure paths.
        ac.uiThread(SearchActivitySearchClosure1x1(this))
    }
}
