// Stand-in for the image cropper library, which no registry here serves: its builder starts
// CropImageActivity for a picture, and ActivityResult reads what that activity returns.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_TITLE = "title", EXTRA_ERROR = "error";

    /** The builder for cropping the picture at source. */
    public static ActivityBuilder a(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result that CropImageActivity returned in data. */
    public static ActivityResult a(Intent data) {
        return new ActivityResult(data);
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.setData(source);
        }

        public ActivityBuilder a(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The crop activity's title. */
        public ActivityBuilder a(String title) {
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        public void a(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Intent data;

        ActivityResult(Intent data) {
            this.data = data;
        }

        /** The cropped picture. */
        public Uri b() {
            return data.getData();
        }

        /** The error that stopped the crop. */
        public Exception c() {
            return (Exception) data.getSerializableExtra(EXTRA_ERROR);
        }
    }
}
