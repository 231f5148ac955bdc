package com.allalix.haofenshu.score.entity;

import com.allalix.haofenshu.common.HttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * Simulated rank reply; the payload is text values in the order score, class rank, grade rank.
 */
public class SimulateRankHttpRst extends HttpResult implements Serializable {

    /**
     * Positions are fixed; index 2 exists only with three entries, so check the size first.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
