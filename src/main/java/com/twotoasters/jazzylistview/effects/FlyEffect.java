/*
 * Starts each view tipped −135×idx degrees about its horizontal center axis and two view heights
 * below its slot per idx unit. It then animates by the opposite amounts, so with idx 1 and a
 * height of 50 it moves from −135° and 100 px to 0.
 */
package com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class FlyEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int idx) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setRotationX(-135 * idx);
        view.setTranslationY(view.getHeight() * 2 * idx);
    }

    @Override
    public void setupAnimation(View view, int position, int idx, ViewPropertyAnimator animator) {
        animator.rotationXBy(135 * idx).translationYBy(-view.getHeight() * 2 * idx);
    }
}
