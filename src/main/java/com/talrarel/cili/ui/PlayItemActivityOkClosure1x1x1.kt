package com.talrarel.cili.ui

import android.view.View
import android.widget.AdapterView
import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.toast

internal class PlayItemActivityOkClosure1x1x1(val outer: PlayItemActivityOkListener) :
        AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        val o = adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo
        outer.outer.outer.toast(o.tag!!)
        if (o.tag.equals("xigua")) {
            outer.outer.outer.joinQQGroup(o.url!!)
        } else if (o.tag.equals("jjvod")) {
            outer.outer.outer.joinQQGroup(o.url!!)
        } else {
            outer.outer.outer.LoadPlayUrl(
                (adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo).url!!,
                (adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo).tag!!
            )
        }
    }

}
