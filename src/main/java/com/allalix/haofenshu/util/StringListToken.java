/*
 * Holds the generic type List<String> so Gson can serialize string lists in CommonUtils.toJson.
 */
package com.allalix.haofenshu.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {
}
