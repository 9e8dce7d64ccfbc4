package com.talrarel.cili.ui

import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class MainActivityGetPlayClosure2(val activity: MainActivity, val data: AtomicReference<Any?>, val str: String,
                                  val dialog: AtomicReference<Any?>) : (AnkoAsyncContext<MainActivity>) -> Unit {
    // Resolves the type in the background, then hands the result to the UI thread
    override fun invoke(receiver: AnkoAsyncContext<MainActivity>) {
        data.set(activity.getType(str))
        receiver.uiThread(MainActivityGetPlayClosure2x1(this))
    }
}
