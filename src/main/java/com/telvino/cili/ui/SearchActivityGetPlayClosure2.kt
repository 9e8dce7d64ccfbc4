package com.telvino.cili.ui

import android.app.Dialog
import com.talrarel.cili.Ed2kInfo
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Resolves the type of the given text in the background, then hands over to the UI thread.
class SearchActivityGetPlayClosure2(val activity: SearchActivity,
                                    val data: AtomicReference<List<Ed2kInfo.ItemInfo>?>,
                                    val text: String,
                                    val dialog: AtomicReference<Dialog?>) : (AnkoAsyncContext<SearchActivity>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<SearchActivity>) {
        // The result goes into the shared reference before the UI step is queued, so that step can
        // read it.
        data.set(activity.getType(text))
        // Anko skips this step if the activity has already been garbage-collected.
        context.uiThread(SearchActivityGetPlayClosure2x1(this))
    }
}
