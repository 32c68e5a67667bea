/*
 * Opens the market details page for this app's package id, or shows a toast when no installed app
 * can open market links.
 */
package com.peldevik.jpq.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalrotia.adcommon.util.JumpUtils;

public class AndroidShareUtils {
    /**
     * Opens this app's page in the phone's app market.
     */
    public static void goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        new JumpUtils(context).jump(intent, "未找到应用市场");
    }
}
