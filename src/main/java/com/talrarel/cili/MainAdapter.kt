/*
 * Shows the names of Ed2kData items in a list view. Each item_1 row is inflated once and then
 * reused, with its name TextView cached in a ViewHolder.
 */
package com.talrarel.cili

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import java.util.ArrayList

class MainAdapter(var context: Context) : BaseAdapter() {

    var ed2kDataList: ArrayList<Ed2kData> = ArrayList()

    class ViewHolder {
        var name: TextView? = null
    }

    override fun getView(position: Int, convertViewOrigin: View?, parent: ViewGroup?): View? {
        var convertView = convertViewOrigin
        val holder: ViewHolder
        if (convertView != null) {
            // A recycled row already carries the holder stored in the else branch, so its TextView
            // is not looked up again.
            holder = convertView.tag as ViewHolder
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_1, null)
            holder = ViewHolder()
            holder.name = convertView?.findViewById(R.id.name) as TextView
            // Keeping the holder in the view's tag lets the recycled branch skip findViewById.
            convertView.tag = holder
        }

        holder.name!!.setText(ed2kDataList[position].name)

        return convertView
    }

    override fun getItem(position: Int): Any? {
        return ed2kDataList[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return ed2kDataList.size
    }
}
