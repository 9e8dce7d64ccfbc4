/*
 * Looks up the activity's TabLayout by id each time it is invoked, without caching.
 */
package com.talrarel.cili.ui

import android.support.design.widget.TabLayout
import com.talrarel.cili.R

class ItemActivityTabClosure2(private val activity: ItemActivity) : () -> TabLayout {
    /**
     * The cast throws if no view has this id or it is not a TabLayout.
     */
    override operator fun invoke() = activity.findViewById(R.id.tablayout) as TabLayout
}
