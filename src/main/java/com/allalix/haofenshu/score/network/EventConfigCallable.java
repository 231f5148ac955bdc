/*
 * Background step run by ScoreRepository.fetchEventConfig. It issues a parameterless GET on the
 * event path and returns the parsed EventConfigHttpRst without checking or caching it.
 */
package com.allalix.haofenshu.score.network;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.score.entity.EventConfigHttpRst;

import java.util.concurrent.Callable;

class EventConfigCallable implements Callable<EventConfigHttpRst> {
    final ScoreRepository repository;

    EventConfigCallable(ScoreRepository repository) {
        this.repository = repository;
    }

    @Override
    public EventConfigHttpRst call() throws Exception {
        return requestEventConfig();
    }

    public EventConfigHttpRst requestEventConfig() throws Exception {
        // Exceptions from the request propagate out of call and fault the returned Task.
        EventConfigHttpRst result = HttpClientHelper.getWithParams(YXServerAPI.URLTYPE
                        .HAOFENSHU, YXServerAPI.eventUrlPath, null,
                EventConfigHttpRst.class, null);
        return result;
    }
}
