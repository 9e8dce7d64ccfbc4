package com.talrarel.cili.ui

import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Looks up the class named in the intent in the background, then continues on the UI thread.
class ItemActivityInitIndexClosure(val activity: ItemActivity) : (AnkoAsyncContext<ItemActivity>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<ItemActivity>) {
        // Null when the intent carries no "Class" extra.
        val className = activity.intent.getStringExtra("Class")
        activity.classes = YoukuMode.GetClass(className)

        // Anko runs this only while the activity is still referenced, and only after classes has
        // been assigned.
        asyncContext.uiThread(ItemActivityInitIndexClosure1x1(this))
    }

}
