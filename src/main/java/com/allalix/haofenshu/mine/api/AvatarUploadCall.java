/*
 * Uploads a local image file as the user's avatar in two stages. First the bytes go to
 * IMSdk.upload under a random name, then the CDN URL built from that name is saved with a PUT to
 * the public-info path. execute() returns the avatar URL that the server reports after the update.
 * It returns null when the file is absent or empty, reading fails, the SDK upload fails, or the
 * server's code is not 0.
 */
package com.allalix.haofenshu.mine.api;

import com.zalnenia.android.IMsdk.service.IMSdk;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.mine.entity.AvatarHttpRst;
import com.allalix.haofenshu.service.ImManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

class AvatarUploadCall implements Callable<String> {
    final MineApi api;
    final File file;

    AvatarUploadCall(MineApi api, File file) {
        this.api = api;
        this.file = file;
    }

    public String execute() {
        // Registers the app's ImManager as the SDK callback when none is set, before IMSdk.upload
        // is used further down.
        if (!IMSdk.checkCBInstance()) {
            IMSdk.registerCallback(ImManager.getInstance(App.getInstance()));
        }
        // A random UUID string, 36 characters long, serves both as the uploaded object's name and
        // as the tail of the avatar URL.
        String fileName = UUID.randomUUID().toString();
        byte[] buffer = null;
        try {
            // A missing or zero-length file ends the call with null before any stream is opened.
            if (file == null || !file.exists() || file.length() == 0) {
                return null;
            }
            FileInputStream fin = new FileInputStream(file);
            try {
                // The buffer is sized to the file's length, so the whole image is held in memory
                // and read in one call.
                buffer = new byte[(int)file.length()];
                fin.read(buffer);
            } finally {
                // Closing in finally releases the stream even when read throws. An IOException
                // from either read or close is caught below and yields null.
                fin.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if(buffer == null || buffer.length == 0) {
            return null;
        }
        if (!IMSdk.upload(fileName, buffer)) {
            return null;
        }
        // The avatar URL is the CDN base with the generated name appended, so the server stores a
        // URL that points at the bytes just uploaded.
        String avatarUrl = YXServerAPI.cdnBaseUrl + fileName;
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", avatarUrl);
        AvatarHttpRst response = HttpClientHelper.putObject(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.publicInfoPath,
                params, AvatarHttpRst.class, null);
        // A value is returned only for a non-null response with code 0, and it is the URL from the
        // response data, not the one built locally.
        if (response != null && response.code == 0) {
            return response.getData().getUpdatedAvatar();
        }
        return null;
    }

    @Override
    public String call() throws Exception {
        return execute();
    }
}
