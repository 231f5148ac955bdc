/*
 * Share content bound to the TENCENT platform; constructors forward text or media to the base
 * class. Parceling uses the inherited layout of content, media, title and description, restored
 * through the CREATOR.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 腾讯微博分享 分类内容
 */
public class TencentWbShareContent extends BaseShareContent {

	protected TencentWbShareContent(Parcel parcel) {
		super(parcel);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return super.toString() + "TencentWbShareContent";
	}

	/**
	 * Built by TencentWbShareContentCreator, which calls the protected parcel constructor.
	 */
	public static final Parcelable.Creator<TencentWbShareContent> CREATOR = new TencentWbShareContentCreator();

	/**
	 * 使用媒体类文件初始化分享内容
	 * 
	 * @param media
	 */
	public TencentWbShareContent(UMediaObject media) {
		super(media);
	}

	/**
	 * 使用字符串初始化分享内容
	 * 
	 * @param text
	 */
	public TencentWbShareContent(String text) {
		super(text);
	}

	/**
	 * 默认构造器
	 */
	public TencentWbShareContent() {
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.TENCENT;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
