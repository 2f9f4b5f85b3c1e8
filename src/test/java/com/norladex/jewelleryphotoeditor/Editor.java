/*
 * Gives the activity tests one way in: a JPEG written to a temp file is handed to the launcher
 * activity, and the picture an image view ends up with is read back.
 */
package com.norladex.jewelleryphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.norladex.jewelleryphotoeditor.activity.ImageEditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: a photo on disk, the editor started from the launcher intent and the picture a view shows. */
class Editor {

    static File photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static ImageEditorActivity start(File photo) {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is reused so the activity starts as from the home screen; the photo
        // goes in as a string extra, not as the intent's data.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("imageUri", Uri.fromFile(photo).toString());
        // setup() takes the activity through creation to resume and makes it visible; idling
        // afterwards runs the work it posted.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    static Bitmap shown(ImageView view) {
        // Null when nothing is shown; any drawable other than a BitmapDrawable makes the cast
        // fail.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
