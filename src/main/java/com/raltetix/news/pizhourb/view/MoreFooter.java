/*
 * A centered TextView with 12 dp of padding above and below; loading and reset only swap its text.
 */
package com.raltetix.news.pizhourb.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.raltetix.news.pizhourb.R;
import com.totyu.lib.util.DensityUtils;

/**
 * The list footer: it says that more can be loaded, or that the next page is loading.
 */
public class MoreFooter extends TextView {

    public MoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
        // Starts with the idle text, so a new footer reads as more to load.
        reset();
    }

    public void loading() {
        setText(R.string.more_loading);
    }

    public void reset() {
        setText(R.string.more_idle);
    }
}
