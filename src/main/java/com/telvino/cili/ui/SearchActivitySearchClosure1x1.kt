/*
 * Closes the search's dialog, appends its ed2k results to the activity's adapter list, refreshes
 * the list, bumps the activity index and clears the loading flag.
 */
package com.telvino.cili.ui

import android.util.Log

class SearchActivitySearchClosure1x1(private val search: SearchActivitySearchClosure): (SearchActivity) -> Unit {
    override fun invoke(it: SearchActivity) {
        // The !! throws if the dialog reference has already been cleared.
        search.dialog.get()!!.dismiss()
        Log.i("ui", "开始更新Ui")
        ++search.activity.index
        search.activity.adapter.ed2kDataList.addAll(search.ed2kDataList)
        search.activity.adapter.notifyDataSetChanged()
        search.activity.setIsLoad(false)
    }

}
