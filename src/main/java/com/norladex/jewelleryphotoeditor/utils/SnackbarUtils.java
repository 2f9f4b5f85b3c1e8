/*
 * Holds a static Bitmap slot shared across the app and a helper that shows msg as a long Snackbar
 * anchored to the activity's content root view.
 */
package com.norladex.jewelleryphotoeditor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;

public class SnackbarUtils {

    public static Bitmap image = null;

    public static void showSnackbar(String msg, Activity mActivity) {
        Snackbar.make(mActivity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

}
