/*
 * Handles the member-info response for ClassRankFragment on the calling continuation. A null
 * result shows the network error toast. Code 0 saves the member data to UserPreferences and then
 * calls refreshRechargeArea. Code 9925 shows a prompt to bind a student, and any other code shows
 * the server's msg.
 */
package com.allalix.haofenshu.score.classrank;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.membercenter.entity.MemberInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

class MemberInfoContinuation implements bolts.Continuation<MemberInfoHttpRst, Object> {

    final ClassRankFragment owner;

    MemberInfoContinuation(ClassRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object then(bolts.Task<MemberInfoHttpRst> task) throws Exception {

        MemberInfoHttpRst httpRst = task.getResult();
        if (httpRst == null) {
            Toast.makeText(owner.getActivity(),R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else {
            if (httpRst.code == 0) {
                UserPreferences.saveMemberInfo(httpRst.getData());
                owner.refreshRechargeArea();
            } else if (httpRst.code == 9925) {// 未绑定学生
                Toast.makeText(owner.getActivity(), "需要先绑定学生才能使用会员功能",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getActivity(),httpRst.msg,
                        Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }

}
