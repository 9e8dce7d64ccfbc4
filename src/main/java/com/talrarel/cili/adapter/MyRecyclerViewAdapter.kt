/*
 * Feeds a vertical list where each row is one category: tapping the title opens that category's
 * own page, and the grid shows its films. The caller fills data, and each bind reads the entry at
 * that position and gives the grid a new adapter.
 */
package com.talrarel.cili.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.talrarel.cili.R
import com.talrarel.cili.Video2Adapter
import com.talrarel.cili.YoukuMode
import com.talrarel.cili.ui.ItemActivity

// One row a category of the home page: its title, and a grid of its first films
class MyRecyclerViewAdapter(var context: Context) : RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly, so a caller that changes it must
     * notify the adapter itself.
     */
    var data: ArrayList<YoukuMode.ClassItem> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById(R.id.title) as TextView
        val list = view.findViewById(R.id.list) as GridView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_2, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.title.text = item.Title
        holder.title.setOnClickListener {
            context.startActivity(Intent(context, ItemActivity::class.java).putExtra("Class", item.Tag))
        }
        // The grid gets a copy of the category's films, so its list is separate from the entry's
        // own list.
        holder.list.adapter = Video2Adapter(context, true).apply { data = ArrayList(item.datas) }
        holder.list.onItemClickListener = MyRecyclerViewAdapterOnBindViewHolderClosure(this, position)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
