/*
 * Appends a fetched batch of movie items to the host's adapter, refreshes the list, advances the
 * host's counter, and resets the load flag only after a full batch.
 */
package com.telvino.cili.ui

import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.toast

class SearchItemActivityGetListDataClosure1x1(private val host: SearchItemActivity, private val items: AtomicReference<ArrayList<com.talrarel.cili.YoukuMode.MovieItem>?>) : (SearchItemActivity) -> Unit {
    override fun invoke(it: SearchItemActivity) {
        host.toast("执行了${host.index} 次")
        host.adapter!!.data.addAll(items.get()!!)
        host.adapter!!.notifyDataSetChanged()
        // Incremented after the toast, so the message shows the count before this run.
        host.index++
        // 30 items make a full page
        if (items.get()!!.size == 30) {
            // A batch of any other size leaves the load flag unchanged.
            host.setIsLoad(false)
        }
    }
}
