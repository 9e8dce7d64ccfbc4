/*
 * Gives the activity's ViewPager as a no-argument function, looking it up by id on each call.
 */
package com.talrarel.cili.ui

import com.talrarel.cili.R

class PlayItemActivityViewPagerClosure2(private val activity: PlayItemActivity) : () -> android.support.v4.view.ViewPager {
    /**
     * The lookup runs again on every invoke, and the cast throws if no matching ViewPager is
     * found.
     */
    override fun invoke(): android.support.v4.view.ViewPager = activity.findViewById(R.id.viewpager) as android.support.v4.view.ViewPager
}
