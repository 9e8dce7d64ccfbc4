package com.talrarel.cili.ui

import android.view.View
import android.widget.TextView
import com.talrarel.cili.R

/**
 * 获取 PlayItemActivity 中的类型文本控件。
 */
class PlayItemActivityTypeClosure2(private val activity: PlayItemActivity) : () -> TextView {
    /**
     * Searches the activity's views afresh on each call; nothing is cached.
     */
    override fun invoke(): TextView {
        // Throws if no view has this id or it is not a TextView.
        return activity.findViewById(R.id.type) as TextView
    }
}
