/*
 * Builds a comma-separated, readable summary of an ExoPlayer Format. describe picks parts by track
 * kind: resolution for video, language plus channels and sample rate for audio, and language alone
 * otherwise. It then appends bitrate, id and MIME type. Each helper returns an empty string for a
 * missing value and join skips empty parts, so no stray commas appear.
 */
package com.oblatix.photos.albulm.playback;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Locale;

final class FormatDescriber {
	public static String describe(Format format) {
		String res = "";
		if (MimeTypes.isVideo(format.sampleMimeType)) {
			res = join(res, resolutionText(format));
		} else if (MimeTypes.isAudio(format.sampleMimeType)) {
			res = join(res, languageText(format));
			res = join(res, channelsAndRate(format));
		} else {
			res = join(res, languageText(format));
		}
		res = join(res, bitrateText(format));
		res = join(res, idText(format));
		res = join(res, mimeText(format));
		// If every part was empty, the text is "unknown".
		return res.length() == 0 ? "unknown" : res;
	}

	private static String join(String res, String value) {
		if (res.length() == 0) {
			return value;
		} else if (value.length() == 0) {
			return res;
		}
		return res + ", " + value;
	}

	private static String channelsAndRate(Format format) {
		if (format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE) {
			return "";
		}
		return format.channelCount + "ch, " + format.sampleRate + "Hz";
	}

	private static String bitrateText(Format format) {
		if (format.bitrate == Format.NO_VALUE) {
			return "";
		}
		// Converts bits per second to megabits, e.g. 1500000 gives "1.50Mbit". Locale.US keeps the
		// decimal separator a dot.
		return String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
	}

	private static String languageText(Format format) {
		// "und" (undetermined) counts as no language.
		return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? "" : format.language;
	}

	private static String resolutionText(Format format) {
		if (format.width == Format.NO_VALUE || format.height == Format.NO_VALUE) {
			return "";
		}
		return format.width + "x" + format.height;
	}

	private static String mimeText(Format format) {
		return format.sampleMimeType == null ? "" : format.sampleMimeType;
	}

	private static String idText(Format format) {
		return format.id == null ? "" : "id:" + format.id;
	}
}
