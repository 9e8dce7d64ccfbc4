/*
 * Runs a paged search for the intent's "name" extra and lists the results. onCreate binds the
 * adapter, loads page one, and asks for another page whenever the list is scrolled to its end
 * while no load runs. isLoad is that guard: search() sets it before starting, and setIsLoad lets a
 * caller clear it again. Tapping a result pulls a 40-hex-digit info hash from its link and fetches
 * the torrent's file list in the background. getPlay, post, midHash and midPlayUrl are helpers for
 * the requests and answers that follow a picked file.
 */
package com.telvino.cili.ui

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.AbsListView
import android.widget.ListView
import com.google.gson.Gson
import com.talrarel.cili.Ed2kData
import com.talrarel.cili.Ed2kInfo
import com.talrarel.cili.MainAdapter
import com.telvino.cili.ApiMode
import com.telvino.cili.R
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.jetbrains.anko.async
import org.json.JSONException
import org.json.JSONObject

// Magnet search: the results of www.bthave.com; a result tapped lists its torrent's files, a file picked plays
class SearchActivity : AppCompatActivity() {
    var searchName = ""
    var index = 1
    val adapter = MainAdapter(this)
    private var isLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        searchName = intent.getStringExtra("name") ?: ""
        val list = findViewById(R.id.list) as ListView
        list.adapter = adapter
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // onScroll fires on every scroll and layout, so isLoad alone keeps a page from
                // being requested twice. For example, first 12 plus 8 visible equals a total of 20
                // and asks for the next page once. An empty list also matches (0 + 0 == 0).
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoad) search()
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }
        })
        // The regex takes the first run of 40 hex digits in either case from the result's link, so
        // a link like /wiki/<hash>.html yields the hash. A null href matches nothing, and then the
        // tap shows no dialog and does nothing.
        list.setOnItemClickListener { _, _, position, _ ->
            val m = Pattern.compile("[0-9a-fA-F]{40}").matcher(adapter.ed2kDataList[position].href ?: "")
            if (m.find()) {
                // The dialog is held in an AtomicReference so the work started next can reach it
                // and close or replace it.
                val dialog = AtomicReference<Dialog?>(ProgressDialog.show(this, null, "正在获取文件列表..."))
                async(SearchActivityGetPlayClosure2(this, AtomicReference(), m.group(), dialog))
            }
        }
        search()
    }

    fun setIsLoad(load: Boolean) {
        isLoad = load
    }

    fun search() {
        // isLoad is set before the request, so a scroll during it starts no second page.
        isLoad = true
        val dialog = AtomicReference<ProgressDialog?>(ProgressDialog.show(this, null, "正在搜索..."))
        async(SearchActivitySearchClosure(this, ArrayList<Ed2kData>(), dialog))
    }

    // The files of the torrent, from Xunlei's listing
    fun getType(hash: String): List<Ed2kInfo.ItemInfo>? {
        // Asks for up to 1000 sub-files from offset 0 in one request. A failed request gives null,
        // and so does a body that fails to parse or lacks resp.
        val request = Request.Builder().get()
                .url("http://i.vod.xunlei.com/req_subBT/info_hash/$hash/req_num/1000/req_offset/0").build()
        val response = ApiMode.request(request) ?: return null
        try {
            return Gson().fromJson(response.body().string(), Ed2kInfo::class.java).resp?.subfile_list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getPlay(hash: String, index: Int) {
        val dialog = AtomicReference<Dialog?>(ProgressDialog.show(this, null, "正在解析..."))
        // Anko's async runs with the hash string as its receiver; the hash also goes in its own
        // AtomicReference, together with the picked file index.
        hash.async(SearchActivityGetPlayClosure(this, AtomicReference(hash), index, AtomicReference(), dialog))
    }

    // Sends a form POST and gives back the answer's text
    fun post(url: String, body: String): String? {
        val request = Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body)).build()
        // Gives null when ApiMode.request yields no response; otherwise the body is read whole as
        // a string.
        return ApiMode.request(request)?.body()?.string()
    }

    fun midHash(ret: String?): String? {
        if (ret == null) return null
        // optString with a null fallback gives null when "hash" is missing. Text that is not a
        // JSON object also gives null.
        return try { JSONObject(ret).optString("hash", null) } catch (e: JSONException) { null }
    }

    // The play address and its cookie
    fun midPlayUrl(ret: String?): List<String>? {
        if (ret == null) return null
        val json = try { JSONObject(ret) } catch (e: JSONException) { return null }
        // Only com_url is required. A missing com_cookie gives an empty string, so a non-null
        // result always has two entries.
        if (!json.has("com_url")) return null
        return listOf(json.getString("com_url"), json.optString("com_cookie"))
    }
}
