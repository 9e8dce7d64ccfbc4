package com.talrarel.cili.fragment

import java.util.concurrent.atomic.AtomicReference

class BaseFragmentLoadIndexClosure1x1(
    private val outer: LoadIndexTask,
    private val data: AtomicReference<ArrayList<String>?>
): Function1<BaseFragment, Unit> {
    override fun invoke(it: BaseFragment) {

        outer.fragment.list!!.adapter =  outer.fragment.adapter
        (outer.fragment.adapter!!).setData(data.get())
        outer.fragment.adapter!!.notifyDataSetChanged()

    }
}
