package com.talrarel.cili.ui

import android.support.design.widget.TabLayout
import com.talrarel.cili.R
import kotlin.jvm.internal.Lambda

class ItemActivityTabClosure2(private val activity: ItemActivity) : Lambda<TabLayout>(0), Function0<TabLayout> {
    override operator fun invoke() = activity.findViewById(R.id.tablayout) as TabLayout
}
