/*
 * Posts one question's mastered flag to the server in the background.
 * WrongQuestionApi.updateMasterState runs it with Task.callInBackground and chains
 * MasterUpdateSaver after it.
 */
package com.allalix.haofenshu.error.api;

import com.allalix.haofenshu.common.ErrorCallback;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.common.YXServerAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class MasterUpdateRequest implements Callable {
    final WrongQuestionApi owner;
    final String questionId;
    final String subject;
    final boolean master;

    MasterUpdateRequest(WrongQuestionApi owner, String questionId, String subject, boolean master) {
        this.owner = owner;
        this.questionId = questionId;
        this.subject = subject;
        this.master = master;
    }

    public HttpResult requestMasterUpdate() throws Exception {
        Map<String, String> param = new HashMap<>();
        param.put("questionId", questionId);
        param.put("subject", subject);
        // The boolean is sent as the string "1" when true and "0" when false; for example,
        // master=true sends master=1. Unlike DetailListFetcher, this class does not URL-encode the
        // values.
        param.put("master", master ? "1" : "0");

        // The casts select the postObject overload that takes an Object body and an ErrorCallback,
        // and null is passed for the callback.
        return HttpClientHelper.postObject(YXServerAPI.URLTYPE.HAOFENSHU,
                YXServerAPI.wrongItemsMarkPath, (Object) param, HttpResult.class, (ErrorCallback) null);
    }

    @Override
    public Object call() throws Exception {
        return requestMasterUpdate();
    }
}
