/*
 * Starts each view tilted on three axes (X 80°, Y 70×idx°, Z 10°), pivoting at half its width on
 * both pivot coordinates. It then animates by the negative of each angle so all three return to 0.
 */
package com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class TwirlEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int idx) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getWidth() / 2);
        view.setRotationX(80);
        view.setRotationY(70 * idx);
        view.setRotation(10);
    }

    @Override
    public void setupAnimation(View view, int position, int idx, ViewPropertyAnimator animator) {
        animator.rotationXBy(-80).rotationYBy(-70 * idx).rotationBy(-10);
    }
}
