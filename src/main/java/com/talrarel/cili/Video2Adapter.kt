/*
 * Supplies movie rows for an Android list or grid, taking items from the mutable data list. Each
 * getView call inflates item_3, sets the title text and has Picasso load the item's image into the
 * icon view. In home mode the row count is fixed at six whatever data holds.
 */
package com.talrarel.cili

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

class Video2Adapter(var context: Context, var IsHome: Boolean) : BaseAdapter() {

    var data: ArrayList<YoukuMode.MovieItem> = arrayListOf()

    class ViewHolder() {

        var name: TextView? = null

        var icon: ImageView? = null

    }

    /**
     * Returns null for every position, and getItemId returns 0, so callers must read rows from
     * data directly.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return when (IsHome) {
            // Home mode needs at least six items in data, or getView's data[position] throws
            // IndexOutOfBoundsException.
            true -> 6
            else -> data.size
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var convertView = convertView

        // Always null, so a fresh row view is inflated on every call.
        val viewHolder: ViewHolder? = null

        val holder: ViewHolder

        if (viewHolder != null) {
            holder = convertView!!.tag as ViewHolder
        } else {

            // With a null parent the root layout params from item_3 are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_3, null)

            holder = ViewHolder()
            holder.name = convertView.findViewById(R.id.title) as TextView
            holder.icon = convertView.findViewById(R.id.icon) as ImageView
            convertView.tag = holder
        }

        holder.name!!.text = data[position].name

        // The image loads asynchronously, scaled to 150 by 150 pixels, and a2345 is shown if
        // loading fails.
        Picasso.with(context)
            .load(data[position].img)
            .resize(150, 150)
            .error(R.drawable.a2345)
            .into(holder.icon)

        return convertView!!
    }

}
