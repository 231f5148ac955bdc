/*
 * Looks up service addresses and settings from a name service over HTTP GET. Each call sends a
 * name parameter to one lookup path on NameServiceAddr and parses the JSON reply into Result with
 * a Gson TypeToken. getAddrByName and getSlaveAddr try up to three times and need code 1 with
 * non-blank data. getKSDownloadUrl and getUploadParas try once and accept any data when the code
 * is 1. Failures are logged through the registered callback and reported as null.
 */
package com.zalnenia.android.IMsdk.service;

import com.google.gson.reflect.TypeToken;
import com.zalnenia.android.IMsdk.Utils.JsonUtils;
import com.zalnenia.android.IMsdk.Utils.Result;
import com.zalnenia.android.IMsdk.Utils.StringUtils;
import com.zalnenia.android.IMsdk.Utils.YXHttpClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NameService {
	/**
	 * Base address of the name service. It is public and mutable, so a caller may replace it
	 * before lookups, as sdkThread does from its properties; every lookup here reads it afresh.
	 */
	public static String NameServiceAddr = "http://ct2.imsdk.example:8087";

	private static final String getNameUrl = "/nameservice/getAddrByName";
	// 重复次数
	private static final int retryTimes = 3;

	/**
	 * http获得域名地址
	 * @param name 名字
	 * @return 域名地址
	 */
	public static String getAddrByName(String name) {
		String rslValue = null;
		// Retries while the reply lacks code 1 or has blank data; a blank or unparsable
		// reply, giving a null result, is retried as well.
		for (int i = 0; i < retryTimes; i++) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("name", name);
			String ret = YXHttpClient.doGet(NameServiceAddr + getNameUrl, params);
			Result<String> result = new Result<String>();
			// The anonymous TypeToken subclass keeps the generic argument String at runtime, so
			// the parser builds a Result whose data is a String rather than an untyped object.
			Type clzType = new TypeToken<Result<String>>() {
			}.getType();
			result = JsonUtils.fromJson(ret, clzType);
			if (result != null && result.getCode() == 1 && !StringUtils.isBlank(result.getData())) {
				rslValue = result.getData();
				// The first reply with code 1 and non-blank data ends the loop. For example, a
				// failure at attempt 0 followed by success at attempt 1 logs one retry and makes
				// no third request.
				break;
			} else {
				CallbackService.callbackImpl.errorLogger("获取" + name + "的地址失败, retry " + i);
			}
		}
		// Null here means all three attempts failed.
		if (rslValue == null) {
			CallbackService.callbackImpl.errorLogger("获取" + name + "的地址失败");
		}
		return rslValue;
	}

	/**
	 * 获取重定向后的downloadURL
	 * @param attachmentId 附件Id
	 * @return url
	 */
	public static Map<String,String> getKSDownloadUrl(String attachmentId){
		Map<String, String> rslValue = null;
	    Map<String,String> params = new HashMap<String,String>();
		params.put("name", "KSCloudDownload");
		params.put("attachmentId", attachmentId);
		// Single request with no retry; it uses the same lookup path as getAddrByName, with the
		// attachment id sent as an extra parameter.
		String ret = YXHttpClient.doGet(NameServiceAddr + getNameUrl, params);
		Result<Map<String,String>> result = new Result<Map<String,String>>();
		Type clzType = new TypeToken<Result<Map<String,String>>>(){}.getType();
		result = JsonUtils.fromJson(ret,clzType);
		// Code 1 is enough here, so a success reply without data still yields null, and nothing is
		// logged.
		if(result != null && result.getCode() == 1){
			rslValue = result.getData();
		}else
		{
			CallbackService.callbackImpl.errorLogger("获取"+ attachmentId+"的重定向后的url失败");
		}
		return rslValue;
	}
	/**
	 * 获取CMSlave地址
	 * @param userId : 用户标识
	 * @return CMSlave地址，失败时为null
	 */
	public static String getSlaveAddr(String userId) {
        String slaveAddr = null;
        for (int i = 0; i < retryTimes; i++) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", "CMSlave");
                params.put("userId", userId);
                CallbackService.callbackImpl.infoLogger("nameService url:"+NameServiceAddr + getNameUrl);
                CallbackService.callbackImpl.infoLogger("userId:"+userId);
                String ret = YXHttpClient.doGet(NameServiceAddr + getNameUrl, params);
                // A blank response is skipped before parsing and logged as a communication
                // failure, but it still uses up one of the three attempts.
                if (StringUtils.isBlank(ret)) {
                    CallbackService.callbackImpl.errorLogger("获取cmslave地址失败,通信异常, retry " + i);
                    continue;
                }
                Type clzType = new TypeToken<Result<String>>() {
                }.getType();
                Result<String> result = JsonUtils.fromJson(ret, clzType);
                if (result != null && result.getCode() == 1 && !StringUtils.isBlank(result.getData())) {
                        slaveAddr = result.getData();
                        return slaveAddr;
                } else {
                    CallbackService.callbackImpl.errorLogger("获取cmslave地址失败 retry " + i);
                }
        }
        CallbackService.callbackImpl.errorLogger("获取cmslave地址失败");
        return slaveAddr;
	}

	/**
	 * 上传文件时获取签名信息
	 * @return 签名材料
	 */
	public static Map<String,String> getUploadParas()
	{
	    Map<String,String> params = new HashMap<String,String>();
		params.put("name", "KSCloudUpload");
		// Single attempt, no retry.
		String ret = YXHttpClient.doGet(NameServiceAddr + getNameUrl, params);
		Result<Map<String,String>> result = new Result<Map<String,String>>();
		Type clzType = new TypeToken<Result<Map<String,String>>>(){}.getType();
		result = JsonUtils.fromJson(ret,clzType);
		// Checks for a null parse result before reading the code.
		if(result != null && result.getCode() == 1){
			Map<String, String> rslValue = result.getData();
			return rslValue;
		}else
		{
			CallbackService.callbackImpl.errorLogger("上传文件时获取签名信息失败");
			return null;
		}
	}

}
