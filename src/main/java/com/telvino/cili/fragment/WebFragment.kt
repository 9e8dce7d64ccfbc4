/*
 * Shows a text field and adds a send item to the host's options menu. Choosing send copies the
 * field's text into a new record and saves it, passing a callback object that holds this fragment.
 */
package com.telvino.cili.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.telvino.cili.R
import com.telvino.cili.bean.KPXJG

// Feedback: the text typed here is sent from the options menu
class WebFragment : Fragment() {
    var name: EditText? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.activity_webview, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the host never calls onCreateOptionsMenu, so the send item would not
        // appear.
        setHasOptionsMenu(true)
        name = view!!.findViewById(R.id.name) as EditText
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_web, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // name is set in onViewCreated, which runs before the menu can be used. An empty field
        // still saves a record whose content is empty.
        if (item!!.itemId == R.id.action_send) {
            val kpxjg = KPXJG()
            kpxjg.content = name!!.text.toString()
            kpxjg.save(context, WebFragmentOnOptionsItemSelectedClosure(this))
        }
        return super.onOptionsItemSelected(item)
    }
}
