package com.telvino.cili.ui

import android.content.DialogInterface
import com.talrarel.cili.Ed2kInfo

class SearchActivityGetPlayClosure2x1x1(val outer: GetPlayClickHandler) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        val activity=outer.outer.outer
        val s=outer.outer.str
        val element=outer.outer.data.get() as List<Ed2kInfo.ItemInfo>?

        activity.getPlay(s, element!![p1].index)
    }

}
