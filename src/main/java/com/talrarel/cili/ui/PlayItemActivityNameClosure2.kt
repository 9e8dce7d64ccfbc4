/*
 * Supplies the activity's name TextView through a no-argument function.
 */
package com.talrarel.cili.ui

import android.view.View
import android.widget.TextView
import com.talrarel.cili.R

class PlayItemActivityNameClosure2(
    private val activity: PlayItemActivity,
) : () -> TextView {
    override fun invoke(): TextView {
        // Searches on every call; the cast throws if the view is missing or not a TextView.
        return activity.findViewById(R.id.name) as TextView
    }
}
