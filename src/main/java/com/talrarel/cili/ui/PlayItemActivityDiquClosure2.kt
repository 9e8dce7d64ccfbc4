/*
 * A function object that looks up the activity's diqu view on each call.
 */
package com.talrarel.cili.ui

import android.view.View
import android.widget.TextView
import com.talrarel.cili.R

class PlayItemActivityDiquClosure2(private val activity: PlayItemActivity) : () -> TextView {
    override fun invoke(): TextView {
        // The non-null cast throws if the view is missing or isn't a TextView.
        return activity.findViewById(R.id.diqu) as TextView
    }
}
