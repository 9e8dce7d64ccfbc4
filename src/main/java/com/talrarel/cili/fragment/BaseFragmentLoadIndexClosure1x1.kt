/*
 * Callback that attaches the outer fragment's adapter to its list, loads the items held in the
 * atomic reference, and redraws.
 */
package com.talrarel.cili.fragment

import java.util.concurrent.atomic.AtomicReference

class BaseFragmentLoadIndexClosure1x1(
    private val outer: BaseFragmentLoadIndexClosure,
    private val data: AtomicReference<ArrayList<com.talrarel.cili.YoukuMode.ClassItem>?>
): Function1<BaseFragment, Unit> {
    override fun invoke(it: BaseFragment) {

        outer.fragment.list!!.adapter =  outer.fragment.adapter
        // The reference must already be filled when this runs, since a null value throws here.
        outer.fragment.adapter!!.data = data.get()!!
        outer.fragment.adapter!!.notifyDataSetChanged()

    }
}
