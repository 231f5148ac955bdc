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

    public static void show(Activity paramActivity, GUIDE_TYPE paramStyle, GuidePage.OnSkipListener paramOnSkipListener) {

        if (paramActivity == null) {
            if (debugEnabled) {
                Logger.error(logTag, "activity param is null");
            }
            return;
        }

        GuidePage localObject;
        switch (paramStyle) {
            case CUSTOM:
                localObject = new SlideGuidePage(paramActivity);
                break;
            case VIEWPAGER:
                localObject = new EmptyGuidePage(paramActivity);
                break;
            default:
                localObject = new EmptyGuidePage(paramActivity);
        }

        localObject.setSkipListener(paramOnSkipListener);
        View localView = localObject.getView();
        if (localView == null) {
            if (debugEnabled) {
                Logger.warn(logTag, "GuideView is null, instead of default guide page");
            }

            localView = createEmptyView();
        }

        paramActivity.setContentView(localView);
    }

    public enum GUIDE_TYPE {
        CUSTOM, VIEWPAGER
    }
}
