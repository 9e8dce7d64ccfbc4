/*
 * Turns a dialog tap into a getPlay call for the entry at the tapped position in the outer data
 * list.
 */
package com.telvino.cili.ui

import android.content.DialogInterface

class SearchActivityGetPlayClosure2x1x1(val outer: SearchActivityGetPlayClosure2x1) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        outer.outer.activity.getPlay(outer.outer.text, outer.outer.data.get()!![which].index)
    }

}
