/*
 * Decodes a screenshot string sent by the page into image bytes for the share flow. The decode
 * runs as a Bolts background task, and any text up to and including "base64," is dropped first.
 */
package com.allalix.haofenshu.university.activity;

import android.util.Base64;

import java.util.concurrent.Callable;

class Base64DecodeCallable implements Callable<byte[]> {
    final UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface;
    final String data;

    Base64DecodeCallable(UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface, String data) {
        this.jsInterface = jsInterface;
        this.data = data;
    }

    public byte[] decodeBase64() {
        // Strips a data-URI prefix if present
        String screenShot = data.contains("base64,") ? data.split("base64,")[1] : data;
        // Base64.DEFAULT accepts line breaks in the input. Malformed text throws
        // IllegalArgumentException, which the background task records as its failure.
        return Base64.decode(screenShot, Base64.DEFAULT);
    }

    @Override
    public byte[] call() throws Exception {
        return decodeBase64();
    }
}
