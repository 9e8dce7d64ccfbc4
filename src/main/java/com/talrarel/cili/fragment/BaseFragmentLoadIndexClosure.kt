/*
 * Fetches the index list from YoukuMode.GetIndex(0) in an Anko background block, then hands it to
 * BaseFragmentLoadIndexClosure1x1 on the UI thread.
 */
package com.talrarel.cili.fragment

import com.talrarel.cili.YoukuMode
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class BaseFragmentLoadIndexClosure(val fragment: BaseFragment)
    : (AnkoAsyncContext<BaseFragment>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<BaseFragment>) {
        var e = AtomicReference<ArrayList<YoukuMode.ClassItem>?>()

        e.set(YoukuMode.GetIndex(0) as ArrayList<YoukuMode.ClassItem>)
        // The atomic reference carries the fetched list across to the UI-thread closure.
        receiver.uiThread(BaseFragmentLoadIndexClosure1x1(this, e))
    }
}
