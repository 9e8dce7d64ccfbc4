/*
 * Gives the enclosing closure's ItemActivity a pager adapter and a scrollable tab strip when
 * invoked.
 */
package com.talrarel.cili.ui

import android.support.design.widget.TabLayout

// Attaches the pager adapter and links the tabs to the pager.
class ItemActivityInitIndexClosure1x1(private val outer: ItemActivityInitIndexClosure) : ((ItemActivity) -> Unit) {
    override fun invoke(it: ItemActivity) {
        outer.activity.viewPager.adapter = ItemActivityInitIndexClosure1x1x1(
            outer.activity,
            outer.activity.supportFragmentManager
        )
        // A limit of classes.size keeps the adapter's pages alive off-screen instead of recreating
        // them on swipe.
        outer.activity.viewPager.offscreenPageLimit = outer.activity.classes.size
        // Runs after the adapter is set, since the tabs are built from that adapter's pages.
        outer.activity.tab.setupWithViewPager(outer.activity.viewPager)
        outer.activity.tab.tabMode = TabLayout.MODE_SCROLLABLE
    }
}
