/*
 * Callback that takes a URL left in a shared AtomicReference and starts VideoViewPlayingActivity
 * from the loader's activity, not the passed argument.
 */
package com.talrarel.cili.ui

import android.content.Intent
import android.net.Uri
import com.telvino.cili.ui.VideoViewPlayingActivity
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.toast

// Opens the player for the resolved URL, or shows a toast when none was found.
class PlayItemActivityLoadPlayUrlClosure1x1(private val loader: PlayItemActivityLoadPlayUrlClosure,
                   val url: AtomicReference<String?>) : (PlayItemActivity) -> Unit {
    override fun invoke(it: PlayItemActivity) {
        // Reading the reference once keeps the null check and the parse on the same value.
        val u = url.get()
        if (u != null) {
            val intent = Intent(loader.activity, VideoViewPlayingActivity::class.java)
            // The player receives the URL as the intent's data Uri.
            intent.data = Uri.parse(u)
            loader.activity.startActivity(intent)
        }
        else{
            loader.activity.toast("该视频暂时无法播放")
        }
    }
}
