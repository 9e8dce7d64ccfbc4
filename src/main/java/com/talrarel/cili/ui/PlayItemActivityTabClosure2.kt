/*
 * Wraps a PlayItemActivity as a no-argument function that finds its tab layout view each time it
 * is called.
 */
package com.talrarel.cili.ui

import android.support.design.widget.TabLayout
import com.talrarel.cili.R

class PlayItemActivityTabClosure2(private val activity: PlayItemActivity) : () -> TabLayout {

    override fun invoke(): TabLayout {
        // The cast throws if no view has this id or the view is not a TabLayout.
        return activity.findViewById(R.id.tablayout) as TabLayout
    }
}
