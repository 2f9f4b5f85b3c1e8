/*
 * Drives the editor's two add dialogs through their own views: the text dialog opened from the
 * grid, and the sticker dialog opened through showImageDialog. Each result is checked by the
 * editor frame's child count, which starts at one.
 */
package com.norladex.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norladex.jewelleryphotoeditor.activity.ImageEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogTest {

    /**
     * Runs pending main-looper tasks first, so a dialog that was posted rather than shown at once
     * is the latest one.
     */
    private static Dialog shownDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addsATextSticker() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(30, 20));
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.flEditor);
        ((RecyclerView) editor.findViewById(R.id.rv_scorecard)).getChildAt(0).findViewById(R.id.img_display).performClick();
        Dialog dialog = shownDialog();
        EditText text = (EditText) dialog.findViewById(R.id.tatootext);

        // OK with empty text must only show a snackbar; the frame keeps its single child.
        dialog.findViewById(R.id.llokbutton).performClick();
        ShadowLooper.idleMainLooper();
        TextView snackbar = (TextView) editor.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please write text.", snackbar.getText().toString());
        assertEquals(1, frame.getChildCount());

        text.setText("Ring");
        ((Spinner) dialog.findViewById(R.id.buttonchange)).setSelection(1);
        // The spinner's selection is delivered through the looper, so the looper is idled before
        // the next checks.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.aright).performClick();
        // Masking keeps only the horizontal part of the gravity, so any vertical bits set with it
        // don't affect the check.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        dialog.findViewById(R.id.textstypebolditalik).performClick();
        assertEquals(android.graphics.Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        dialog.findViewById(R.id.imgtextcolor).performClick();
        // The colour button opens a second dialog; confirming it without picking is expected to
        // leave the text white.
        AlertDialog wheel = (AlertDialog) shownDialog();
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // Progress 40 is expected to mean 40sp, so the pixel size is 40 times the scaled density,
        // for example 80 at a scaled density of 2.
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        // With text present, OK adds one child to the frame and closes the dialog.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(2, frame.getChildCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tintsAndAddsASticker() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(30, 20));
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.flEditor);
        // Calls showImageDialog directly with a blank 40x40 bitmap, skipping the category grid.
        editor.showImageDialog(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        Dialog dialog = shownDialog();
        ImageView image = (ImageView) dialog.findViewById(R.id.mainimage);
        View picker = dialog.findViewById(R.id.picker);

        // The first of the picker's eleven stripes.
        picker.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // An up event at (1,1) on the picker is expected to tint the preview with that colour in
        // SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#284A4A"), PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        dialog.findViewById(R.id.imgremove).performClick();
        // Remove sets a transparent SRC_ATOP filter rather than clearing the filter.
        assertEquals(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(100);
        // The seek bar drives the preview's alpha directly: progress 100 gives alpha 100.
        assertEquals(100, image.getImageAlpha());

        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(2, frame.getChildCount());
        assertFalse(dialog.isShowing());

        editor.showImageDialog(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        dialog = shownDialog();
        // Cancel closes the dialog and leaves the two children from before.
        dialog.findViewById(R.id.llcancelbutton).performClick();
        assertEquals(2, frame.getChildCount());
        assertFalse(dialog.isShowing());
    }
}
