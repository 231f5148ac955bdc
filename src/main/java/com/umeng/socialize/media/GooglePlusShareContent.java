/*
 * Share content bound to the GOOGLEPLUS platform; constructors only forward text or media to the
 * base class, and parceling uses the inherited layout, with the CREATOR rebuilding instances
 * through the protected parcel constructor.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class GooglePlusShareContent extends BaseShareContent {

	protected GooglePlusShareContent(Parcel parcel) {
		super(parcel);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return super.toString() + "GooglePlusShareContent";
	}

	public static final Parcelable.Creator<GooglePlusShareContent> CREATOR = new GooglePlusShareContentCreator();

	/**
	 * 使用媒体类文件初始化分享内容
	 * 
	 * @param media
	 */
	public GooglePlusShareContent(UMediaObject media) {
		super(media);
	}

	/**
	 * 使用字符串初始化分享内容
	 * 
	 * @param text
	 */
	public GooglePlusShareContent(String text) {
		super(text);
	}

	/**
	 * 默认构造器
	 */
	public GooglePlusShareContent() {
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		// This value is what the inherited saveContent passes along.
		return SHARE_MEDIA.GOOGLEPLUS;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
