/*
 * Hosts the app's pages in one content area. The drawer listener and startup both switch pages
 * through toFragment, and an update check starts after the home page is queued.
 */
package com.talrarel.cili.ui

import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v7.app.AppCompatActivity
import com.talrarel.cili.R
import com.talrarel.cili.fragment.BaseFragment
import com.telvino.cili.fragment.WebFragment
import com.umeng.update.UmengUpdateAgent

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (findViewById(R.id.nav_view) as NavigationView).setNavigationItemSelectedListener(MainActivityOkClosure(this))
        toFragment(1)
        // The dialog listener is set before update is called, so it is already in place when the
        // check shows its dialog.
        UmengUpdateAgent.setDialogListener(MainActivityOkClosure2(this))
        UmengUpdateAgent.update(this)
    }

    // 1: the home page, 2: feedback
    fun toFragment(i: Int) {
        // Any value other than 2, including 1, gives the home page.
        val fragment = if (i == 2) WebFragment() else BaseFragment()
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
    }
}
