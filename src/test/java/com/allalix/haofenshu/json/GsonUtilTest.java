/*
 * Reads a lenient sample with unquoted keys and single quotes into ApiResponse<Blessing>, using
 * the type that ItemResultToken captures. It checks the response fields, then writes the response
 * back and checks the fields of the resulting JSON.
 */
package com.allalix.haofenshu.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;

import org.junit.Test;

public class GsonUtilTest {

	private static final String ITEM = "{code: 1,msg: 'ok', data: { id: '55a4c43fb3555b7c0a357cc6',"
			+ "name: '张三',content: 'NULL',extra_type: 'Image',create_time: '2015-07-14 08:11:43.985'}}";

	@Test
	public void readsTheLenientSampleAndWritesItBack() {
		Type type = new ItemResultToken().getType();
		ApiResponse<Blessing> item = GsonUtil.fromJson(ITEM, type);
		assertEquals(1, item.getCode());
		assertEquals("ok", item.getMsg());

		// Writes with the same type that was used for reading.
		String json = GsonUtil.toJson(item, type);
		assertTrue(json, json.contains("\"name\":\"张三\""));
		assertTrue(json, json.contains("\"extra_type\":\"Image\""));
		assertTrue(json, json.contains("\"create_time\":\"2015-07-14 08:11:43.985\""));
		// StringNullAdapter writes the text "null", in any case, as an empty string.
		assertTrue(json, json.contains("\"content\":\"\""));
	}
}
