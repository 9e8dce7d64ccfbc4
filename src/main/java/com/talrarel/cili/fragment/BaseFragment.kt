/*
 * Shows a list screen: the inflated layout's RecyclerView gets a vertical layout manager, an
 * adapter is created, and loading starts in the background right after the view exists. The
 * fragment adds an options menu whose search item opens a dialog and passes its text field to a
 * closure.
 */
package com.talrarel.cili.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.EditText
import com.talrarel.cili.R
import com.talrarel.cili.adapter.MyRecyclerViewAdapter
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.async

class BaseFragment : Fragment() {
    var list: RecyclerView? = null
    var adapter: MyRecyclerViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater!!.inflate(R.layout.fragment,container,false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        list = view!!.findViewById(R.id.list) as RecyclerView
        list!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = MyRecyclerViewAdapter(context)
        // list and adapter are assigned first, so the load runs only after both exist.
        loadIndex()
    }
    fun loadIndex() {
        // Anko's async runs the closure on a background thread; the closure receives this
        // fragment.
        async(BaseFragmentLoadIndexClosure(this))
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_base, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        //处理菜单项所选择项的处理
        when (item!!.itemId) {
            R.id.action_search -> {
                val a= AlertDialog.Builder(context)
                val v=View.inflate(context,R.layout.activity_webview,null)
                val name=AtomicReference<EditText?>()
                // The AtomicReference carries the dialog's EditText to the button closure.
                name.set(v.findViewById(R.id.name) as EditText)
                a.setTitle("搜索").setView(v).setNegativeButton("确定",BaseFragmentOnOptionsItemSelectedClosure(this, name)).show()
            }
        }

        // Returns the superclass result rather than true, so the search item is not reported as
        // handled here.
        return super.onOptionsItemSelected(item)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
