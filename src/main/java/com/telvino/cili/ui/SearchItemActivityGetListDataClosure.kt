package com.telvino.cili.ui

import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.util.concurrent.atomic.AtomicReference

/*
Background part of the list loading: fetches the search results, then hands them to the UI thread
 */
class SearchItemActivityGetListDataClosure(val activity: SearchItemActivity) : (AnkoAsyncContext<SearchItemActivity>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<SearchItemActivity>) {
        val result = AtomicReference<ArrayList<YoukuMode.MovieItem>?>()
        // Throws NullPointerException on this background thread if name is null; the search runs
        // before any UI work.
        result.set(YoukuMode.SearchItems(activity.name!!, activity.index))
        // Anko skips this callback if the activity has already been collected.
        receiver.uiThread(SearchItemActivityGetListDataClosure1x1(activity, result))
    }
}
