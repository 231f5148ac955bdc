package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.service.ImManager;
import com.zalnenia.android.IMsdk.service.IMSdk;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Uploads image bytes through the IM SDK under a random name and returns the image's address, or
 * null when there is nothing to upload or the upload fails. Unlike AvatarUploadCall it does not
 * change the profile avatar: the share screens use it to publish a picture.
 */
class AvatarBytesUploadCall implements Callable<String> {
    final MineApi api;
    final byte[] bytes;

    AvatarBytesUploadCall(MineApi api, byte[] bytes) {
        this.api = api;
        this.bytes = bytes;
    }

    @Override
    public String call() throws Exception {
        // Returns before the SDK is touched, so no callback gets registered and no name is drawn.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // The SDK needs a callback before uploading; it is registered on first use with the
        // app-wide IM manager.
        if (!IMSdk.checkCBInstance()) {
            IMSdk.registerCallback(ImManager.getInstance(App.getInstance()));
        }
        // A random UUID keeps uploads from overwriting one another.
        String fileName = UUID.randomUUID().toString();
        // The address is cdnBaseUrl followed directly by the name, with no separator added.
        return IMSdk.upload(fileName, bytes) ? YXServerAPI.cdnBaseUrl + fileName : null;
    }
}
