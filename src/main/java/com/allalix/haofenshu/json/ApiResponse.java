/*
 * Wraps an API result as a status code, a message, a payload of type T and a timestamp, and is the
 * generic type that GsonUtil parses into and writes out. The constructors differ in the time they
 * store: the three-argument one stamps the current time, the two-argument one leaves it null, and
 * the others take it from the caller.
 */
package com.allalix.haofenshu.json;

import java.util.Date;

/**
 * API调用返回结果定义.<br/>
 *
 * @param <T>
 *            返回结果对象类型
 */
public class ApiResponse<T> {
	private int code;

	private String msg;

	T data;

	private Date time;

	public ApiResponse() {

	}

	public ApiResponse(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public ApiResponse(int code, String msg, T data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
		this.time = new Date();
	}

	public ApiResponse(int code, String msg, T data, Date time) {
		this.code = code;
		this.msg = msg;
		this.data = data;
		this.time = time;
	}

	public ApiResponse(int code, String msg, Date time) {
		this.code = code;
		this.msg = msg;
		this.time = time;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getMsg() {
		return msg;
	}

	public Date getTime() {
		return time;
	}

	public T getData() {
		return data;
	}
}
