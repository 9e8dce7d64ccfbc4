/*
 * Function object that finds the activity's ViewPager each time it is called.
 */
package com.talrarel.cili.ui

import android.support.v4.view.ViewPager
import com.talrarel.cili.R

class ItemActivityViewPagerClosure2(private val activity: ItemActivity) : () -> ViewPager {
    override fun invoke(): ViewPager {
        // The cast throws if the view is missing or not a ViewPager.
        return activity.findViewById(R.id.viewpager) as ViewPager
    }
}
