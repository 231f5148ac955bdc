/*
 * Share content bound to the QZONE platform. Its public constructors accept only video, music or
 * image media, or plain text, though the inherited setShareMedia still takes any media object.
 * Parceling and all media queries come from the base class.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ空间分享类
 */
public class QZoneShareMedia extends BaseShareContent {

	protected QZoneShareMedia(Parcel parcel) {
		super(parcel);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return super.toString() + "[QZoneShareMedia]";
	}

	/**
	 * Rebuilds instances through the protected parcel constructor, since the class inherits
	 * writeToParcel unchanged.
	 */
	public static final Parcelable.Creator<QZoneShareMedia> CREATOR = new QZoneShareMediaCreator();

	/**
	 * 使用视频媒体初始化分享内容
	 * 
	 * @param video
	 */
	public QZoneShareMedia(UMVideo video) {
		super(video);
	}

	/**
	 * 使用音频媒体初始化分享内容
	 * 
	 * @param music
	 */
	public QZoneShareMedia(UMusic music) {
		super(music);
	}

	/**
	 * 使用图片媒体初始化分享内容
	 * 
	 * @param image
	 */
	public QZoneShareMedia(UMImage image) {
		super(image);
	}

	/**
	 * 使用字符串初始化分享内容
	 * 
	 * @param text
	 */
	public QZoneShareMedia(String text) {
		super(text);
	}

	/**
	 * 默认构造器
	 */
	public QZoneShareMedia() {
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
