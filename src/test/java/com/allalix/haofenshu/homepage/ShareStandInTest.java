package com.allalix.haofenshu.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.allalix.haofenshu.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

@RunWith(RobolectricTestRunner.class)
public class ShareStandInTest {

    /** The share button of a page, then QQ in the share dialog: the share reaches the Umeng service. */
    @Test
    public void sharingAPageReachesTheShareService() {
        Intent intent = new Intent().putExtra(WebViewActivity.EXTRA_URL, "http://m.score.example/page")
                .putExtra(WebViewActivity.EXTRA_TITLE, "成绩")
                .putExtra(WebViewActivity.EXTRA_PAGE_TYPE, WebViewActivity.PAGE_TYPE_SHARE);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        UMSocialService.SHARED.clear();

        activity.findViewById(R.id.rightContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_dialog_bottom);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, UMSocialService.SHARED.size());
        UMSocialService.Share share = UMSocialService.SHARED.get(0);
        assertEquals(SHARE_MEDIA.QQ, share.platform);
        assertEquals(activity.getString(R.string.share_content_university_detail), share.title);
        assertEquals("http://m.score.example/page", share.url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
