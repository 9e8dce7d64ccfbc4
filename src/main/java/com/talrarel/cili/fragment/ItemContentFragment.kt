/*
 * Shows a grid of videos for the category whose id comes in the fragment arguments, loading data
 * lazily the first time the fragment is visible to the user. Page setup happens in onViewCreated,
 * where the grid gets its adapter and the scroll and click listener closures. Loading starts from
 * setUserVisibleHint, which onActivityCreated also triggers when IsLoadData is true.
 */
package com.talrarel.cili.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.drasavia.mobile.loadingview.AloadingView
import com.talrarel.cili.R
import com.talrarel.cili.Video2Adapter
import org.jetbrains.anko.async

/**
 * When IsLoadData is true, onActivityCreated sets the hint itself, so this fragment can load
 * without a pager calling setUserVisibleHint.
 */
class ItemContentFragment(var IsLoadData: Boolean = false) : Fragment() {
    var mHasLoadedOnce = false
    var classUrl: String? = null
    var list: GridView? = null
    var loadingLayout: AloadingView? = null
    var isLoad = true
    var adapter: Video2Adapter? = null
    var page = 1
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // 可见，并且没有加载过
        if (isVisible && isVisibleToUser && !mHasLoadedOnce) {
            // Requires arguments with an "id" entry; without arguments the !! throws.
            classUrl = arguments!!.getString("id")
            // Set before fetching so repeated visibility changes never start a second first load.
            mHasLoadedOnce = true
            getListData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_item, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (IsLoadData) {
            userVisibleHint = true
        }
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view!!.findViewById(R.id.list) as GridView
        adapter = Video2Adapter(context, false)
        list!!.adapter = adapter
        list!!.setOnScrollListener(ItemContentFragmentOnViewCreatedClosure(this))
        list!!.onItemClickListener = ItemContentFragmentOnViewCreatedClosure2(this)
    }

    fun getListData() {
        // Anko's async runs the closure off the main thread.
        async(ItemContentFragmentGetListDataClosure(this))
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
