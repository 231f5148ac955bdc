/*
 * UI-thread continuation for the member info fetch made after a recharge event. A null result
 * shows the network error toast. Code 0 stores the member data and calls refreshViewState, so the
 * grade rank and recharge area match the new membership. Code 9925 shows the bind-student notice,
 * and any other code shows the server's message.
 */
package com.allalix.haofenshu.score.classrank;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class MemberInfoResultHandler implements Continuation<MemberInfoHttpRst, Object> {
    final SimulateScoreFragment fragment;

    MemberInfoResultHandler(SimulateScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<MemberInfoHttpRst> task) throws Exception {
        MemberInfoHttpRst result = task.getResult();
        if (result == null) {
            Toast.makeText(fragment.getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT)
                 .show();
        } else if (result.code == 0) {
            UserPreferences.saveMemberInfo(result.getData());
            fragment.refreshViewState();
        } else if (result.code == 9925) {
            Toast.makeText(fragment.getActivity(), "需要先绑定学生才能使用会员功能", Toast
                    .LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
