/*
 * Handles navigation drawer selections for MainActivity. Two items close the drawer and switch to
 * fragment 1 or 2. A third closes the drawer and opens a dialog with a text field, whose text goes
 * to SearchActivity as the "name" extra.
 */
package com.talrarel.cili.ui

import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.talrarel.cili.R
import com.telvino.cili.ui.SearchActivity

/**
 * Each branch looks up drawer_layout through the wrapped activity and casts it to DrawerLayout,
 * and that cast throws if the view is missing or of another type.
 */
class MainActivityOkClosure(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_set -> {
                (activity.findViewById(com.telvino.cili.R.id.drawer_layout) as DrawerLayout).closeDrawers()
                activity.toFragment(1)
            }
            R.id.action_send -> {
                (activity.findViewById(com.telvino.cili.R.id.drawer_layout) as DrawerLayout).closeDrawers()
                activity.toFragment(2)
            }
            R.id.action_my -> {
                val builder = AlertDialog.Builder(activity)
                (activity.findViewById(com.telvino.cili.R.id.drawer_layout) as DrawerLayout).closeDrawers()
                val v = View.inflate(activity, R.layout.activity_webview, null)
                // The button lambda below captures this EditText, so its text is read when the
                // button is pressed, not when the dialog opens.
                val name = v.findViewById(R.id.name) as EditText
                builder.setTitle("搜索")
                        .setView(v)
                        .setNegativeButton("确定") { _, _ ->
                            val intent = Intent()
                            intent.setClass(activity, SearchActivity::class.java)
                            intent.putExtra("name", name.text.toString())
                            activity.startActivity(intent)
                        }.show()
            }
        }
        // Returns true for every id, unmatched ones included, so each selection counts as handled.
        return true
    }

}
