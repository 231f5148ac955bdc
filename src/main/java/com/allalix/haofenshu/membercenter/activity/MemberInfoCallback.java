/*
 * Handles the member-info response on the UI thread for MemberCenterActivity. Only code 0 changes
 * state: its data is saved to UserPreferences and the screen repaints from there. A null result
 * shows the network-error toast. Code 9925 shows a "bind a student first" toast, and any other
 * code shows the server's msg.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

class MemberInfoCallback implements Continuation<MemberInfoHttpRst, Object> {
    final MemberCenterActivity activity;

    MemberInfoCallback(MemberCenterActivity memberCenterActivity) {
        this.activity = memberCenterActivity;
    }

    @Override
    public Object then(Task<MemberInfoHttpRst> task) throws Exception {
        MemberInfoHttpRst rst = task.getResult();
        if (rst == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (rst.code == 0) {
            UserPreferences.saveMemberInfo(rst.getData());
            activity.refreshMemberInfo();
        } else if (rst.code == 9925) {
            Toast.makeText(activity, "需要先绑定学生才能使用会员功能", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, rst.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
