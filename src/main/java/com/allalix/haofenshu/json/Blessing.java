package com.allalix.haofenshu.json;

/**
 * 祝福：JsonDemo 示例数据中 data 的内容，字段名与 JSON 键一致.
 */
public class Blessing {
	/**
	 * The field names, underscores included, are the JSON keys; renaming a field loses its value.
	 */
	private String id;
	private String uid;
	private String avatar;
	private String name;
	private String content;
	private String extra_type;
	private String extra;
	private String create_time;
	private String prev;
}
