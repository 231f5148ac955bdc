/*
 * Parses a sample single-item reply and a sample list reply into typed ApiResponse objects through
 * the token Types, then prints both back as JSON.
 */
package com.allalix.haofenshu.json;

import java.lang.reflect.Type;
import java.util.List;

public class JsonDemo {

	public static final void main(String[] args) {
		Type itemType = new ItemResultToken().getType();
		Type listType = new ItemListResultToken().getType();

		// 单个ITEM
		String strItem = "{code: 1,msg: 'ok', data: { id: '55a4c43fb3555b7c0a357cc6',uid: '796390222446591',avatar: 'http://image.example',name: '张三',content: '测试祝福',extra_type: 'Image',extra: 'http://image.example',create_time: '2015-07-14 08:11:43.985',prev: '55a4c43fb3555b7c0a357cc5'}}";
		// The samples use bare field names and single quotes, which parse because Gson's fromJson
		// reads strings leniently.
		ApiResponse<Blessing> item = GsonUtil.fromJson(strItem, itemType);

		// LIST
		String strList = "{code: 1,msg: 'ok', data: [{ id: '55a4c43fb3555b7c0a357cc6',uid: '796390222446591',avatar: 'http://image.example',name: '张三',content: '测试祝福',extra_type: 'Image',extra: 'http://image.example',create_time: '2015-07-14 08:11:43.985',prev: '55a4c43fb3555b7c0a357cc5'}]}";
		ApiResponse<List<Blessing>> list = GsonUtil.fromJson(strList, listType);

		// Passing the Type keeps data serialized as Blessing; the samples carry no time, so with
		// serializeNulls the output holds "time":null.
		System.out.println(GsonUtil.toJson(item, itemType));
		System.out.println(GsonUtil.toJson(list, listType));
	}

}
