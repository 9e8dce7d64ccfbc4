/*
 * Closes the enclosing closure's dialog and, when that closure holds a list, starts the video
 * player. The string argument is ignored. The first list entry becomes the playback URI, with
 * query parameters appended before the hosts are swapped. The second entry goes along as the
 * cookies extra.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.telvino.cili.ui.VideoViewPlayingActivity

class MainActivityGetPlayClosure1x1(private val outer: MainActivityGetPlayClosure) : (String) -> Unit {
    override fun invoke(it: String) {
        // The dialog reference must be set when this runs, or the forced unwrap throws; the dialog
        // is dismissed even when nothing plays.
        outer.dialog.get()!!.dismiss()
        // A null list means no player starts; otherwise indexes 0 and 1 must both exist.
        if (outer.lists.get() != null) {
            // Rewrite the upload hosts to their direct download hosts
            val play =
                (outer.lists.get()!![0] + "?compressed=0&dtype=1&fname=m.mkv").replace(
                    "xflx.store.cd.qq.com:443",
                    "xfcd.ctfs.ftn.qq.com"
                ).replace(
                    "xflx.sz.ftn.qq.com:80",
                    "sz.disk.ftn.qq.com"
                ).replace(
                    "xflx.cd.ftn.qq.com:80",
                    "cd.ctfs.ftn.qq.com"
                ).replace(
                    "xflxsrc.store.qq.com:443",
                    "xfxa.ctfs.ftn.qq.com"
                ).replace(
                    "xflx.store.sh.qq.com:443",
                    "xfsh.ctfs.ftn.qq.com"
                )
            Log.v("play", play)
            val cookies = outer.lists.get()!![1]
            val intent = Intent()
            intent.data = Uri.parse(play)
            intent.putExtra("cookies", cookies)
            intent.setClass(outer.activity, VideoViewPlayingActivity::class.java)
            outer.activity.startActivity(intent)
        }
    }
}
