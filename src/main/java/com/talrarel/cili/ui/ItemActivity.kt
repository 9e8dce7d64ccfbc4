/*
 * Category screen: onCreate sets the layout, then starts its loading as Anko async background
 * work. The tab strip and view pager resolve lazily on first access, and classes starts as an
 * empty list.
 */
package com.talrarel.cili.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.talrarel.cili.R
import com.talrarel.cili.YoukuMode
import org.jetbrains.anko.async

// One tab a sub-class of the category named by the intent's "Class"
class ItemActivity : AppCompatActivity() {
    var classes: List<YoukuMode.ClassInfo> = ArrayList()
    val tab by lazy(ItemActivityTabClosure2(this))
    val viewPager by lazy(ItemActivityViewPagerClosure2(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item)
        async(ItemActivityInitIndexClosure(this))
    }
}
