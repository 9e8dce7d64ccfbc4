/*
 * Click listener for the inner list of one adapter row; the row index is fixed at construction and
 * the clicked index arrives with each click.
 */
package com.talrarel.cili.adapter

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.talrarel.cili.ui.PlayItemActivity

class MyRecyclerViewAdapterOnBindViewHolderClosure(private val adapter: MyRecyclerViewAdapter, private val position: Int) :
        AdapterView.OnItemClickListener{

    // Opens the clicked movie of this class item in the player screen
    override fun onItemClick(parent: AdapterView<*>?, view: View?, itemPosition: Int, id: Long) {
        val intent = Intent(adapter.context, PlayItemActivity::class.java)
        // position picks the outer row and itemPosition the entry inside it; a null datas throws
        // here.
        intent.putExtra("url",adapter.data[position].datas!![itemPosition].href)
        adapter.context.startActivity(intent)
    }
}
