package com.talrarel.cili.ui

import android.view.View
import android.widget.AdapterView
import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.toast

internal class PlayItemActivityOkClosure1x1x1(val outer: PlayItemActivityOkClosure1x1) :
        AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        val o = adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo
        outer.owner.activity.toast(o.tag!!)
        if (o.tag.equals("xigua")) {
            outer.owner.activity.joinQQGroup(o.url!!)
        } else if (o.tag.equals("jjvod")) {
            outer.owner.activity.joinQQGroup(o.url!!)
        } else {
            outer.owner.activity.LoadPlayUrl(
                (adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo).url!!,
                (adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo).tag!!
            )
        }
    }

}
