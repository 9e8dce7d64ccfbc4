/*
 * Runs as an Anko background block: it posts the hash held in url and the file index to a check
 * endpoint, and extracts a second hash from the reply. It then uses that hash to fetch play URLs
 * into lists, and finally hands off to the UI thread.
 */
package com.telvino.cili.ui

import android.app.Dialog
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class SearchActivityGetPlayClosure(val activity: SearchActivity, val url: AtomicReference<String?>, val index: Int, val lists: AtomicReference<List<String>?>, val dialog: AtomicReference<Dialog?>) : (AnkoAsyncContext<String>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<String>) {
        var ret = activity.post("http://fenxiang.qq.com/upload/index.php/upload_c/checkExist", "torrent_para={\"uin\":\"123456\",\"hash\":\"${url.get()}\",\"taskname\":\"M\",\"data\":[{\"index\":\"$index\",\"filesize\":\"1\",\"filename\":\"m.mkv\"}]}")
        val s = activity.midHash(ret)
        // a hash made only of zeros means the file is not available for playback
        if (s != null && s.indexOf("00000") == -1) {
            ret = activity.post("http://lixian.qq.com/handler/lixian/get_http_url.php", "hash=$s&filename=m.mkv")
            lists.set(activity.midPlayUrl(ret))
        }
        // Runs even when no usable hash came back, leaving lists unchanged.
        receiver.uiThread(SearchActivityGetPlayClosure1x1(this))
    }

}
