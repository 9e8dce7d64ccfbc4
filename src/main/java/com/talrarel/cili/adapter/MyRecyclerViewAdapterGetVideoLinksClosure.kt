/*
 * Function object used as the body of an Anko async task for MyRecyclerViewAdapter; it fetches
 * content for the stored url.
 */
package com.talrarel.cili.adapter

import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.AnkoAsyncContext

class MyRecyclerViewAdapterGetVideoLinksClosure(val url:String):(AnkoAsyncContext<MyRecyclerViewAdapter>) ->Unit{
    override fun invoke(receiver: AnkoAsyncContext<MyRecyclerViewAdapter>) {
        // The receiver context is never read; only the url captured at construction is used.
        YoukuMode.getContent(url)
    }

}
