/*
 * Captures ApiResponse<List<Blessing>> as a runtime Type, which Gson needs for nested generics.
 */
package com.allalix.haofenshu.json;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ItemListResultToken extends TypeToken<ApiResponse<List<Blessing>>> {}
