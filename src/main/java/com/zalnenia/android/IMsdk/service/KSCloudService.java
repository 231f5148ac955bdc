/*
 * Reads and writes objects in cloud storage by key. Each call asks NameService for a parameter
 * map, builds the object URL from the map's bucket and ksaddr entries, and passes both URL and map
 * to YXHttpClient for a GET or PUT. If NameService returns no map, downloads return null and
 * uploads return false without sending any request.
 */
package com.zalnenia.android.IMsdk.service;

import com.zalnenia.android.IMsdk.Utils.YXHttpClient;

import java.io.IOException;
import java.util.Map;

public final class KSCloudService {

	/**
	 * 用固定前后缀url拼接key获取文件字节内容
	 *
	 * @param key
	 * @return 文件字节
	 */
	public static byte[] download(final String key) {
		// A null download map returns null, as the upload path returns false.
		Map<String, String> dDownloadUrl = NameService.getKSDownloadUrl(key);
		if (dDownloadUrl == null) {
			return null;
		}
		String url = assembleUrl(key, dDownloadUrl);
		return YXHttpClient.doGet4KSDownload(url, "", dDownloadUrl);
	}

	/**
	 * 用固定前后缀url拼接key获取缩放后的图片字节内容
	 *
	 * @param key
	 * @return 文件字节
	 */
	public static byte[] download(final String key, final int height, final int width, final int mode) {

		Map<String, String> dDownloadUrl = NameService.getKSDownloadUrl(key);
		if (dDownloadUrl == null) {
			return null;
		}
		String url = assembleUrl(key, dDownloadUrl);

		StringBuffer imgScaleUrl = new StringBuffer();
		imgScaleUrl.append(url);
		// Example: height 100, width 200 and mode 1 add @base@tag=imgScale&h=100&w=200&m=1 to the
		// end of the object URL.
		imgScaleUrl.append("@base@").append("tag=" + "imgScale").append("&h=").append(height).append("&w=")
				.append(width).append("&m=").append(mode);

		return YXHttpClient.doGet4KSDownload(imgScaleUrl.toString(), "", dDownloadUrl);
	}

	/**
	 * 用固定前后缀url拼接key上传文件
	 *
	 * @param key
	 * @param extra 额外参数（未使用）
	 * @return 是否上传成功
	 */
	public static boolean upload(final String key, final byte[] data, String extra) {

		// extra is never read, so this overload behaves exactly like the two-argument one.
		boolean result = false;
		Map<String, String> uploadParas = NameService.getUploadParas();

		if (uploadParas != null) {
			String url = assembleUrl(key, uploadParas);
			try {
				if (YXHttpClient.doPut4KSCloud(url, "", uploadParas, data)) {
					CallbackService.callbackImpl.infoLogger("ksUpload succ. url :" + url);
					result = true;
				} else {
					CallbackService.callbackImpl.errorLogger("ksUpload fail. url :" + url);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 用固定前后缀url拼接key上传文件
	 *
	 * @param key
	 * @return 是否上传成功
	 */
	public static boolean upload(final String key, final byte[] data) {
		boolean result = false;
		Map<String, String> uploadParas = NameService.getUploadParas();

		if (uploadParas != null) {
			String url = assembleUrl(key, uploadParas);

			try {
				if (YXHttpClient.doPut4KSCloud(url, "", uploadParas, data)) {
					CallbackService.callbackImpl.infoLogger("ksUpload succ. url :" + url);
					result = true;
				} else {
					CallbackService.callbackImpl.errorLogger("ksUpload fail. url :" + url);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	private static String assembleUrl(String key, Map<String, String> downloadUrl) {
		StringBuffer assembleUrl = new StringBuffer();
		assembleUrl.append("http://").append(downloadUrl.get("bucket")).append(".").append(downloadUrl.get("ksaddr"))
				.append("/").append(key);
		return assembleUrl.toString();
	}

}
