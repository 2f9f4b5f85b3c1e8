/*
 * Starts the editor on temp photos and checks what it shows and writes. The checks cover how a
 * photo is decoded, an unreadable photo, a save to external storage that first fails and then
 * succeeds before ResultActivity opens, and the exit confirmation on back.
 */
package com.norladex.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norladex.jewelleryphotoeditor.activity.ImageEditorActivity;
import com.norladex.jewelleryphotoeditor.activity.ImageRepository;
import com.norladex.jewelleryphotoeditor.activity.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Test
    public void opensThePhotoSubsampledToTheScreenHeight() throws Exception {
        // 2000 high on a 470 high screen: a quarter still covers the screen, an eighth would not.
        Bitmap shown = Editor.shown((ImageView) Editor.start(Editor.photo(400, 2000)).findViewById(R.id.userimage));
        // Doubling stops at 4, because 2000/2 = 1000 and 2000/4 = 500 both stay at or above 470
        // but 2000/8 = 250 does not; so 400x2000 decodes as 100x500.
        assertEquals(100, shown.getWidth());
        assertEquals(500, shown.getHeight());
    }

    @Test
    public void anUnreadablePhotoLeavesTheEditorEmpty() {
        // A missing file must not crash the editor; the image view is expected to have no
        // drawable.
        assertNull(Editor.shown((ImageView) Editor.start(new File("/no/such/photo.jpg")).findViewById(R.id.userimage)));
    }

    @Test
    public void savesTheTrimmedPictureAndShowsIt() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(300, 200));
        View frame = editor.findViewById(R.id.flEditor);
        View photo = editor.findViewById(R.id.userimage);
        // The frame must be taller than the photo so that trimming has rows to remove.
        assertTrue(frame.getHeight() > photo.getHeight());

        // A file where the app's folder belongs stops the save: the editor stays, with the error shown.
        File folder = new File(Environment.getExternalStorageDirectory(), ImageRepository.appName);
        // An ordinary file at the folder's path keeps the folder from being created.
        folder.createNewFile();
        editor.findViewById(R.id.imgsave).performClick();
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(folder.getPath()));
        // Removing it lets the second save create the folder.
        folder.delete();

        editor.findViewById(R.id.imgsave).performClick();

        // Only the photo is opaque in the frame, so the picture is trimmed to it, every row and column.
        File[] saved = new File(Environment.getExternalStorageDirectory(), ImageRepository.appName).listFiles();
        // The folder is listed after the second save, and one entry means that save wrote a single
        // picture.
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(photo.getWidth(), picture.getWidth());
        assertEquals(photo.getHeight(), picture.getHeight());
        // The first broadcast must be the media scan request for the saved file's path.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
        assertTrue(editor.isFinishing());

        // After saving, the editor finishes and starts ResultActivity. That activity is built from
        // the same intent and must show the picture 300 pixels wide.
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity resultActivity = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(300, Editor.shown((ImageView) resultActivity.findViewById(R.id.resultimage)).getWidth());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(30, 20));
        // Back only asks; the editor must not finish until the positive button is pressed.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog and keeps the editor open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
    }
}
