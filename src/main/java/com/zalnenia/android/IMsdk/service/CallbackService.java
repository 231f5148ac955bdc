/*
 * Holds the single ICallback that every service logs through.
 */
package com.zalnenia.android.IMsdk.service;

import com.zalnenia.android.IMsdk.handler.ICallback;

public class CallbackService {
	public static ICallback callbackImpl;
}
