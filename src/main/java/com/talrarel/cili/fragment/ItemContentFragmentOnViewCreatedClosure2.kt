/*
 * Handles a tap on a list item by taking the tapped entry's href from the fragment's adapter and
 * opening PlayItemActivity with it under the "url" extra.
 */
package com.talrarel.cili.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.talrarel.cili.ui.PlayItemActivity

class ItemContentFragmentOnViewCreatedClosure2(private val fragment: ItemContentFragment): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(fragment.context, PlayItemActivity::class.java)
        Log.v("(adapter as Video2Adapter).Data[i].href", fragment.adapter!!.data[position].href)
        // The adapter must be set and its data must hold this position; otherwise the !! or the
        // index lookup throws.
        intent.putExtra("url", fragment.adapter!!.data[position].href)
        fragment.context.startActivity(intent)
    }
}
