/*
 * Details screen: onCreate sets the layout and starts the page load as Anko async background work.
 * The text views, poster, tab strip, view pager and loading view each resolve lazily through their
 * own initializer on first access. LoadPlayUrl likewise looks up one episode's address off the
 * main thread, and openInPlayerApp passes an address to whatever app handles ACTION_VIEW.
 */
package com.talrarel.cili.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.talrarel.cili.R
import org.jetbrains.anko.async

// A film's details and its episodes, one tab a play source
class PlayItemActivity : AppCompatActivity() {
    val name by lazy(PlayItemActivityNameClosure2(this))
    val update by lazy(PlayItemActivityUpdateClosure2(this))
    val type by lazy(PlayItemActivityTypeClosure2(this))
    val zhuyan by lazy(PlayItemActivityZhuyanClosure2(this))
    val diqu by lazy(PlayItemActivityDiquClosure2(this))
    val bitmap by lazy(PlayItemActivityBitmapClosure2(this))
    val tab by lazy(PlayItemActivityTabClosure2(this))
    val viewPager by lazy(PlayItemActivityViewPagerClosure2(this))
    val loadView by lazy(PlayItemActivityLoadViewClosure2(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_item)
        async(PlayItemActivityOkClosure(this))
    }

    fun LoadPlayUrl(vid: String, tag: String) {
        async(PlayItemActivityLoadPlayUrlClosure(this, tag, vid))
    }

    // Hands the address to the phone's player app
    fun openInPlayerApp(url: String): Boolean {
        // Any exception from startActivity, such as no app handling the address, gives false
        // instead of a crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
