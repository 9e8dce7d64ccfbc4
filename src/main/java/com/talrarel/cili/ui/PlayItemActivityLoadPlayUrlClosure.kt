/*
 * Chooses a YoukuMode lookup by source tag and passes the resulting URL to a follow-up closure on
 * the UI thread.
 */
package com.talrarel.cili.ui

import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.concurrent.atomic.AtomicReference

// Resolves the play URL for the given source tag in the background, then hands it to the UI thread.
class PlayItemActivityLoadPlayUrlClosure(val activity: PlayItemActivity,val tag:String,val vid:String) :Function1<AnkoAsyncContext<PlayItemActivity>,Unit>{

    override fun invoke(it: AnkoAsyncContext<PlayItemActivity>) {
        // Tags qiyi and hd_iask3 share the first lookup, and matching is exact and case-sensitive.
        val url = if (tag == "qiyi" || tag == "hd_iask3" ) {
            YoukuMode.getVideoPlayUrl(vid)
        } else if (tag == "ku6") {
            YoukuMode.getVideoPlayUrl2(vid)
        } else if (tag == "youku") {
            YoukuMode.getVideoPlayUrl3(vid)
        } else if (tag == "qvod") {
            YoukuMode.getVideoPlayUrl4(vid)
        } else if (tag == "tudou") {
            YoukuMode.getVideoPlayUrl5(vid)
        } else if(tag=="hd_56"){
            YoukuMode.getVideoPlayUrl6(vid)
        }else{
            // Unknown tags skip any lookup, so the follow-up closure still runs but receives null.
            null
        }
        // The AtomicReference carries the URL, possibly null, from the background thread to the
        // UI-thread closure.
        it.uiThread (PlayItemActivityLoadPlayUrlClosure1x1(this,AtomicReference<String?>(url)))
    }
}
