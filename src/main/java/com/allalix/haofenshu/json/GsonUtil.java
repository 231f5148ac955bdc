/*
 * Holds one shared Gson that writes Date fields as yyyy-MM-dd, writes null fields instead of
 * dropping them and routes String values through StringNullAdapter, with thin static wrappers over
 * it.
 */
package com.allalix.haofenshu.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtil {

	public static final Gson GSON = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd").serializeNulls()
			.registerTypeAdapter(String.class, new StringNullAdapter())
			.create();

	public static <T> T fromJson(String json, Type t) {
		return GSON.fromJson(json, t);
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	public static String toJson(Object obj, Type t) {
		return GSON.toJson(obj, t);
	}
}
