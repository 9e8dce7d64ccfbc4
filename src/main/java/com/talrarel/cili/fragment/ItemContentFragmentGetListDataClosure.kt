/*
 * Background body of an Anko async task: it fetches class items for the fragment's current page,
 * then schedules a UI-thread callback that receives the fragment and the items.
 */
package com.talrarel.cili.fragment

import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.concurrent.atomic.AtomicReference

class ItemContentFragmentGetListDataClosure (private val fragment:ItemContentFragment): (AnkoAsyncContext<ItemContentFragment>) -> Unit {

    override fun invoke(context:AnkoAsyncContext<ItemContentFragment>) {

        // items loaded in the background are handed to the UI thread
        val items = AtomicReference(YoukuMode.GetClassItems(fragment.classUrl!!, fragment.page))
        context.uiThread(ItemContentFragmentGetListDataClosure1x1(fragment,items))

    }

}
