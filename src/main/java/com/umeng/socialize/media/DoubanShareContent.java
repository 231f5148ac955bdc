/*
 * Share content bound to the DOUBAN platform: every constructor forwards to the base class, and
 * getTargetPlatform fixes the platform that saveContent reports. The parcel layout is the one
 * inherited from the base, read back through the CREATOR.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 豆瓣 分享内容类
 * 
 */
public class DoubanShareContent extends BaseShareContent {

    protected DoubanShareContent(Parcel parcel) {
        super(parcel);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return super.toString() + "DoubanShareContent";
    }

    /**
     * Rebuilds instances through the protected parcel constructor, so the write order of the base
     * classes must stay as it is.
     */
    public static final Parcelable.Creator<DoubanShareContent> CREATOR = new DoubanShareContentCreator();

    /**
     * 使用媒体类文件初始化分享内容
     *
     * @param media
     */
    public DoubanShareContent(UMediaObject media) {
        super(media);
    }
    /**
     * 使用字符串初始化分享内容
     *
     * @param text
     */
    public DoubanShareContent(String text) {
        super(text);
    }
    /**
     * 默认构造器
     */
    public DoubanShareContent() {
    }
    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.DOUBAN;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
