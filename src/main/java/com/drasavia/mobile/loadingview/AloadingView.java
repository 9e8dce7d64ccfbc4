/*
 * A frame layout that, once inflated, hides every child declared in its layout and shows a centred
 * progress bar in their place. It also holds a retry text and an empty text, both added at the
 * same centred spot but kept hidden. showContent() reverses this: the three own views go GONE and
 * every other child becomes VISIBLE. The own views are created in the constructor but only join
 * the layout in onFinishInflate, so the hiding loop there sees just the inflated children.
 */
package com.drasavia.mobile.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Shows a loading indicator instead of its content until showContent()
public class AloadingView extends FrameLayout {
    private final View mLoadingView;
    private final TextView mRetryView;
    private final TextView mEmptyView;
    View.OnClickListener mOnRetryClickListener;
    View.OnClickListener mOnEmptyClickListener;

    public AloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mRetryView = new TextView(context);
        mRetryView.setText("加载失败，点击重试");
        mRetryView.setOnClickListener(new AloadingViewClosure(this));
        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无数据");
        mEmptyView.setOnClickListener(new AloadingViewClosure2(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mLoadingView, params);
        addView(mRetryView, params);
        addView(mEmptyView, params);
        // addView leaves a new view visible, so the retry and empty texts are hidden here and only
        // the progress bar stays on screen.
        mRetryView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean own = child == mLoadingView || child == mRetryView || child == mEmptyView;
            child.setVisibility(own ? GONE : VISIBLE);
        }
    }
}
