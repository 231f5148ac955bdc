/*
 * Handles the result of a class-rank request for the owning ClassRankFragment. It always calls
 * showProgress(false) first. On success it stores the returned list and calls
 * moveCurrentClassToTop; a null or unsuccessful result may show the no-network view.
 */
package com.allalix.haofenshu.score.classrank;

import com.allalix.haofenshu.score.entity.ClassRankInfoHttpRst;

import java.util.ArrayList;

class ClassRankContinuation implements bolts.Continuation<ClassRankInfoHttpRst, Object> {

    final ClassRankFragment owner;

    ClassRankContinuation(ClassRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object then(bolts.Task<ClassRankInfoHttpRst> task) {
        owner.showProgress(false);
        ClassRankInfoHttpRst httpRst = task.getResult();
        if (httpRst == null) {
            // The no-network view appears only when the adapter holds at most one item, so a list
            // that was already loaded stays on screen after a failed refresh.
            if (owner.adapter.getItemCount() <= 1) {
                owner.showNoNetworkView(true);
            }
        } else {
            if (httpRst.isSuccess()) {
                owner.classRankList = (ArrayList) httpRst.getData();
                owner.moveCurrentClassToTop();
            } else {
                if (owner.adapter.getItemCount() <= 1) {
                    owner.showNoNetworkView(true);
                }
            }
        }
        return null;
    }

}
