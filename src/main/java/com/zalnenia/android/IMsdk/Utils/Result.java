package com.zalnenia.android.IMsdk.Utils;

/**
 * JSON reply of the name service: code 1 means success, data carries the value.
 */
public class Result<T> {
	/**
	 * Gson fills these fields directly, so no setters are needed.
	 */
	private int code;
	private T data;

	public int getCode() {
		return code;
	}

	public T getData() {
		return data;
	}
}
