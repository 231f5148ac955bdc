/*
 * Fetches QQ group details with a GET to the qq-group-key path and parses the reply into
 * QQGroupHttpRst.
 */
package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.QQGroupHttpRst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class QQGroupCall implements Callable<QQGroupHttpRst> {
    final MineApi api;

    QQGroupCall(MineApi api) {
        this.api = api;
    }

    public QQGroupHttpRst execute() {
        Map<String, String> params = new HashMap<String, String>();
        // deviceType is fixed at "1", the same value LoginCall sends, and it is the only query
        // parameter.
        params.put("deviceType", "1");
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.qqGroupKeyPath,
                params, QQGroupHttpRst.class, null);
    }

    @Override
    public QQGroupHttpRst call() throws Exception {
        return execute();
    }
}
