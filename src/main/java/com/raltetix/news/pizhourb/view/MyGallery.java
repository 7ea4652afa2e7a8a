/*
 * A Gallery that drives itself with a main-thread Handler. mTurn advances the selection and
 * reposts itself, so one chain of posts runs until stopTimer removes it.
 */
package com.raltetix.news.pizhourb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The headline gallery. Between startTimer and stopTimer it turns to the next headline every few
 * seconds, which fires the selection listener as a swipe would.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

    private static final long TURN_DELAY_MS = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 0) {
                // Wraps to the first item: with 3 items, position 2 turns to (2 + 1) % 3 = 0.
                setSelection((getSelectedItemPosition() + 1) % getCount());
            }
            mHandler.postDelayed(this, TURN_DELAY_MS);
        }
    };

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // Removing the callback first keeps repeated starts from running two chains at once.
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, TURN_DELAY_MS);
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTurn);
    }
}
