/*
 * Sets a fixed 180° turn about the Y axis regardless of idx, then turns by 180×idx: with idx 1 it
 * ends at 360°, and with −1 at 0°.
 */
package com.twotoasters.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.twotoasters.jazzylistview.JazzyEffect;

public class HelixEffect implements JazzyEffect {

	@Override
	public void initView(View view, int position, int idx) {
		view.setRotationY(180);
	}

	@Override
	public void setupAnimation(View view, int position, int idx, ViewPropertyAnimator animator) {
		animator.rotationYBy(180 * idx);
	}
}
