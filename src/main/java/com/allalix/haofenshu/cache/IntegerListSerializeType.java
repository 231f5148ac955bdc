/*
 * Gson TypeToken capturing List<Integer>, used by DeepReportCache to write JSON.
 */
package com.allalix.haofenshu.cache;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class IntegerListSerializeType extends TypeToken<List<Integer>> {
}
