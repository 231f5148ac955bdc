/*
 * Runs one page of a keyword school search as a Callable: call URL-encodes the keyword as UTF-8,
 * sends it with the page and page size as string query parameters by GET to the server's school
 * path, and returns the reply parsed as a SchoolListHttpRst.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.SchoolListHttpRst;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Searches the schools by keyword, one page at a time, by GET.
 */
class SchoolSearchCall implements Callable<SchoolListHttpRst> {
    final String keyword;
    final int page;
    final int pageSize;

    SchoolSearchCall(String keyword, int page, int pageSize) {
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public SchoolListHttpRst call() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        // A null keyword makes encode throw, and call passes that exception on.
        params.put("keyword", URLEncoder.encode(keyword, "utf-8"));
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.schoolPath,
                params, SchoolListHttpRst.class, null);
    }
}
