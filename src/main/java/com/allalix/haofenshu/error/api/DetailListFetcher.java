/*
 * Builds and runs the background GET that fetches the wrong-question list for one semester and
 * subject. WrongQuestionApi.fetchDetails hands it to Task.callInBackground, which invokes call,
 * and then passes the response on to DetailListSaver.
 */
package com.allalix.haofenshu.error.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.error.entity.WrongDetailListHttpRst;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class DetailListFetcher implements Callable {
    final WrongQuestionApi owner;
    final String semesterName;
    final String subject;

    DetailListFetcher(WrongQuestionApi owner, String semesterName, String subject) {
        this.owner = owner;
        this.semesterName = semesterName;
        this.subject = subject;
    }

    public WrongDetailListHttpRst fetchDetailList() throws Exception {
        Map<String, String> map = new HashMap<String, String>();

        // Both values are URL-encoded as UTF-8 before they go into the query map. A null
        // semesterName or subject makes URLEncoder.encode throw NullPointerException, and that
        // exception fails the background task.
        map.put("semesterName", URLEncoder.encode(semesterName, "utf-8"));
        map.put("subject", URLEncoder.encode(subject, "utf-8"));

        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.wrongSemesterItemsPath, map, WrongDetailListHttpRst.class, null);
    }

    @Override
    public Object call() throws Exception {
        return fetchDetailList();
    }
}
