/*
 * Uses the tapped position which to pick an entry from outer.outer.data, then calls getPlay with
 * outer.outer.str and that entry's index.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

import android.content.DialogInterface

class MainActivityGetPlayClosure2x1x1(val outer: MainActivityGetPlayClosure2x1) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        outer.outer.activity.getPlay(outer.outer.str, outer.outer.data.get()!![which].index)
    }
}
