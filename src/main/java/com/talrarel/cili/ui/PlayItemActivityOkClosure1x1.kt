/*
 * Fills the activity's header text views and poster image from the loaded info, then turns each
 * play list into a padded GridView page. The pages are collected in order and given to a pager
 * adapter, and the scrollable tab layout is tied to that pager before the content is shown.
 */
package com.talrarel.cili.ui

import android.support.design.widget.TabLayout
import android.widget.GridView
import com.squareup.picasso.Picasso
import com.talrarel.cili.TabsAdapter
import com.talrarel.cili.YoukuMode
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

// Shows the loaded info on the activity and builds one grid page per play list
class PlayItemActivityOkClosure1x1(val owner: PlayItemActivityOkClosure,
                         val info: AtomicReference<YoukuMode.Info?>,
                       val items: AtomicReference<ArrayList<YoukuMode.PlayItem>?>) : (PlayItemActivity) -> Unit{
    /**
     * The parameter is unused, and every view is reached through owner.activity. Both info and
     * items must hold values, or the !! reads throw NullPointerException.
     */
    override fun invoke(it: PlayItemActivity) {
        owner.activity.apply {
            name.text = info.get()!!.name
            update.text = info.get()!!.update
            type.text = info.get()!!.type
            zhuyan.text = info.get()!!.zhuyan
            diqu.text = info.get()!!.diqu
            Picasso.with(this).load(info.get()!!.bitmap).into(bitmap)

            val views = AtomicReference<ArrayList<android.view.View>?>(ArrayList())
            items.get()!!.forEach {
                val l = GridView(this).apply {
                    // A list with three entries gets three columns and fits one row, while four or
                    // more entries get four columns.
                    if(it.datas.size < 4){
                        numColumns = 3
                    }else{
                        numColumns = 4
                    }
                    horizontalSpacing = owner.activity.dip(10)
                    verticalSpacing = owner.activity.dip(10)
                    padding = owner.activity.dip(10)
                    val t = TabsAdapter(owner.activity).apply {
                        data = it
                        notifyDataSetChanged()
                    }
                    adapter = t
                    onItemClickListener = PlayItemActivityOkClosure1x1x1(this@PlayItemActivityOkClosure1x1)
                }
                views.get()!!.add(l)
            }
            tab.tabMode = TabLayout.MODE_SCROLLABLE
            viewPager.adapter = PlayItemActivityOkClosure1x1x2(this@PlayItemActivityOkClosure1x1, views)
            // This runs after the pager adapter is set, so the tabs are built from these pages.
            tab.setupWithViewPager(viewPager)
            // The loading view switches to the content only once everything is in place.
            loadView.showContent()
        }
    }
}
