/*
 * Handles the event-config response for the score trend page: a non-null result with code 0 is
 * saved to user preferences, and then the fragment rebuilds its event card.
 */
package com.allalix.haofenshu.homepage;

import com.allalix.haofenshu.score.entity.EventConfigHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

/**
 * 回调
 */
class EventConfigCallback implements Continuation<EventConfigHttpRst, Object> {

    final ScoreTrendFragment homeFragment;

    EventConfigCallback(ScoreTrendFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public Object then(Task<EventConfigHttpRst> task) throws Exception {
        EventConfigHttpRst result = task.getResult();
        // A null result or any other code keeps the stored config unchanged, and the card is not
        // refreshed.
        if (result != null && result.code == 0) {
            UserPreferences.saveEventConfig(result.getData());
            homeFragment.refreshEventCard();
        }
        return null;
    }
}
