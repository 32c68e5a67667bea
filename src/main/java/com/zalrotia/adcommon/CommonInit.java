/*
 * Holds a static init hook taking the Application; its body is empty.
 */
package com.zalrotia.adcommon;

import android.app.Application;

public class CommonInit {
    public static void init(Application application){
    }

}
