/*
 * Wraps the lookup of the activity's bitmap ImageView as a no-argument function.
 */
package com.talrarel.cili.ui

import android.widget.ImageView
import com.talrarel.cili.R

class PlayItemActivityBitmapClosure2(val activity:PlayItemActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        // Searches the view tree on every call instead of caching the view.
        return activity.findViewById(R.id.bitmap) as ImageView
    }
}
