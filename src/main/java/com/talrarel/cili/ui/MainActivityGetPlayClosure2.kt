/*
 * Works as an Anko async task: it stores the list returned by activity.getType(str) in a shared
 * AtomicReference, then schedules MainActivityGetPlayClosure2x1 on the UI thread, passing itself
 * so that step can reach data and dialog.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

import android.app.Dialog
import com.talrarel.cili.Ed2kInfo
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class MainActivityGetPlayClosure2(val activity: SearchActivity, val data: AtomicReference<List<Ed2kInfo.ItemInfo>?>, val str: String,
                                  val dialog: AtomicReference<Dialog?>) : (AnkoAsyncContext<SearchActivity>) -> Unit {
    // Resolves the type in the background, then hands the result to the UI thread
    override fun invoke(receiver: AnkoAsyncContext<SearchActivity>) {
        // The list, which may be null, must be set before scheduling the UI-thread step, so that
        // step sees it.
        data.set(activity.getType(str))
        // Anko skips this callback if the activity has already been released.
        receiver.uiThread(MainActivityGetPlayClosure2x1(this))
    }
}
