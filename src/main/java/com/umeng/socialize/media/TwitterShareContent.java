/*
 * Share content bound to the TWITTER platform whose media constructor accepts only an image,
 * though setShareMedia still allows any media. It inherits writeToParcel and toString from the
 * base class.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Twitter 分享
 * 
 */

public class TwitterShareContent extends BaseShareContent {

	protected TwitterShareContent(Parcel parcel) {
		super(parcel);
	}

	public static final Parcelable.Creator<TwitterShareContent> CREATOR = new TwitterShareContentCreator();

	/**
	 * 使用媒体类文件初始化分享内容
	 * 
	 * @param media
	 */
	public TwitterShareContent(UMImage media) {
		super(media);
	}

	/**
	 * 使用字符串初始化分享内容
	 * 
	 * @param text
	 */
	public TwitterShareContent(String text) {
		super(text);
	}

	/**
	 * 默认构造器
	 */
	public TwitterShareContent() {
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.TWITTER;
	}

}
