/*
 * Gson TypeToken capturing Map<String, Float>, used by DeepReportCache to write JSON.
 */
package com.allalix.haofenshu.cache;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FloatMapSerializeType extends TypeToken<Map<String, Float>> {
}
