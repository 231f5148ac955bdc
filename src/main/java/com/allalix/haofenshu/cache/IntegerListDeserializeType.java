/*
 * Gson TypeToken capturing List<Integer>, used by DeepReportCache to parse JSON.
 */
package com.allalix.haofenshu.cache;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class IntegerListDeserializeType extends TypeToken<List<Integer>> {
}
