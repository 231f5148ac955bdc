/*
 * Share content bound to the SMS platform. It is built directly on the simple base, so it has no
 * title, description or target link, and its parcel carries only content and media. The only media
 * constructor takes an image. Text-only content reports a null media type, since the simple base
 * derives the type from the media alone.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 信息分类内容
 */
public class SmsShareMedia extends SimpleShareContent  {
    protected SmsShareMedia(Parcel parcel) {
        super(parcel);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return super.toString();
    }

    public static final Parcelable.Creator<SmsShareMedia> CREATOR = new SmsShareMediaCreator();

    /**
     * 使用媒体类文件初始化分享内容
     *
     * @param media
     */
    public SmsShareMedia(UMImage media) {
        super(media);
    }

    /**
     * 使用字符串初始化分享内容
     *
     * @param text
     */
    public SmsShareMedia(String text) {
        super(text);
    }

    /**
     * 默认构造器
     */
    public SmsShareMedia() {
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.SMS;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
