package com.telvino.cili.ui

import android.support.v7.app.AlertDialog
import com.talrarel.cili.Ed2kInfo
import java.net.URLDecoder

class SearchActivityGetPlayClosure2x1(val outer: SearchActivityGetPlayClosure2)
    : (SearchActivity) -> Unit {
    override fun invoke(activity: SearchActivity) {
        outer.dialog.get()!!.dismiss()
        @Suppress("UNCHECKED_CAST")
        if (outer.data.get() != null) {
            val dataMap = outer.data.get()!! as List<Ed2kInfo.ItemInfo>
            var items = ArrayList<String>()
            dataMap.forEach { item -> items.add(URLDecoder.decode(item.name!!, "UTF-8")) }
            AlertDialog.Builder(outer.activity)
                    .setItems(items.toTypedArray(), SearchActivityGetPlayClosure2x1x1(this))
                    .show()
        }
    }
}
