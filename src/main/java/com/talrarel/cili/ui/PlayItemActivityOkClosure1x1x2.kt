/*
 * Feeds a ViewPager from two parallel lists: the page count and titles come from outer.items, and
 * the page views come from the list in views, so both lists must hold the same number of entries
 * in the same order.
 */
package com.talrarel.cili.ui

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicReference

internal class PlayItemActivityOkClosure1x1x2(
    private val outer: PlayItemActivityOkClosure1x1,
    private val views: AtomicReference<ArrayList<View>?>
) : PagerAdapter() {
    override fun isViewFromObject(view: View?, obj: Any?): Boolean {
        // instantiateItem returns the page view itself as the page's key, so a view belongs to a
        // key only when the two are equal.
        return view == obj
    }

    override fun getCount(): Int {
        return outer.items.get()!!.size
    }

    override fun instantiateItem(
        container: ViewGroup?,
        position: Int
    ): Any? {
        (container as ViewPager).addView(views.get()!![position])
        return views.get()!![position]
    }

    override fun destroyItem(
        container: ViewGroup?,
        position: Int,
        obj: Any?
    ) {
        (container as ViewPager).removeView(views.get()!![position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return outer.items.get()!![position].tag
    }
}
