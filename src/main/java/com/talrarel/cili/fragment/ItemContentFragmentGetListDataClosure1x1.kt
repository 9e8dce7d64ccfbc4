package com.talrarel.cili.fragment

import java.util.concurrent.atomic.AtomicReference

// Appends the freshly loaded page to the adapter and advances the page counter.
class ItemContentFragmentGetListDataClosure1x1(private val fragment: ItemContentFragment, private val items: AtomicReference<java.util.ArrayList<com.talrarel.cili.YoukuMode.MovieItem>>) : (ItemContentFragment) -> Unit {

    override fun invoke(it: ItemContentFragment) {
        // Throws if items still holds null or adapter is unset.
        fragment.adapter!!.data.addAll(items.get()!!)
        fragment.adapter!!.notifyDataSetChanged()
        // Page and isLoad change only after the items are appended and the adapter notified.
        fragment.page++
        fragment.isLoad = false
    }
}
