/*
 * Callback that closes the search dialog, advances the activity's index, appends the search's ed2k
 * results to the adapter list and redraws it.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

import android.util.Log

class MainActivitySearchClosure1x1(val search: MainActivitySearchClosure) : (SearchActivity) -> Unit {

    override fun invoke(it: SearchActivity) {
        // The !! throws if the dialog reference yields null.
        search.dialog.get()!!.dismiss()
        Log.i("ui", "开始更新Ui")
        search.activity.index++
        search.activity.adapter.ed2kDataList.addAll(search.ed2kDataList)
        // Comes after addAll so the redraw shows the appended rows.
        search.activity.adapter.notifyDataSetChanged()
    }

}
