/*
 * Rebuilds MusicPlaybackTrackClass objects from parcels through its Parcel constructor, and makes
 * typed arrays for the Parcelable framework.
 */
package com.oblatix.photos.albulm.aidlhelpers;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicPlaybackTrackCreator implements Parcelable.Creator<MusicPlaybackTrackClass> {
	@Override
	public MusicPlaybackTrackClass createFromParcel(Parcel in) {
		return new MusicPlaybackTrackClass(in);
	}

	@Override
	public MusicPlaybackTrackClass[] newArray(int size) {
		return new MusicPlaybackTrackClass[size];
	}
}
