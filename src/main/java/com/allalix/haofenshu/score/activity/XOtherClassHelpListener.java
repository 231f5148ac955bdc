/*
 * Shows the X archive usage tip dialog when the help text on the title bar is tapped. It uses the
 * same title and string resource that the activity shows on the first visit.
 */
package com.allalix.haofenshu.score.activity;

import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.TitleView;

class XOtherClassHelpListener implements TitleView.OnRightClickListener {

    final XOtherClassIndexActivity activity;

    XOtherClassHelpListener(XOtherClassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View v) {
        CommonUtils.showTextDialog(activity, "x档案使用提示", activity.getResources().getString(R.string.xdangan_help_txt));
    }
}
