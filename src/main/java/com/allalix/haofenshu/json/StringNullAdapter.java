/*
 * Converts String values for the shared Gson: on output it maps null or any casing of "null" to an
 * empty string, and on input it takes any JSON primitive as its text.
 */
package com.allalix.haofenshu.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 对于null值的字段处理为空字符串.
 */
public class StringNullAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

	@Override
	public JsonElement serialize(String src, Type typeOfSrc,
			JsonSerializationContext context) {
		if (src == null || src.equalsIgnoreCase("null")) {
			return new JsonPrimitive("");
		}
		return new JsonPrimitive(src);
	}

	@Override
	public String deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// A number such as 42 becomes "42"; an object or array is not a primitive, so
		// getAsJsonPrimitive throws.
		return json.getAsJsonPrimitive().getAsString();
	}
}
