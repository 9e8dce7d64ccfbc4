/*
 * Handles a dialog click by opening SearchItemActivity with the EditText's text as the "name"
 * extra.
 */
package com.talrarel.cili.fragment

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import com.telvino.cili.ui.SearchItemActivity
import java.util.concurrent.atomic.AtomicReference

class BaseFragmentOnOptionsItemSelectedClosure(val fragment: BaseFragment, val e: AtomicReference<EditText?>)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        var intent = Intent()
        intent.setClass(fragment.context, SearchItemActivity::class.java)
        // The EditText is read at click time, so the reference must be set by then; !! throws if
        // it is still null.
        intent.putExtra("name", e.get()!!.text.toString())
        fragment.startActivity(intent)
    }
}
