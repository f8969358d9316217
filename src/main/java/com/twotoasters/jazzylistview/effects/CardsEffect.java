/*
 * Starts each view flipped 90×idx degrees about its horizontal center axis and pushed down one
 * view height per idx unit, then animates by the exact negatives. For example, with idx 1 and a
 * height of 100 it goes from 90° and 100 px back to 0.
 */
package com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class CardsEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int idx) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setRotationX(90 * idx);
        view.setTranslationY((view.getHeight() * idx));
    }

    @Override
    public void setupAnimation(View view, int position, int idx, ViewPropertyAnimator animator) {
        animator.rotationXBy(-90 * idx).translationYBy((-view.getHeight() * idx));
    }
}
