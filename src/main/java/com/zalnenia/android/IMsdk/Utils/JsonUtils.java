/*
 * Wraps one shared Gson instance for converting between JSON text and objects of a given
 * reflective type.
 */
package com.zalnenia.android.IMsdk.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class JsonUtils {
	/**
	 * Gson is thread-safe, so every caller shares this instance.
	 */
	private static final Gson gson = new Gson();

	private JsonUtils() {
	}

	/**
	 * Gives null for null, blank or unparsable text.
	 */
	public static <T> T fromJson(String json, Type type) {
		try {
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			return null;
		}
	}

	public static String toJson(Object src, Type type) {
		return gson.toJson(src, type);
	}
}
