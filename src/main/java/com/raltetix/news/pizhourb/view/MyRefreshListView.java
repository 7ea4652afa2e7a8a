/*
 * Pull to refresh built on dispatchTouchEvent. A down at the top records mDownY; moves below it
 * show the header, with text and padding taken from the pull distance; and the up chooses between
 * instantLoad and onRefreshHeaderComplete. mRefreshing blocks a new pull until
 * onRefreshHeaderComplete is called, and every event still goes on to the ListView.
 */
package com.raltetix.news.pizhourb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.pizhourb.R;
import com.totyu.lib.util.DensityUtils;
import com.totyu.lib.view.OnRefreshListener;

/**
 * A ListView that refreshes when it is pulled down from its top. Its header row shows the pull,
 * then that it is refreshing until onRefreshHeaderComplete; at rest the header has no height.
 */
public class MyRefreshListView extends ListView {

    private final TextView mHeaderText;

    /**
     * 60 dp in pixels; a pull this long or longer refreshes on release.
     */
    private final int mRefreshDistance;

    private OnRefreshListener mRefreshListener;

    // Where a pull began, or -1 when the touch did not start at the top of the list.
    private float mDownY = -1;

    private boolean mRefreshing;

    public MyRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshDistance = DensityUtils.dp2px(context, 60);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setVisibility(View.GONE);
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added as a header that cannot be selected, so it always sits above the rows and is not
        // clicked as an item.
        addHeaderView(header, null, false);
    }

    public void setOnRefreshHeaderListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Refreshes at once, as a pull that was let go would.
     */
    public void instantLoad(Context context) {
        mRefreshing = true;
        showHeader(R.string.refresh_loading, 0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(true);
        }
    }

    public void onRefreshHeaderComplete() {
        mRefreshing = false;
        mHeaderText.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched here rather than in onTouchEvent, so that a pull that starts on a child that
        // takes touches, such as the headline gallery, counts too.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts mid-list, or during a refresh, never counts as a pull.
                mDownY = !mRefreshing && atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && ev.getY() > mDownY) {
                    int pull = (int) (ev.getY() - mDownY);
                    // Example with a distance of 60 px: a down at 250 and a move to 280 give a
                    // pull of 30, the pull text and 15 px of padding; a move to 400 gives 150, the
                    // release text and 75 px.
                    showHeader(pull >= mRefreshDistance ? R.string.refresh_release : R.string.refresh_pull, pull / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDownY >= 0) {
                    // Only an up past the distance refreshes; a cancel, or a shorter up, hides the
                    // header again.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY >= mRefreshDistance) {
                        instantLoad(getContext());
                    } else {
                        onRefreshHeaderComplete();
                    }
                }
                // Cleared on every up or cancel, so the next gesture needs its own down.
                mDownY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the first row stands at the top edge: the header above it has no height at rest,
     * so the list may show it or not.
     */
    private boolean atTop() {
        // An empty list counts as being at the top.
        return getChildCount() == 0
                || getFirstVisiblePosition() <= getHeaderViewsCount() && getChildAt(0).getTop() >= getListPaddingTop();
    }

    private void showHeader(int textId, int topPadding) {
        mHeaderText.setText(textId);
        mHeaderText.setPadding(0, topPadding, 0, 0);
        mHeaderText.setVisibility(View.VISIBLE);
    }
}
