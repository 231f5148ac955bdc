package com.zalnenia.android.IMsdk.Utils;

public final class StringUtils {
	private StringUtils() {
	}

	/**
	 * True for null, "" and text made only of whitespace.
	 */
	public static boolean isBlank(String str) {
		// trim strips only chars up to U+0020, so other Unicode spaces count as text.
		return str == null || str.trim().length() == 0;
	}
}
