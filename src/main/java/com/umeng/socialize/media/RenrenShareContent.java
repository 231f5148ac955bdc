/*
 * Share content bound to the RENREN platform; constructors forward to the base class, and
 * getTargetPlatform supplies the platform used by saveContent. The CREATOR restores instances from
 * the inherited parcel layout of content, media, title and description.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 人人 分享内容类
 *
 */
public class RenrenShareContent extends BaseShareContent {

    protected RenrenShareContent(Parcel parcel) {
        super(parcel);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Appends a marker to the base description, so the text ends in "]RenrenShareMedia".
        return super.toString() + "RenrenShareMedia";
    }

    public static final Parcelable.Creator<RenrenShareContent> CREATOR = new RenrenShareContentCreator();

    /**
     * 使用媒体类文件初始化分享内容
     *
     * @param media
     */
    public RenrenShareContent(UMediaObject media) {
        super(media);
    }
    /**
     * 使用字符串初始化分享内容
     *
     * @param text
     */
    public RenrenShareContent(String text) {
        super(text);
    }
    /**
     * 默认构造器
     */
    public RenrenShareContent() {
    }
    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.RENREN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
