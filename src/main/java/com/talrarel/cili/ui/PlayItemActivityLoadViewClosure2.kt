/*
 * Wraps the activity's loading-view lookup as a function, resolving it anew on each call.
 */
package com.talrarel.cili.ui

import android.view.View
import com.drasavia.mobile.loadingview.AloadingView
import com.talrarel.cili.R

class PlayItemActivityLoadViewClosure2(private val activity: PlayItemActivity) : () -> AloadingView {
   override fun invoke(): AloadingView {
       // The cast throws if the view is missing or of another type.
       return activity.findViewById(R.id.loadingview) as AloadingView
   }
}
