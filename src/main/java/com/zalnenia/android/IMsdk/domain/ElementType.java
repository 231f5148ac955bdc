package com.zalnenia.android.IMsdk.domain;

/**
 * Kind of a group member element.
 */
public enum ElementType {
	/**
	 * The only kind; its name() and its Gson form are both "ENTITY".
	 */
	ENTITY
}
