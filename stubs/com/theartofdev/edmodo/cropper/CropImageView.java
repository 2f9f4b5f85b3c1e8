// Stand-in for the image cropper library's view, which no registry here serves: only its
// guidelines setting is used, and CropImageActivity draws no crop frame.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
