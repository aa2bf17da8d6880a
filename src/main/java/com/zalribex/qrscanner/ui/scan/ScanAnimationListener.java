/*
 * Ties the scan fragment's firstResultPending flag to an animation: the flag is cleared when the
 * animation starts, set when it ends, and left as is on each repeat, so it reads true only after a
 * run has finished.
 */
package com.zalribex.qrscanner.ui.scan;

import android.view.animation.Animation;

public final class ScanAnimationListener implements Animation.AnimationListener {
	public final ScanFragment scanFragment;

	public ScanAnimationListener(ScanFragment scanFragment) {
		this.scanFragment = scanFragment;
	}

	@Override // android.view.animation.Animation.AnimationListener
	public final void onAnimationEnd(Animation animation) {
		this.scanFragment.firstResultPending = true;
	}

	@Override // android.view.animation.Animation.AnimationListener
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override // android.view.animation.Animation.AnimationListener
	public final void onAnimationStart(Animation animation) {
		this.scanFragment.firstResultPending = false;
	}
}
