package com.allalix.haofenshu.mine.api;

import com.allalix.haofenshu.util.FileUtil;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Reads the file and uploads its bytes as AvatarBytesUploadCall does; a missing or unreadable file
 * gives null.
 */
class AsyncAvatarUploadCall implements Callable<String> {
    final MineApi api;
    final File file;

    AsyncAvatarUploadCall(MineApi api, File file) {
        this.api = api;
        this.file = file;
    }

    @Override
    public String call() throws Exception {
        // The file is read inside call(), so the disk read runs on the task's thread, not the
        // caller's.
        return new AvatarBytesUploadCall(api, FileUtil.readFile(file)).call();
    }
}
