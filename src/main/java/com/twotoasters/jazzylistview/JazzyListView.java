/*
 * Picks one of six row effects from a layout attribute and registers itself as its own scroll
 * listener. Each onScroll call compares the new visible range with the range kept from the
 * previous call, then passes each newly shown row to animateRow. That method sets the row's start
 * state through the effect and runs the row's animator back to rest. The kept range starts at -1,
 * so rows of the first layout never animate.
 */
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.keyboardlite.english.dvorak.free.R;
import com.twotoasters.jazzylistview.effects.CardsEffect;
import com.twotoasters.jazzylistview.effects.FanEffect;
import com.twotoasters.jazzylistview.effects.FlyEffect;
import com.twotoasters.jazzylistview.effects.HelixEffect;
import com.twotoasters.jazzylistview.effects.ReverseFlyEffect;
import com.twotoasters.jazzylistview.effects.TwirlEffect;

/**
 * A ListView that animates the rows that scroll into view with the effect that its layout names
 * through the effect attribute.
 */
public class JazzyListView extends ListView implements AbsListView.OnScrollListener {

    private final JazzyEffect effect;

    /**
     * Visible range from the previous onScroll call; -1 until a call with rows stores one.
     */
    private int firstVisible = -1;

    private int lastVisible = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JazzyListView);
        // The attribute indexes this array in order, from 0 for Cards to 5 for Twirl, and defaults
        // to 0; it is read before the array is recycled.
        effect = new JazzyEffect[] {new CardsEffect(), new FanEffect(), new FlyEffect(), new HelixEffect(),
                new ReverseFlyEffect(), new TwirlEffect()}
                [array.getInt(R.styleable.JazzyListView_effect, 0)];
        array.recycle();
        // A ListView holds one scroll listener, so setting another later stops the animations.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no rows there is nothing to animate, and the kept range stays as it was.
        if (visibleItemCount == 0) {
            return;
        }
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        // The rows of the first layout are in view already; only those that scroll in animate.
        if (lastVisible != -1) {
            // Old range 2..7 and new range 0..5 animate rows 0 and 1 with idx -1; the min stops at
            // the new last row when a jump clears the old range entirely.
            for (int position = firstVisibleItem; position < Math.min(firstVisible, lastVisibleItem + 1); position++) {
                animateRow(position - firstVisibleItem, position, -1);
            }
            // Old range 0..5 and new range 2..7 animate rows 6 and 7, which are children 4 and 5.
            for (int position = Math.max(lastVisible + 1, firstVisibleItem); position <= lastVisibleItem; position++) {
                animateRow(position - firstVisibleItem, position, 1);
            }
        }
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
    }

    private void animateRow(int childIndex, int position, int idx) {
        View row = getChildAt(childIndex);
        // initView must run first, because setupAnimation adds By changes to the values it sets.
        effect.initView(row, position, idx);
        ViewPropertyAnimator animator = row.animate();
        effect.setupAnimation(row, position, idx, animator);
        animator.start();
    }
}
