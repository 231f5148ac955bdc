/*
 * Callbacks for four kinds of request failure, each given the request's address.
 */
package com.allalix.haofenshu.common;

public interface ErrorCallback {

    void onNetworkUnavailable(String uri);

    void onHttpError(String uri, int statusCode);

    void onServerError(String uri, int code, String response);

    void onDataError(String uri, Throwable e);

}
