/*
 * Lists the kinds of playback source, each with a fixed int code for serializing. fromCode maps a
 * code back and throws on unknown codes.
 */
package com.oblatix.photos.albulm.playback;

public enum PlaybackSourceType {
	NA(0), Artist(1), Album(2), Playlist(3);
	public final int code;

	private PlaybackSourceType(int code) {
		this.code = code;
	}

	public static PlaybackSourceType fromCode(int code) {
		for (PlaybackSourceType type : PlaybackSourceType.values())
			if (type.code == code)
				return type;

		throw new IllegalArgumentException("Unrecognized id: " + code);
	}
}
