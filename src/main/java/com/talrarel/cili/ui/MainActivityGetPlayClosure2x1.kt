/*
 * Callback that dismisses the outer dialog and, when outer data is present, lists each item's
 * decoded name in a picker that forwards clicks to MainActivityGetPlayClosure2x1x1.
 */
package com.talrarel.cili.ui

import com.telvino.cili.ui.SearchActivity

import android.support.v7.app.AlertDialog
import java.net.URLDecoder

class MainActivityGetPlayClosure2x1(val outer: MainActivityGetPlayClosure2) : (SearchActivity) -> Unit {

    override operator fun invoke(it: SearchActivity) {
        outer.dialog.get()!!.dismiss()

        // With no data, the dialog is only dismissed and no picker appears.
        if (outer.data.get() != null) {
            val names = ArrayList<String>()
            for (i in outer.data.get()!!) {
                // Item names arrive URL-encoded
                names.add(
                        URLDecoder.decode(i.name!!, "UTF-8"))
            }

            // Names keep the data's order, so a clicked index matches the same item.
            AlertDialog.Builder(outer.activity).setItems(names.toTypedArray(),
                    MainActivityGetPlayClosure2x1x1(this)).show()
        }
    }
}
