/*
 * Drives the gallery path without the real apps. The gallery button starts the album library's
 * activity for a result, and the album starts Android's content picker. Each result is handed back
 * to its caller by hand, after which the editor must start the crop library's activity, whose
 * result goes back to the editor the same way.
 */
package com.norladex.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norladex.jewelleryphotoeditor.activity.ImageEditorActivity;
import com.sangcomz.fishbun.AlbumActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /** Gallery button, album, Android's picker picking the photo: returns the crop activity that the editor starts. */
    private static Activity pick(ImageEditorActivity editor, File photo) {
        editor.findViewById(R.id.txtgallery).performClick();
        ShadowActivity.IntentForResult albumStart = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(27, albumStart.requestCode);
        Activity album = Robolectric.buildActivity(AlbumActivity.class, albumStart.intent).setup().get();
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's result goes to the album, and the album's own result code and intent then
        // go to the editor under the intent it started the album with.
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(editor).receiveResult(albumStart.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        ShadowActivity.IntentForResult cropStart = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, cropStart.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, cropStart.intent).setup().get();
    }

    /** The crop activity's "Crop" button. */
    private static void pressCrop(Activity crop) {
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void aPickedPhotoIsCroppedIntoTheEditor() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(30, 20));

        // The crop is pressed with its default window, and the editor must then show the picture
        // 120 wide.
        Activity crop = pick(editor, Editor.photo(120, 80));
        assertEquals("Crop Image", crop.getTitle().toString());
        pressCrop(crop);
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ImageView photo = (ImageView) editor.findViewById(R.id.userimage);
        assertEquals(120, Editor.shown(photo).getWidth());

        // A crop result that can't be read leaves the photo shown as it was.
        crop = pick(editor, Editor.photo(60, 40));
        pressCrop(crop);
        // Deleting the crop output before the editor receives it makes the result unreadable; the
        // earlier bitmap must stay shown and not be recycled.
        new File(shadowOf(crop).getResultIntent().getData().getPath()).delete();
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap shown = Editor.shown(photo);
        assertFalse(shown.isRecycled());
        assertEquals(120, shown.getWidth());

        // A missing file makes the crop activity finish with the library's error code, and the
        // editor must toast the error's message.
        crop = pick(editor, new File("/no/such/photo.jpg"));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals("/no/such/photo.jpg (No such file or directory)", ShadowToast.getTextOfLatestToast());
    }
}
