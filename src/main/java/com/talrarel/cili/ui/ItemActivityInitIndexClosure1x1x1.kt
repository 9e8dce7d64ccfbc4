/*
 * Backs a view pager with one content fragment per entry in the activity's classes list, handing
 * each fragment its entry's url under "id" and using the entry's name as the page title.
 */
package com.talrarel.cili.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.talrarel.cili.fragment.ItemContentFragment

class ItemActivityInitIndexClosure1x1x1(private val activity: ItemActivity, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment? {
        // Only the first page is built with true.
        val fragment = if (position == 0)
            ItemContentFragment(true)
        else
            ItemContentFragment(false)
        val bundle = Bundle()
        // Position indexes classes directly, so it must stay below getCount().
        bundle.putString("id", activity.classes[position].url)
        fragment.arguments = bundle
        return fragment

    }

    override fun getCount(): Int {
        return activity.classes.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return activity.classes[position].name
    }
}
