/*
 * Scroll listener that asks the fragment for its next page when the list end is visible, using the
 * fragment's isLoad flag to block further loads while it stays true.
 */
package com.talrarel.cili.fragment

import android.widget.AbsListView

class ItemContentFragmentOnViewCreatedClosure(private val fragment:ItemContentFragment): AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount:Int) {

        // load the next page once the last item is visible
        if (firstVisibleItem+visibleItemCount==totalItemCount&&!fragment.isLoad) {
            // Set before getListData so repeated onScroll calls at the bottom start no second
            // load; an empty list (0+0==0) also triggers one.
            fragment.isLoad = true
            fragment.getListData()
        }

    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

    }

}
