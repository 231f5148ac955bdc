/*
 * Holds share text and at most one media object, and implements the media interface by forwarding
 * URL, byte, extra-parameter, URL-flag and type queries to that object. When none is set it falls
 * back to empty or null results. Subclasses supply the target platform. The parcel layout is
 * content followed by media; subclasses extend it by writing after this writeToParcel and reading
 * after this parcel constructor.
 */
package com.umeng.socialize.media;

import android.os.Parcel;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 简单媒体类：用户需要手动打包放入图片或文字
 * 
 */
public abstract class SimpleShareContent implements UMediaObject {

	/**
	 * 分享的文字
	 */
	protected String content = "";
	/**
	 * 分享的图片
	 */
	protected UMediaObject media = null;
	/**
	 * 当前分享内容类的类名
	 */
	protected String className;
	{
		// Runs on every construction path and uses the runtime class, so a SinaShareContent
		// instance stores com.umeng.socialize.media.SinaShareContent rather than this class's
		// name.
		className = getClass().getName();
	}

	/**
	 * 从图片媒体类实例构造分享内容类
	 * 
	 * @param image
	 *            . 图片媒体类实例
	 */
	public SimpleShareContent(UMImage image) {
		this.media = image;
	}

	/**
	 * 从Parcel构造分享内容类
	 * 
	 * @param parcel
	 */
	protected SimpleShareContent(Parcel parcel) {
		// A null parcel leaves content empty and media null. Reading media here must match the
		// writeParcelable call in writeToParcel.
		if (parcel != null) {
			this.content = parcel.readString();
			this.media = parcel.readParcelable(UMediaObject.class
					.getClassLoader());
		}
	}

	/**
	 * 从分享文字构造分享内容类
	 * 
	 * @param text
	 *            . 分享文字
	 */
	public SimpleShareContent(String text) {
		this.content = text;
	}

	/**
	 * 构造空分享内容类
	 */
	public SimpleShareContent() {
	}

	@Override
	public Map<String, Object> toUrlExtraParams() {
		Map<String, Object> res = null;

		// Returns null, not an empty map, when there is no media.
		if (media != null) {
			res = media.toUrlExtraParams();
		}
		return res;
	}

	@Override
    // 上传文件输入流的实际数据
	public byte[] toByte() {
		byte[] data = null;

		if (media != null) {
			data = media.toByte();
		}
		return data;
	}
	/**
	 * 上传文件输入流的文件名
	 */
	@Override
	public String toUrl() {
		String strFileName = "";
		if (media != null) {
			strFileName = media.toUrl();
		}
		return strFileName;
	}

	@Override
	public void toByte(FetchMediaDataListener listener) {
		// Without media nothing is called, so the listener receives no callback.
		if (media != null) {
			media.toByte(listener);
		}
	}

	@Override
	public boolean isUrlMedia() {
		boolean res = false;

		if (media != null) {
			res = media.isUrlMedia();
		}
		return res;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 设置文字信息
	 * 
	 * @param text
	 *            . 文字信息
	 */
	public void setContent(String text) {
		this.content = text;
	}

	/**
	 * 设置视频媒体实例
	 * 
	 * @param videoMedia
	 *            . 视频媒体实例
	 */
	public void setMedia(UMVideo videoMedia) {
		this.media = videoMedia;
	}

	/**
	 * 获取分享的媒体类型
	 */
	@Override
	public MediaType getMediaType() {

		MediaType type = null;

		// Text alone does not yield a type here; with no media the result is null even when
		// content is set.
		if (media != null) {
			type = media.getMediaType();
		}
		return type;
	}

	/**
	 * 返回多媒体内容是否合法
	 * 
	 */
	@Override
	public boolean isMultiMedia() {
		return true;
	}

	/**
	 * 获取分享文字
	 * 
	 * @return 分享文字
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return UMImage 图片媒体实例
	 */
	public UMImage getImageMedia() {
		UMImage image = null;
		// A null media fails instanceof, so the result is null both when nothing is set and when
		// the media is not an image.
		if (this.media instanceof UMImage) {
			image = (UMImage) this.media;
		}
		return image;
	}

	/**
	 * @return UMVideo 视频媒体实例
	 */
	public UMVideo getAdMedia() {

		UMVideo video = null;
		// Returns the media only when it is a video, otherwise null.
		if (this.media != null && this.media instanceof UMVideo) {
			video = (UMVideo) this.media;
		}
		return video;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "SimplaShareContent [mShareContent=" + this.content
				+ ", mShareImage=" + this.media + "]";
	}

	public void setMedia(UMImage media) {
		this.media = media;
	}

	/** {@inheritDoc} */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public abstract SHARE_MEDIA getTargetPlatform();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Content first, then media; subclass parcel constructors depend on this order. Media is
		// written with flags 0 whatever flags were passed in.
		dest.writeString(this.content);
		dest.writeParcelable(this.media, 0);
	}

}
