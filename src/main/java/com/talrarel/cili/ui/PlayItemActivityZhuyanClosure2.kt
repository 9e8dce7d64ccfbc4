/*
 * Wraps a lookup of the activity's zhuyan view in a no-argument function that returns it as a
 * TextView.
 */
package com.talrarel.cili.ui

import android.view.View
import android.widget.TextView
import com.talrarel.cili.R

class PlayItemActivityZhuyanClosure2(private val activity: PlayItemActivity) : Function0<TextView> {
    override fun invoke(): TextView {
        // The non-null cast throws if no view has this id or the view is not a TextView.
        return activity.findViewById(R.id.zhuyan) as TextView
    }
}
