/*
 * Share content bound to the SINA platform; constructors forward text or any media object to the
 * base class, and the CREATOR rebuilds instances from the inherited parcel layout through the
 * protected parcel constructor.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新浪微博 分享内容类
 * 
 */
public class SinaShareContent extends BaseShareContent {

	protected SinaShareContent(Parcel parcel) {
		super(parcel);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return super.toString() + "SinaShareContent";
	}

	public static final Parcelable.Creator<SinaShareContent> CREATOR = new SinaShareContentCreator();

	/**
	 * 使用媒体类文件初始化分享内容
	 * 
	 * @param media
	 */
	public SinaShareContent(UMediaObject media) {
		super(media);
	}

	/**
	 * 使用字符串初始化分享内容
	 * 
	 * @param text
	 */
	public SinaShareContent(String text) {
		super(text);
	}

	/**
	 * 默认构造器
	 */
	public SinaShareContent() {
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		// The platform that the inherited saveContent passes on.
		return SHARE_MEDIA.SINA;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
