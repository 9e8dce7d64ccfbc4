/*
 * Closes the outer closure's dialog, then builds a play URL from the first entry of the outer
 * list, with one fixed query and rewritten hosts. It opens VideoViewPlayingActivity with the
 * second entry as the "cookies" extra; the invoke argument is never read.
 */
package com.telvino.cili.ui

import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * 成功挖掘链接,提交解析新链接,准备播放
 */
class SearchActivityGetPlayClosure1x1(val outer: SearchActivityGetPlayClosure) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // The dismiss comes before the null check, so the dialog closes even when there is no
        // list.
        outer.dialog.get()!!.dismiss()
        if (outer.lists.get() != null) {
            // The list needs at least two entries, since index 1 is read below.
            var path = outer.lists.get()!![0] +
                    "?compressed=0&dtype=1&fname=m.mkv"
            // Each replace is literal and only matches the host with that exact port, so any other
            // host passes through unchanged.
            path = path.replace(
                "xflx.store.cd.qq.com:443",
                "xfcd.ctfs.ftn.qq.com"
            )
            path = path.replace(
                "xflx.sz.ftn.qq.com:80",
                "sz.disk.ftn.qq.com"
            )
            path = path.replace(
                "xflx.cd.ftn.qq.com:80",
                "cd.ctfs.ftn.qq.com"
            )
            path = path.replace(
                "xflxsrc.store.qq.com:443",
                "xfxa.ctfs.ftn.qq.com"
            )
            path = path.replace(
                "xflx.store.sh.qq.com:443",
                "xfsh.ctfs.ftn.qq.com"
            )
            Log.v("play", path)
//播放视频

            val cookies = outer.lists.get()!![1]
            val intent = Intent()
            intent.data = Uri.parse(path)
            intent.putExtra("cookies", cookies)
            intent.setClass(outer.activity, VideoViewPlayingActivity::class.java)
            outer.activity.startActivity(intent)
        }
    }
}
