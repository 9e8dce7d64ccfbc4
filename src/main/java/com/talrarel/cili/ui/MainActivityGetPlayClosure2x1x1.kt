package com.talrarel.cili.ui

import android.content.DialogInterface

class MainActivityGetPlayClosure2x1x1(val outer: MainActivityGetPlayClosure2x1) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        outer.outer.outer.getPlay(outer.outer.str, outer.outer.data.get()!![which].index)
    }
}
