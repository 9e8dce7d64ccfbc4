/*
 * Handles a tap on a play-source list item: it shows the item's tag as a toast, then passes
 * "xigua" and "jjvod" URLs to openInPlayerApp and any other URL, with its tag, to LoadPlayUrl.
 */
package com.talrarel.cili.ui

import android.view.View
import android.widget.AdapterView
import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.toast

internal class PlayItemActivityOkClosure1x1x1(val outer: PlayItemActivityOkClosure1x1) :
        AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        val episode = adapterView.getItemAtPosition(i) as YoukuMode.PlayInfo
        // If the item has no tag, the tag!! here throws before any branch runs, so the later
        // comparisons never see null.
        outer.owner.activity.toast(episode.tag!!)
        if (episode.tag.equals("xigua")) {
            outer.owner.activity.openInPlayerApp(episode.url!!)
        } else if (episode.tag.equals("jjvod")) {
            outer.owner.activity.openInPlayerApp(episode.url!!)
        } else {
            outer.owner.activity.LoadPlayUrl(
                episode.url!!,
                episode.tag!!
            )
        }
    }

}
