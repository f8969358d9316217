/*
 * Swings each view from its top-left corner, starting rotated 70×idx degrees, then animates by
 * −70×idx back to the angle of zero set in initView.
 */
package com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class FanEffect implements JazzyEffect {

	@Override
	public void initView(View view, int position, int idx) {
		view.setPivotX(0);
		view.setPivotY(0);
		view.setRotation(70 * idx);
	}

	@Override
	public void setupAnimation(View view, int position, int idx, ViewPropertyAnimator animator) {
		animator.rotationBy(-70 * idx);
	}
}
