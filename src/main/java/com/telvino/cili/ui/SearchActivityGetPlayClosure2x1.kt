/*
 * Dismisses the outer closure's dialog and, if the outer closure holds a file list, shows a picker
 * of URL-decoded file names whose selection goes to a nested closure that is given this instance.
 */
package com.telvino.cili.ui

import android.support.v7.app.AlertDialog
import java.net.URLDecoder

class SearchActivityGetPlayClosure2x1(val outer: SearchActivityGetPlayClosure2)
    : (SearchActivity) -> Unit {
    override fun invoke(activity: SearchActivity) {
        outer.dialog.get()!!.dismiss()
        // When data is null, the dialog is still dismissed but no picker appears.
        if (outer.data.get() != null) {
            val files = outer.data.get()!!
            var items = ArrayList<String>()
            // Each name is decoded as UTF-8, so picker index i maps back to files[i].
            files.forEach { item -> items.add(URLDecoder.decode(item.name!!, "UTF-8")) }
            AlertDialog.Builder(outer.activity)
                    .setItems(items.toTypedArray(), SearchActivityGetPlayClosure2x1x1(this))
                    .show()
        }
    }
}
