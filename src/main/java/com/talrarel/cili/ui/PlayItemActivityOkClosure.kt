/*
 * Fetches the content and the video info for the intent's "url" extra on the calling thread, then
 * hands both results to the PlayItemActivityOkClosure1x1 callback through Anko's uiThread.
 */
package com.talrarel.cili.ui

import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.concurrent.atomic.AtomicReference

class PlayItemActivityOkClosure(val activity: PlayItemActivity) : (AnkoAsyncContext<PlayItemActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<PlayItemActivity>) {
        // Both lookups read the same "url" extra, and getContent runs before getVideoInfo.
        val content = AtomicReference(YoukuMode.getContent(activity.intent.getStringExtra("url")))
        val videoInfo = AtomicReference(YoukuMode.getVideoInfo(activity.intent.getStringExtra("url")))
        // Anko's uiThread runs the callback on the main thread only while the activity is still
        // alive.
        receiver.uiThread(PlayItemActivityOkClosure1x1(this, videoInfo, content))
    }
}
