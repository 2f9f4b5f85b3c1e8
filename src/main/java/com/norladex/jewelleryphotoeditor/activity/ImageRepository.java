package com.norladex.jewelleryphotoeditor.activity;

import android.graphics.Bitmap;

public class ImageRepository {
    // The folder under external storage that saved pictures go to.
    public static String appName = "JewelleryPhotoEditor";
    // The last whole, untrimmed capture of the editor.
    public static Bitmap cachedBitmap;
}
