package com.talrarel.cili.adapter

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.talrarel.cili.YoukuMode
import com.talrarel.cili.ui.PlayItemActivity

class MyRecyclerViewAdapterOnBindViewHolderClosure(private val adapter: MyRecyclerViewAdapter, private val position: Int) :
        AdapterView.OnItemClickListener{

    // Opens the clicked movie of this class item in the player screen
    override fun onItemClick(parent: AdapterView<*>?, view: View?, itemPosition: Int, id: Long) {
        val it = Intent(adapter.context, PlayItemActivity::class.java)
        it.putExtra("url",(adapter.data[position].datas as ArrayList<YoukuMode.MovieItem>)[itemPosition].href)
        adapter.context.startActivity(it)
    }
}
