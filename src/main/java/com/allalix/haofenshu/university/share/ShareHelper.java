/*
 * Shares text, links and images from an activity to the media offered in a bottom dialog. A tap in
 * showShareDialog stores the choice in shareMedia and calls the caller's ShareCallback, and
 * setShareContent or the share* helpers then fill title, text, image and url and call shareTo with
 * that stored media, so a tap must come before them. shareTo picks a content builder for the
 * media, logs an analytics event and passes the content to shareWithDelay. That method sets it on
 * the social service and posts ShareDismissRunnable 100 ms later to send it and close the dialog.
 * For QZONE a local image is first uploaded, and ShareImageUploadCallback finishes the share.
 */
package com.allalix.haofenshu.university.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.umeng.analytics.social.UMPlatformData.UMedia;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.o;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.university.adapter.ShareAdapter;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.view.BottomListDialog;
import com.allalix.haofenshu.view.GridSpanLayoutManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    private static final String logTag = ShareHelper.class.getSimpleName();
    /**
     * Target link of the share, assigned only in setShareContent.
     */
    private String url;
    String text;
    String title;
    /**
     * Can hold a Bitmap, File, String, Integer, byte[] or any other object; createUmImage and
     * buildImageMedia branch on its runtime type, and ShareDismissRunnable recycles a Bitmap and
     * clears the field after posting.
     */
    Object image;

    /**
     * Set only by shareWebView, shareScrollView and shareImageBytes, and not cleared by
     * setShareContent, so the values carry into later shares from the same helper; the QZONE
     * builders let them override title and text, and buildTextMedia appends extraText to the
     * title.
     */
    String extraText;
    String extraLink;

    Activity activity;
    /**
     * Set by showShareDialog and dismissed by ShareDismissRunnable after each post.
     */
    BottomListDialog dialog;

    /**
     * Media last tapped in the dialog, written by ShareItemClickListener and read by
     * setShareContent.
     */
    SHARE_MEDIA shareMedia;
    UMSocialService socialService;

    /**
     * Obtains the social service, sets a SinaSsoHandler as its SSO handler and registers four more
     * handler objects with the SDK through addToSocialSDK.
     */
    public ShareHelper(Activity activity) {
        this.activity = activity;
        socialService = UMServiceFactory.getUMSocialService("");
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        o wxHandler = new o(activity, "", "");
        com.umeng.socialize.sso.c wxCircleHandler = new com.umeng.socialize.sso.c(activity, "", "");
        wxCircleHandler.addToSocialSDK();
        wxHandler.addToSocialSDK();

        com.umeng.socialize.d.a.a qZoneSsoHandler = new com.umeng.socialize.d.a.a(activity, "",
                "");
        qZoneSsoHandler.addToSocialSDK();

        com.umeng.socialize.d.a.a qqSsoHandler = new com.umeng.socialize.d.a.a(activity, "", "");
        qqSsoHandler.d(true);
        qqSsoHandler.addToSocialSDK();
    }

    private static Bitmap captureView(View view, int width, int height) {
        view.layout(0, 0, width, height);

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    // 获取WebView截屏
    private Bitmap captureWebView(WebView mWebView) {

        // Measuring with UNSPECIFIED in both directions lets the WebView report the size it wants
        // without a limit, and the bitmap takes that measured size.
        int measureWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        mWebView.measure(measureWidth, measuredHeight);
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();

        // ARGB_8888 uses four bytes per pixel, so a 1080×5000 capture needs about 21.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getMeasuredWidth(),
                mWebView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            mWebView.draw(canvas);
        }
        return bitmap;
    }

    // 获取ListView图片
    private Bitmap captureListView(ListView listview) {

        int count, height;
        Bitmap bitmap;
        Canvas canvas;

        int w = App.getScreenWidth();
        int h = 0;

        ListAdapter adapter = listview.getAdapter();
        count = adapter.getCount();

        List<View> listitems = new ArrayList<View>(count);

        for (int i = 0; i < count; i++) {
            View childView = adapter.getView(i, null, listview);
            childView.measure(View.MeasureSpec.makeMeasureSpec(w,
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            listitems.add(childView);
            h += childView.getMeasuredHeight();
        }

        bitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        height = 0;
        for (int j = 0; j < listitems.size(); j++) {
            View v = listitems.get(j);

            int height2 = v.getMeasuredHeight();

            Bitmap smallbitmap = null;
            smallbitmap = captureView(v, w, height2);

            if (smallbitmap != null) {
                canvas.drawBitmap(smallbitmap, 0, height, null);
            }
            height += height2;
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);

        canvas.restore();
        return bitmap;
    }

    /**
     * Null content does nothing, which is how the QZONE upload path and a QZONE share without a
     * url end here. Otherwise the content is set on the service and the post is deferred by 100 ms
     * through a Handler bound to the calling thread's looper, so the caller must be on a looper
     * thread such as the UI thread.
     */
    void shareWithDelay(SHARE_MEDIA share_media, BaseShareContent shareContent) {
        if (shareContent != null) {
            // The returned flag is only written to the log.
            boolean supports = socialService.setShareMedia(shareContent);
            Logger.error(logTag, supports + "");
            new Handler().postDelayed(new ShareDismissRunnable(this, share_media),
                    100);
        }
    }

    /**
     * PNG is lossless, so compress ignores the quality value 100; the whole encoded image is held
     * in memory.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte bb[] = os.toByteArray();
        return bb;
    }

    /**
     * These five media match the cases handled in shareTo and the platforms removed in
     * releaseSocialService.
     */
    private ArrayList<SHARE_MEDIA> getShareMediaList() {
        ArrayList<SHARE_MEDIA> shareMediaList = new ArrayList<>();
        shareMediaList.add(SHARE_MEDIA.QQ);
        shareMediaList.add(SHARE_MEDIA.QZONE);
        shareMediaList.add(SHARE_MEDIA.WEIXIN);
        shareMediaList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMediaList.add(SHARE_MEDIA.SINA);
        return shareMediaList;
    }

    /**
     * Reached from buildImageMedia for a File, byte[] or Bitmap image: it shows a loading dialog
     * and starts the matching MineApi upload, PNG-encoding a Bitmap first.
     * ShareImageUploadCallback then hides the dialog and posts on the UI thread. The activity must
     * be a BaseActivity or the casts throw ClassCastException.
     */
    private void uploadImageAndShare() {
        ((BaseActivity) activity).showLoadingDialog("");
        Task<String> task = null;
        if (image instanceof File) {
            task = new MineApi().uploadAvatarFileAsync((File) image);
        } else if (image instanceof byte[]) {
            task = new MineApi().uploadAvatarBytes((byte[]) image);
        } else if (image instanceof Bitmap) {
            byte[] bytes = bitmapToBytes((Bitmap) image);
            task = new MineApi().uploadAvatarBytes(bytes);
        } else {
            ((BaseActivity) activity).dismissLoadingDialog();
        }

        // task is null only for an image of another type, where the loading dialog has already
        // been hidden.
        if (task != null) {
            Continuation<String, Object> uploadImageCallback = new ShareImageUploadCallback(this);
            task.continueWith(uploadImageCallback, Task.UI_THREAD_EXECUTOR);
        }

    }

    /**
     * decodeResource scales the image for the screen density and returns null when the resource
     * cannot be decoded.
     */
    public Bitmap loadBitmapResource(int id) throws Exception {
        return BitmapFactory.decodeResource(activity.getResources(), id);
    }

    /**
     * Scales both axes by the same factor so the aspect ratio holds, e.g. a 750×200 bitmap with
     * reqWidth 1080 gives scale 1.44 and a 1080×288 result.
     */
    public Bitmap scaleBitmap(Bitmap srcBitmap, int reqWidth) throws Exception {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        float scale = (float) reqWidth / (float) width;

        // 计算缩放比例
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 得到新的图片
        return Bitmap
                .createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * h is the sum of the children's laid-out heights and can exceed sv.getHeight(); both are
     * logged. The ScrollView must already be laid out, because before that its sizes are 0 and
     * createBitmap throws on a zero size.
     */
    public Bitmap captureScrollView(ScrollView sv) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < sv.getChildCount(); i++) {
            h += sv.getChildAt(i).getHeight();
        }

        Logger.debug(logTag, h + "");
        Logger.debug(logTag, sv.getHeight() + "");
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(sv.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        sv.draw(canvas);

        return bitmap;
    }

    /**
     * An IOException from open is printed and not rethrown, so a missing asset does not throw from
     * here.
     */
    public Bitmap loadAssetBitmap(String fileName) throws Exception {
        InputStream is = null;
        try {
            is = activity.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(is);
    }

    /**
     * Content for QQ: each of title, url, text and image is set only when present, otherwise left
     * unset.
     */
    public QQShareContent buildShareContent() {
        QQShareContent link = new QQShareContent();
        if (!TextUtils.isEmpty(title)) {
            link.setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            link.setTargetUrl(url);
        }
        if (!TextUtils.isEmpty(text)) {
            link.setContent(text);
        }
        if (image != null) {
            link.setShareMedia(createUmImage());
        }
        return link;
    }

    /**
     * share_media must not be null, because switching on a null enum throws NullPointerException.
     * For QZONE with a local image, buildImageMedia starts an upload and returns null, so
     * shareWithDelay does nothing here and the upload callback posts later.
     */
    public void shareTo(SHARE_MEDIA share_media) {
        UMPlatformData.UMedia platform = null;
        BaseShareContent shareMedia = null;
        switch (share_media) {
            case WEIXIN:
                platform = UMedia.WEIXIN_FRIENDS;
                shareMedia = buildWeChatMedia();
                break;
            case WEIXIN_CIRCLE:
                platform = UMedia.WEIXIN_CIRCLE;
                shareMedia = buildWeChatCircleMedia();
                break;
            case QZONE:
                platform = UMedia.TENCENT_QZONE;
                shareMedia = buildImageMedia();
                break;
            case SINA:
                platform = UMedia.SINA_WEIBO;
                shareMedia = buildTextMedia();
                break;
            case QQ:
                platform = UMedia.TENCENT_QQ;
                shareMedia = buildShareContent();
                break;
            default:
                break;
        }

        // 友盟统计
        String userId = UserPreferences.getUserId();
        UMPlatformData umPlatformData = new UMPlatformData(platform, userId);
        MobclickAgent.onSocialEvent(activity, umPlatformData);

        shareWithDelay(share_media, shareMedia);
    }

    /**
     * Builds a cancelable bottom dialog whose custom view holds a grid of the media from
     * getShareMediaList, and routes taps to ShareItemClickListener with the given callback. The
     * dialog is kept in the field so the deferred post can dismiss it.
     */
    public void showShareDialog(final ShareCallback callback) {
        BottomListDialog.BottomListDialogBuilder builder = new BottomListDialog.BottomListDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_bottom_share, null);

        builder.setCustomView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.grid_dialog_bottom);
        recyclerView.setLayoutManager(new GridSpanLayoutManager(activity, 4));

        final ShareAdapter adapter = new ShareAdapter(activity);
        adapter.setData(getShareMediaList());

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShareItemClickListener(this, callback, adapter));

        dialog = builder.create();
        dialog.show();
    }

    // 分享webview截屏
    public void shareWebView(String shareText, String linkUrl, WebView webView) {
        // Title, text and url are set empty, so for QZONE the captured Bitmap takes the upload
        // path and extraText and extraLink supply the title and content.
        extraText = shareText;
        extraLink = linkUrl;
        setShareContent("", "", captureWebView(webView), "");
    }

    // 分享scrollView截屏
    public void shareScrollView(String shareText, String linkUrl, ScrollView scrollView) {
        extraText = shareText;
        extraLink = linkUrl;

        Bitmap bitmap = null;
        // A failure while stitching is reported to analytics and shown as a short toast, and
        // nothing is shared.
        try {
            bitmap = stitchScrollBitmap(scrollView);
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(App.getInstance(), e);
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }

        setShareContent("", "", bitmap, "");
    }

    /**
     * Replaces title, text, image and url, keeps extraText and extraLink, and shares at once to
     * the media last chosen in the dialog.
     */
    public void setShareContent(String shareTitle, String shareText,
                                Object shareImage, String shareUrl) {
        this.title = shareTitle;
        this.text = shareText;
        this.image = shareImage;
        this.url = shareUrl;
        shareTo(shareMedia);
    }

    public void shareImageBytes(String shareText, String linkUrl, byte[] bytes) {
        extraText = shareText;
        extraLink = linkUrl;
        // Most builders pass the bytes to UMImage directly, while QZONE sends them to the byte
        // upload.
        this.setShareContent("", "", bytes, "");
    }

    /**
     * Stacks the header drawable, the ScrollView capture and the footer drawable, with header and
     * footer scaled to the capture's width, into one bitmap whose height is their sum. For
     * example, width 1080 and heights 288, 3000 and 150 give 1080×3438. loadBitmapResource and
     * scaleBitmap throw checked Exception, which shareScrollView catches.
     */
    public Bitmap stitchScrollBitmap(ScrollView scrollView) throws Exception {
        Bitmap bitmapResultBitmap = null;
        Bitmap bmpMiddle = captureScrollView(scrollView);
        int w = 0;
        int h = 0;
        if (bmpMiddle != null) {
            w = bmpMiddle.getWidth();
            h += bmpMiddle.getHeight();

            Bitmap bmpHeader = loadBitmapResource(R.drawable.pic_header);
            bmpHeader = scaleBitmap(bmpHeader, bmpMiddle.getWidth());
            Bitmap bmpFooter = loadBitmapResource(R.drawable.pic_footer);
            bmpFooter = scaleBitmap(bmpFooter, bmpMiddle.getWidth());

            if (bmpHeader != null) {
                h += bmpHeader.getHeight();
            }
            if (bmpFooter != null) {
                h += bmpFooter.getHeight();
            }

            // 创建对应大小的bitmap
            bitmapResultBitmap = Bitmap
                    .createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapResultBitmap);
            // The offsets follow the stacking order: header at 0, capture at the header's height,
            // footer below both.
            canvas.drawBitmap(bmpHeader, 0, 0, null);
            canvas.drawBitmap(bmpMiddle, 0, bmpHeader.getHeight(), null);
            canvas.drawBitmap(bmpFooter, 0, bmpHeader.getHeight() + bmpMiddle.getHeight(), null);

            // The three parts have been drawn into the result, so their pixels are no longer
            // needed.
            if (bmpHeader != null) {
                bmpHeader.recycle();
            }
            if (bmpMiddle != null) {
                bmpMiddle.recycle();
            }
            if (bmpFooter != null) {
                bmpFooter.recycle();
            }

            // Shrinks the result so its longer side is at most 4096 px, keeping the ratio, e.g.
            // 1080×6000 gives scale 4096/6000 ≈ 0.683 and about 737×4096.
            int maxLength = Math.max(w, h);
            if (maxLength > 4096) {
                float scale = 4096f / maxLength;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap bmpResult = Bitmap.createBitmap(bitmapResultBitmap, 0, 0, w,
                        h, matrix, true);
                bitmapResultBitmap = bmpResult;
            }
        }
        return bitmapResultBitmap;
    }

    /**
     * For a File, Bitmap or byte[] image it starts the upload and returns null, leaving the share
     * to ShareImageUploadCallback. Otherwise a url is required; without one it shows a toast and
     * returns null so nothing is posted.
     */
    public QZoneShareContent buildImageMedia() {
        QZoneShareContent qZoneShareMedia = null;
        if (image instanceof File || image instanceof Bitmap
                || image instanceof byte[]) {
            // 上传并分享
            uploadImageAndShare();
        } else {
            qZoneShareMedia = new QZoneShareContent();
            if (!TextUtils.isEmpty(title)) {
                qZoneShareMedia.setTitle(title);
            }
            // Written after title, so extraText wins when both are set; extraLink overrides text
            // in the same way below.
            if (!TextUtils.isEmpty(extraText)) {
                qZoneShareMedia.setTitle(extraText);
            }
            if (!TextUtils.isEmpty(url)) {
                qZoneShareMedia.setTargetUrl(url);
                if (!TextUtils.isEmpty(text)) {
                    qZoneShareMedia.setContent(text);
                }
                if (!TextUtils.isEmpty(extraLink)) {
                    qZoneShareMedia.setContent(extraLink);
                }
                // Here image is null or a type other than File, Bitmap and byte[], such as a
                // String or Integer, which createUmImage wraps.
                if (image != null) {
                    qZoneShareMedia.setShareMedia(createUmImage());
                }
            } else {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                qZoneShareMedia = null;
            }
        }
        return qZoneShareMedia;
    }

    /**
     * Same rule as buildShareContent: only non-empty title, url and text and a non-null image are
     * set.
     */
    public com.umeng.socialize.weixin.media.WeiXinShareContent buildWeChatMedia() {
        com.umeng.socialize.weixin.media.WeiXinShareContent wsco = new com.umeng.socialize.weixin.media.WeiXinShareContent();
        if (!TextUtils.isEmpty(title)) {
            wsco.setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            wsco.setTargetUrl(url);
        }
        if (!TextUtils.isEmpty(text)) {
            wsco.setContent(text);
        }
        if (image != null) {
            wsco.setShareMedia(createUmImage());
        }
        return wsco;
    }

    /**
     * Same field rule as buildWeChatMedia, for the WEIXIN_CIRCLE content type.
     */
    public com.umeng.socialize.weixin.media.CircleShareContent buildWeChatCircleMedia() {
        com.umeng.socialize.weixin.media.CircleShareContent wscco = new com.umeng.socialize.weixin.media.CircleShareContent();
        if (!TextUtils.isEmpty(title)) {
            wscco.setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            wscco.setTargetUrl(url);
        }
        if (!TextUtils.isEmpty(text)) {
            wscco.setContent(text);
        }
        if (image != null) {
            wscco.setShareMedia(createUmImage());
        }
        return wscco;
    }

    /**
     * The title is built by concatenating title, extraText and url where present, and is set only
     * if the result is non-empty; url is also set as the target and text as the content.
     */
    public SinaShareContent buildTextMedia() {
        SinaShareContent sina = new SinaShareContent();
        String content = "";
        if (!TextUtils.isEmpty(title)) {
            content += title;
        }
        if (!TextUtils.isEmpty(extraText)) {
            content += extraText;
        }
        content += "";
        if (!TextUtils.isEmpty(url)) {
            content += url;
        }
        if (!TextUtils.isEmpty(content)) {
            sina.setTitle(content);
        }

        if (!TextUtils.isEmpty(url)) {
            sina.setTargetUrl(url);
        }
        if (!TextUtils.isEmpty(text)) {
            sina.setContent(text);
        }
        if (image != null) {
            sina.setShareMedia(createUmImage());
        }
        return sina;
    }

    /**
     * Picks the UMImage constructor by the image's runtime type and passes anything else as its
     * toString(). A null image would throw NullPointerException in that last branch, so every
     * caller in this class and in ShareImageUploadCallback checks image != null first.
     */
    public UMImage createUmImage() {
        UMImage umImage;
        if (image instanceof Bitmap) {
            umImage = new UMImage(activity, (Bitmap) image);
        } else if (image instanceof File) {
            umImage = new UMImage(activity, (File) image);
        } else if (image instanceof String) {
            umImage = new UMImage(activity, (String) image);
        } else if (image instanceof Integer) {
            umImage = new UMImage(activity, (Integer) image);
        } else if (image instanceof byte[]) {
            umImage = new UMImage(activity, (byte[]) image);
        } else {
            umImage = new UMImage(activity, image.toString());
        }
        return umImage;
    }

    public UMSocialService getSocialService() {
        return socialService;
    }

    /**
     * Removes the five platforms from the config and drops the service, after which
     * getSocialService returns null and later shares find no service. When the config is null the
     * service is kept.
     */
    public void releaseSocialService() {
        SocializeConfig config = socialService.getConfig();
        if (config != null) {
            config.removePlatform(SHARE_MEDIA.QQ);
            config.removePlatform(SHARE_MEDIA.QZONE);
            config.removePlatform(SHARE_MEDIA.WEIXIN);
            config.removePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            config.removePlatform(SHARE_MEDIA.SINA);
            socialService = null;
        }
    }

    /**
     * Told of the tapped media after shareMedia has been set, so the implementation can go on to
     * call setShareContent or a share* method.
     */
    public interface ShareCallback {
        public void onMediaSelected(SHARE_MEDIA media);
    }
}
