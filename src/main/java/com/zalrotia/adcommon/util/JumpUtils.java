package com.zalrotia.adcommon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps; with no app to take the intent it shows a toast instead.
 */
public class JumpUtils {
    private final Context context;

    public JumpUtils(Context context) {
        this.context = context;
    }

    public void jumpQQ(String qq) {
        jump(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)), "请先安装QQ");
    }

    public void jump(Intent intent, String missingApp) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.show(missingApp);
            return;
        }
        context.startActivity(intent);
    }
}
