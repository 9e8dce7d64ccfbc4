/*
 * Responds to clicks in Umeng's update dialog by acting on the MainActivity it wraps, choosing by
 * the integer button code alone.
 */
package com.talrarel.cili.ui

import com.umeng.update.UmengDialogButtonListener

class MainActivityOkClosure2(private val activity: MainActivity) : UmengDialogButtonListener {
    // Every button except 5 closes the activity.
    override fun onClick(which: Int) {
        when (which) {
            5 -> {
            }
            else -> activity.finish()
        }
    }
}
