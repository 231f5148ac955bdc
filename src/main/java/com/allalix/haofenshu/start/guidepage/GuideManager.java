/*
 * Builds the guide page for the requested type, hands it the skip listener and makes its view the
 * activity's content view, in that order.
 */
package com.allalix.haofenshu.start.guidepage;

import android.app.Activity;
import android.view.View;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.util.Logger;

public final class GuideManager {
    private static final String logTag = GuideManager.class.getSimpleName();
    private static final boolean debugEnabled = App.DEBUG;

    private static View createEmptyView() {
        return null;
    }

    /**
     * A null activity is logged when App.DEBUG is set and is otherwise ignored.
     */
    public static void show(Activity activity, GUIDE_TYPE type, GuidePage.OnSkipListener skipListener) {

        if (activity == null) {
            if (debugEnabled) {
                Logger.error(logTag, "activity param is null");
            }
            return;
        }

        GuidePage page;
        // CUSTOM uses SlideGuidePage; VIEWPAGER and any other value use EmptyGuidePage.
        switch (type) {
            case CUSTOM:
                page = new SlideGuidePage(activity);
                break;
            case VIEWPAGER:
                page = new EmptyGuidePage(activity);
                break;
            default:
                page = new EmptyGuidePage(activity);
        }

        // The skip listener is set before the view is obtained.
        page.setSkipListener(skipListener);
        View view = page.getView();
        // A null view is logged when App.DEBUG is set and is replaced by whatever createEmptyView
        // returns.
        if (view == null) {
            if (debugEnabled) {
                Logger.warn(logTag, "GuideView is null, instead of default guide page");
            }

            view = createEmptyView();
        }

        activity.setContentView(view);
    }

    public enum GUIDE_TYPE {
        CUSTOM, VIEWPAGER
    }
}
