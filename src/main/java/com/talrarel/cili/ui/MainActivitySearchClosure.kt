/*
 * Runs as an Anko background task: fetches one result page for the activity's query and page
 * index, turns each item-title element into an Ed2kData appended to the shared list, then hands
 * over to the UI thread.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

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
 * Background search: loads one result page, collects its entries into [ed2kDataList]
 * and then hands over to the UI thread.
 */
class MainActivitySearchClosure(
    val activity: SearchActivity,
    val ed2kDataList: ArrayList<Ed2kData>,
    val dialog: AtomicReference<ProgressDialog?>
) : (AnkoAsyncContext<SearchActivity>) -> Unit {
    override fun invoke(it: AnkoAsyncContext<SearchActivity>) {
        // The query is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the path, and
        // index picks the page file.
        val request = Request.Builder().get().url("http://www.bthave.com/search/"+
                URLEncoder.encode(activity.searchName,"utf-8") +"/${activity.index}.html")
                .build()
        val response = ApiMode.request(request)
        if (response?.isSuccessful == true){
            try {
                val html = response.body().string()
                val elementsByClass = Jsoup.parse(html).getElementsByClass("item-title")
                elementsByClass.forEach {
                    val ed2kData = Ed2kData()
                    ed2kData.name = it.text()
                    // Calling attr on the matched links gives the href of the first link that has
                    // one, or an empty string if none does.
                    val attr = it.getElementsByTag("a").attr("href")
                    ed2kData.href = attr
                    ed2kDataList.add(ed2kData)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else response?.close()
        // Runs after both branches, so the UI step also follows a failed or null response.
        it.uiThread(MainActivitySearchClosure1x1(this))
    }
}
