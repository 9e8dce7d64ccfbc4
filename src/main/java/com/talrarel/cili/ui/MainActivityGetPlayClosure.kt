/*
 * Posts the hash held in url with index to a check endpoint on a background thread. It may then
 * fetch play URLs into the shared lists reference, and always hands off to
 * MainActivityGetPlayClosure1x1 on the UI thread.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

import android.app.Dialog
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class MainActivityGetPlayClosure(val activity: SearchActivity,
                                 val url: AtomicReference<String?>,
                                 val index: Int,
                                 val lists: AtomicReference<List<String>?>,
                                 val dialog: AtomicReference<Dialog?>) : Function1<AnkoAsyncContext<String>, Unit> {

    override fun invoke(receiver: AnkoAsyncContext<String>) {
        var ret = activity.post("http://fenxiang.qq.com/upload/index.php/upload_c/checkExist",
                "torrent_para={\"uin\":\"123456\",\"hash\":\"" + url.get() + "\",\"taskname\":\"M\",\"data\":[{\"index\":\"" + index + "\",\"filesize\":\"1\",\"filename\":\"m.mkv\"}]}"
        )
        val s = activity.midHash(ret)
        // When midHash returns null, indexOf yields null, and null == -1 is false, so the second
        // request is skipped.
        if (s?.indexOf("00000") == -1) {
            ret = activity.post("http://lixian.qq.com/handler/lixian/get_http_url.php",
                    "hash=" + s + "&filename=m.mkv")
            lists.set(activity.midPlayUrl(ret))
        }
        // Runs even when lists was not updated.
        receiver.uiThread(MainActivityGetPlayClosure1x1(this))
    }
}
