package com.peldevik.jpq.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog shown while the server answers.
 */
public class LoadProgressDialog extends ProgressDialog {
    public LoadProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
