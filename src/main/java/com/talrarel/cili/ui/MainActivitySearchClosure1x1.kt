package com.talrarel.cili.ui

import android.util.Log

class MainActivitySearchClosure1x1(val search: SearchTask) : (MainActivity) -> Unit {

    override fun invoke(it: MainActivity) {
        search.dialog.get()!!.dismiss()
        Log.i("ui", "开始更新Ui")
        search.activity.index++
        search.activity.adapter.ed2kDataList.addAll(search.ed2kDataList)
        search.activity.adapter.notifyDataSetChanged()
    }

}
