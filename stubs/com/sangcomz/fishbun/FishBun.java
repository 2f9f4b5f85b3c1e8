// Stand-in for the FishBun album picker, which no registry here serves: a() opens AlbumActivity
// for request code 27, which hands the picking on to Android's own picker. Of the settings, only
// the nothing-selected text is used; the picker picks one picture.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class FishBun {
    static final int REQUEST_CODE = 27;
    static final String EXTRA_NOTHING_SELECTED = "nothing_selected";

    private final Activity activity;
    private String nothingSelected;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /** The image adapter. */
    public FishBun a(com.sangcomz.fishbun.a.a.a.a_2 imageAdapter) {
        return this;
    }

    /** The action bar's colours. */
    public FishBun a(int actionBarColor, int statusBarColor, boolean statusBarLight) {
        return this;
    }

    /** The thumbnail size. */
    public FishBun a(int size) {
        return this;
    }

    /** The most pictures. */
    public FishBun b(int count) {
        return this;
    }

    /** The least pictures. */
    public FishBun c(int count) {
        return this;
    }

    public FishBun a(boolean camera) {
        return this;
    }

    /** The limit-reached text. */
    public FishBun b(String text) {
        return this;
    }

    /** The nothing-selected text. */
    public FishBun a(String text) {
        nothingSelected = text;
        return this;
    }

    public FishBun b(boolean button) {
        return this;
    }

    /** Opens the album. */
    public void a() {
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class)
                .putExtra(EXTRA_NOTHING_SELECTED, nothingSelected), REQUEST_CODE);
    }
}
