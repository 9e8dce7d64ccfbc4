package com.telvino.cili.ui

import android.content.DialogInterface
import com.talrarel.cili.Ed2kInfo

class SearchActivityGetPlayClosure2x1x1(val outer: SearchActivityGetPlayClosure2x1) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        val activity=outer.outer.activity
        val s=outer.outer.text
        val element=outer.outer.data.get() as List<Ed2kInfo.ItemInfo>?

        activity.getPlay(s, element!![p1].index)
    }

}
