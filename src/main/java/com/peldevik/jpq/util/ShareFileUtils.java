/*
 * Shares an audio file by handing other apps a content URI from FileProvider instead of a raw file
 * path.
 */
package com.peldevik.jpq.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.zalrotia.adcommon.util.ToastUtils;

import java.io.File;

public class ShareFileUtils {
    /**
     * Shares a recording through the app's file provider, so the chosen app may read it.
     */
    public static void shareAudio(Context context, File file) {
        // A missing file gets a toast and an early return, and no share sheet opens.
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        // The authority is the package name plus ".fileprovider", which must match the authority
        // of the declared provider.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to this URI alone.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享录音"));
    }
}
