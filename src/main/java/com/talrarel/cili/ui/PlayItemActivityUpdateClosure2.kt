/*
 * Wraps a lookup of the activity's update TextView as a zero-argument function.
 */
package com.talrarel.cili.ui

import android.widget.TextView
import com.talrarel.cili.R

class PlayItemActivityUpdateClosure2(private val activity: PlayItemActivity) : () -> TextView {
    /**
     * Looks up anew on each call; the cast throws if the view is missing or not a TextView.
     */
    override fun invoke(): TextView = activity.findViewById(R.id.update) as TextView
}
