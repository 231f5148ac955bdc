/*
 * Image-typed media that wraps a UMImage built from a URL or a file, plus a separately set emoji
 * image. Byte data comes from the wrapped image once an emoji has been set. Extra parameters carry
 * the payload only for URL media. Parceling writes only what the parent writes.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * UMEmoji 分享内容类
 * 
 */
public class UMEmojiMedia extends BaseMediaObject {

	protected UMEmojiMedia(Parcel parcel) {
		super(parcel);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Requires setEmoji first; with emoji null this throws NullPointerException.
		return "UMEmoji ["
				+ this.emoji.toString() + "]";
	}

	public static final Parcelable.Creator<UMEmojiMedia> CREATOR = new UMEmojiCreator();

	
	public UMImage emoji;

    public UMImage image;
	/**
	 * The URL goes both to the parent and into the wrapped image; the File constructor passes
	 * nothing to the parent.
	 */
	public UMEmojiMedia(Context context, String url) {
		super(url);
        image = new UMImage(context, url);
	}

    public UMEmojiMedia(Context context, File f) {
        super();
        image = new UMImage(context, f);
    }

	/**
	 * Does nothing, so the listener is never called back.
	 */
	@Override
	public void toByte(FetchMediaDataListener listener) {
	}

	
	public void setEmoji(final UMImage em) {
		this.emoji =em;
	}

	public UMImage getEmoji() {
		return emoji;
	}

	/**
	 * 获取分享的内容媒体类型
	 * 
	 * @return MediaType.IMAGE
	 */
	@Override
	public MediaType getMediaType() {
		return MediaType.IMAGE;
	}
	/**
	 * 默认不检查图片的合法性
	 */
	@Override
	public boolean isMultiMedia() {
		return true;
	}

	/**
	 * 获取表单图片数据部分
	 * 
	 * @return emojiData
	 */
	@Override
	public final Map<String, Object> toUrlExtraParams() {
		// The map is empty unless isUrlMedia() holds; when it does, the payload and the IMAGE type are
		// added.
		Map<String, Object> res = new HashMap<String, Object>();

		if (isUrlMedia()) {
			res.put(com.umeng.socialize.net.utils.SocializeProtocolConstants.PROTOCOL_KEY_FURL, this.emojiData);
			res.put(com.umeng.socialize.net.utils.SocializeProtocolConstants.PROTOCOL_KEY_FTYPE, getMediaType());
		}

		return res;
	}

	@Override
	public byte[] toByte() {
		byte[] data = null;

		// The emoji only gates the call; the bytes come from image, so the result is null until
		// setEmoji receives a non-null value.
		if (this.emoji != null) {
			data = this.image.toByte();
		}

		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // emoji and image are not written, so an instance rebuilt through the parcel constructor
        // has both null.
        super.writeToParcel(dest, flags);
	}
	
}
