/*
 * Captures ApiResponse<Blessing> as a runtime Type so that Gson fills data as a Blessing.
 */
package com.allalix.haofenshu.json;

import com.google.gson.reflect.TypeToken;

final class ItemResultToken extends TypeToken<ApiResponse<Blessing>> {}
