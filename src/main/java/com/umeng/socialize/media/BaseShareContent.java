/*
 * Adds a title, description and target link to the text-plus-media content of its parent. Queries
 * for URL, bytes, extra parameters, URL flag and type go to the single held media object when one
 * is set. Subclasses pick the platform through getTargetPlatform, which saveContent passes on with
 * a user id. Parceling extends the parent's layout: content and media first, then title and
 * description, and the parcel constructor reads them back in that same order.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 包含文字和一种媒体类型（图片，或视频，或音频）的基本媒体类
 */
public abstract class BaseShareContent extends SimpleShareContent {

	/** 分享标题 */
	protected String title = "";

	/** 分享消息描述 */
	protected String description = "";

	/** 分享链接 */
	protected String targetUrl = "";

	/**
	 * Reads must mirror writeToParcel: super consumes content and media, then title and
	 * description follow. targetUrl is not in the parcel, so a rebuilt copy keeps the empty
	 * default, and a null parcel leaves every default in place.
	 */
	protected BaseShareContent(Parcel parcel) {
		super(parcel);
		if (parcel != null) {
			this.title = parcel.readString();
			this.description = parcel.readString();
		}
	}

	/**
	 * 使用媒体类文件初始化分享内容
	 * 
	 * @param media
	 */
	public BaseShareContent(UMediaObject media) {
		this.media = media;
	}
	/**
	 * 使用字符串初始化分享内容
	 * 
	 * @param text
	 */
	public BaseShareContent(String text) {
		this.content = text;
	}
	/**
	 * 默认构造器
	 */
	public BaseShareContent() {
	}

	@Override
	public String toUrl() {
		String md5 = "";
		// With no media the result is the empty string, not null.
		if (media != null) {
			md5 = media.toUrl();
		}
		return md5;
	}

	@Override
	public void toByte(UMediaObject.FetchMediaDataListener listener) {
		if (media != null) {
			media.toByte(listener);
		}
	}
	
	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	@Override
	public boolean isUrlMedia() {
		boolean res = false;

		if (media != null) {
			res = media.isUrlMedia();
		}
		return res;
	}

	/**
	 * 获取分享的媒体类型
	 */
	@Override
	public UMediaObject.MediaType getMediaType() {

		// Media wins over text; text alone gives TEXT, and with neither (content empty or null)
		// the result is null. For example, new SinaShareContent("hi") reports TEXT while new
		// SinaShareContent() reports null.
		UMediaObject.MediaType type = null;

		if (media != null) {
			type = media.getMediaType();
		} else if (!TextUtils.isEmpty(this.content)) {
			type = UMediaObject.MediaType.TEXT;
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
	 * 返回表单数据
	 */
	@Override
	public Map<String, Object> toUrlExtraParams() {
		Map<String, Object> res = null;
		// Unlike the parent, which returns null here, this returns an empty map when no media is
		// set.
		if (media != null) {
			res = media.toUrlExtraParams();
		} else {
			res = new HashMap<String, Object>();
		}
		return res;
	}
	/**
	 * 返回多媒体内容的实际数据
	 */
	@Override
	public byte[] toByte() {
		byte[] data = null;
		if (media != null) {
			data = media.toByte();
		}
		return data;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** 设置分享链接 */
	public void setTargetUrl(String url) {
		this.targetUrl = url;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	/**
	 * 获取分享媒体对象
	 * @return 分享媒体对象
	 */
	public UMediaObject getMedia() {
		return media;
	}

	/**
	 * The platform passed along is whatever getTargetPlatform() of the concrete subclass returns.
	 */
	public void saveContent(String uid) {
		com.umeng.socialize.bean.j.a(getTargetPlatform(), uid);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "BaseShareContent [mShareContent=" + this.content
				+ ", mShareMedia=" + media + "]";
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's content and media must go first so the parcel constructor can read title
        // and description after them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

}
