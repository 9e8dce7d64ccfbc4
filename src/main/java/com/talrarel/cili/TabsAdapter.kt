/*
 * Shows the entries of a YoukuMode.PlayItem's datas list as rows, with each row displaying one
 * entry's name in the title view of item_5. Count, item lookup and row text all read data.datas
 * with a non-null assertion, so it must be set before the list asks for rows.
 */
package com.talrarel.cili

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class TabsAdapter(var context: Context) : BaseAdapter() {
    /**
     * Assigning a new value here has no setter logic, so the list is not told to redraw by this
     * class.
     */
    var data = YoukuMode.PlayItem()

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var convertView = convertView
        // The holder starts out null, so every call inflates a fresh row view.
        var mHolder: ViewHolder? = null
        if (null != mHolder) {
            mHolder = convertView!!.tag as ViewHolder
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_5, null)
            mHolder = ViewHolder()
            mHolder.name = convertView.findViewById(R.id.title) as TextView
            convertView.tag = mHolder
        }

        // The position indexes datas directly, so it must be below getCount(): with 3 entries,
        // only positions 0 to 2 are valid.
        mHolder.name!!.text = data.datas!![position].name

        return convertView
    }

    override fun getItem(position: Int): Any? {
        return data.datas!![position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports the same id, 0, whatever its position.
        return 0
    }

    override fun getCount(): Int {
        return data.datas!!.size
    }

    /**
     * Holds a row's title view and is stored as that row's tag.
     */
    class ViewHolder {
        var name: TextView? = null
    }

}
