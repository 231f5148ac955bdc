/*
 * Gson TypeToken capturing Map<String, Float>, used by DeepReportCache to parse JSON.
 */
package com.allalix.haofenshu.cache;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FloatMapDeserializeType extends TypeToken<Map<String, Float>> {
}
