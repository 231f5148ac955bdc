/*
 * Sends address-book requests over HTTP, finding the service base address through NameService
 * under the name "Addressbook" and caching it in a static field that every caller shares.
 * executeGet and executePost each make up to retryTimes attempts. A null HTTP result clears the
 * cached address under the write lock, so the next attempt's getABUrl looks it up again. The
 * read-write lock guards changes to that address and the read that builds the full URL from it.
 */
package com.zalnenia.android.IMsdk.service;

import com.zalnenia.android.IMsdk.Utils.StringUtils;
import com.zalnenia.android.IMsdk.Utils.YXHttpClient;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AddressBookService {
	
	/**
	 * Relative endpoint paths; getABUrl puts the resolved base address in front of each one.
	 */
	public static final String queryGroupsByUidUrl = "/addressBook/queryIndex";
	public static final String queryGroupInfoUrl = "/addressBook/queryForward";
	
	public static final String addIndexUrl = "/addressBook/addIndex";
	public static final String deleteIndexUrl = "/addressBook/deleteIndex";
	
	public static final String buildGroupUrl = "/addressBook/buildGroup";
	public static final String deleteGroupUrl = "/addressBook/deleteGroup";
	
	public static final String addAdminUrl = "/addressBook/authority/addAdmin";
	
	public static final String addPersonUrl = "/addressBook/addElement";
	public static final String removePersonUrl = "/addressBook/removeElement";
	public static final String setElementFieldUrl = "/addressBook/element/setField";
	
	public static final String setGroupBodyUrl = "/addressBook/body/setField";
	public static final String updateCreatorUrl = "/addressBook/updateCreator";
	public static final String updateGroupNameUrl = "/addressBook/updateGroupName";
	
	public static String addressBookAddr;	//addressbook地址信息
	/**
	 * Shared by both execute methods and getABUrl: the write lock covers every change to
	 * addressBookAddr, and the read lock covers the concatenation that uses it.
	 */
	private static ReadWriteLock lock = new ReentrantReadWriteLock();
	
	private static final int retryTimes = 3;	//重试次数
	
	/**
	 * 提供Address请求服务，负责重试和服务寻址
	 * @param paras
	 * @param url
	 * @return 请求结果，全部重试失败时为null
	 */
	public static String executeGet(Map<String, Object> paras, String url){
		// Example: a cached address that no longer answers fails the first attempt and is cleared,
		// so attempts two and three each look the address up again. If all three return null, the
		// method logs the failure and returns null.
		for(int i=0; i<retryTimes; i++){
			String result = YXHttpClient.doGet(getABUrl(url), paras);
			
			if(result != null) {
				return result;
			} else {
				lock.writeLock().lock();
				addressBookAddr = null;	//不可用，清空地址信息
				lock.writeLock().unlock();
			}
		}
		
		CallbackService.callbackImpl.infoLogger("execute " + url + " 失败");
		return null;
		
	}
	
	/**
	 * 提供Address请求服务，负责重试和服务寻址
	 * @param jsonStr
	 * @param url
	 * @return 请求结果，全部重试失败时为null
	 */
	public static String executePost(String jsonStr ,String url){
		for(int i=0; i<retryTimes; i++){
			String result = YXHttpClient.doPostJSON(getABUrl(url), "", jsonStr);
			
			if(result != null) {
				return result;
			} else {
				lock.writeLock().lock();
				addressBookAddr = null;	//不可用，清空地址信息
				lock.writeLock().unlock();
			}
		}
		
		CallbackService.callbackImpl.infoLogger("execute " + url + " 失败");
		return null;
		
	}
	
	/**
	 * Returns base address plus relative path; a blank cache triggers a fresh lookup before the
	 * concatenation.
	 */
	private static String getABUrl(String url) {
		try {
			if(StringUtils.isBlank(addressBookAddr)) {	//服务寻址
				lock.writeLock().lock();
				
				addressBookAddr = NameService.getAddrByName("Addressbook");
				
				//锁降级
				lock.readLock().lock();
				url = addressBookAddr + url;
				// The read lock is already held before the write lock is released, so no other
				// thread can clear or replace the address between the lookup and the
				// concatenation.
				lock.writeLock().unlock();
			} else {
				lock.readLock().lock();
				url = addressBookAddr + url;
			}
		} finally {
			// Both branches reach this point holding exactly one read lock, which is released
			// here.
			lock.readLock().unlock();
		}
		
		return url;
	}
}
