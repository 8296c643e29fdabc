/*
 * Ad listener that holds a Foldergrid_Activity; its load-failure callback does nothing, so a
 * failed ad load is silently ignored.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
	final Foldergrid_Activity activity;

	AdFailureListener(Foldergrid_Activity foldergrid_Activity) {
		this.activity = foldergrid_Activity;
	}

	@Override
	public void onAdFailedToLoad(int i) {
	}
}
