/*
 * Carries one track entry (track id, the id and kind of its source, and a position) across process
 * boundaries as an Android Parcelable. The Parcel constructor reads the same four fields that
 * writeToParcel writes, and CREATOR hands incoming parcels to that constructor.
 */
package com.oblatix.photos.albulm.aidlhelpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblatix.photos.albulm.playback.PlaybackSourceType;

public class MusicPlaybackTrackClass implements Parcelable {
	public long trackId;
	public long sourceId;
	public PlaybackSourceType sourceType;
	public int position;

	public MusicPlaybackTrackClass(Parcel in) {
		trackId = in.readLong();
		sourceId = in.readLong();
		sourceType = PlaybackSourceType.fromCode(in.readInt());
		position = in.readInt();
	}

	public static final Creator<MusicPlaybackTrackClass> CREATOR = new MusicPlaybackTrackCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		boolean ret = super.equals(o);

		if (o instanceof MusicPlaybackTrackClass) {
			MusicPlaybackTrackClass mptc = (MusicPlaybackTrackClass)o;
			if (mptc != null) {
				ret = trackId == mptc.trackId  &&  sourceId == mptc.sourceId  &&
						sourceType == mptc.sourceType  &&  position == mptc.position;
			}
		}

		return ret;
	}

	@Override
	public int hashCode() {
		// The same four fields as equals, so equal tracks share a hash.
		return java.util.Objects.hash(trackId, sourceId, sourceType, position);
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The order must match the Parcel constructor: two longs, the source type's int code, then
		// the position. fromCode turns that code back into the enum when reading.
		dest.writeLong(trackId);
		dest.writeLong(sourceId);
		dest.writeInt(sourceType.code);
		dest.writeInt(position);
	}
}
