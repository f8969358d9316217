package com.twotoasters.jazzylistview;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * An animation for a row that scrolls into view; idx is the scroll direction, 1 when the row comes
 * in at the bottom and -1 at the top.
 */
public interface JazzyEffect {

    /** Puts the row in the state that its animation starts from. */
    void initView(View view, int position, int idx);

    /** Adds to the row's animator the changes that bring it back to rest. */
    void setupAnimation(View view, int position, int idx, ViewPropertyAnimator animator);
}
