/*
 * Robolectric tests drive the jewellery photo editor through its own views, each starting an
 * ImageEditorActivity on a 30 by 20 photo from the Editor helper. The first test walks the
 * category strip: a category's image opens and closes the panel holding a CategoryFragment, and
 * picking a sticker there closes the panel and opens the tint dialog. The second adds two stickers
 * through that dialog, then sends raw touch events to the editor frame through touch and tap. It
 * reads the activity's private stickers and activeSticker fields and each StickerView's inEdit
 * flag by reflection to check drag, selection, bringing to the front, leaving edit mode, scaling
 * and deleting.
 */
package com.norladex.jewelleryphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norladex.jewelleryphotoeditor.activity.ImageEditorActivity;
import com.norladex.jewelleryphotoeditor.fragment.CategoryFragment;
import com.norladex.jewelleryphotoeditor.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Native graphics mode makes Robolectric back bitmaps and drawing with real graphics, so the
 * sticker bitmaps checked below have real sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    @Test
    public void categoriesOpenAndCloseTheirPanel() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(30, 20));
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.rv_scorecard);
        String[] labels = {"Text", "Earrings", "Necklace"};
        // A child count equal to the label count means every category is laid out as a row in the
        // strip.
        assertEquals(labels.length, strip.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) strip.getChildAt(i).findViewById(R.id.texttype)).getText().toString());
        }
        View panel = editor.findViewById(R.id.ll_fullview);
        View earrings = strip.getChildAt(1).findViewById(R.id.img_display);

        earrings.performClick();
        // Running the main looper lets the fragment transaction posted by the click finish, so
        // getFragments sees the new CategoryFragment.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.getVisibility());
        List<Fragment> fragments = editor.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof CategoryFragment);
        RecyclerView stickers = (RecyclerView) fragments.get(0).getView();
        assertEquals(2, stickers.getAdapter().getItemCount());

        // A second click on the open category closes the panel at once, with no looper run before
        // the check.
        earrings.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        earrings.performClick();
        ShadowLooper.idleMainLooper();
        // After the panel reopens, the sticker list is read again from whichever fragment is
        // attached now, not from the earlier reference.
        stickers = (RecyclerView) editor.getSupportFragmentManager().getFragments().get(0).getView();
        // Picking the category's second sticker must both hide the panel and show the tint dialog.
        stickers.getChildAt(1).findViewById(R.id.img_display).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Dialog tint = ShadowDialog.getLatestDialog();
        assertTrue(tint.isShowing());
        Bitmap sticker = Editor.shown((ImageView) tint.findViewById(R.id.mainimage));
        assertEquals(70, sticker.getWidth());
    }

    private static boolean touch(ViewGroup frame, int action, float x, float y) {
        // Each event has down time 0 and the current uptime as its event time, with no meta keys
        // pressed.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        // Dispatching through the frame sends the event to whichever child claims the point,
        // topmost first, as real input would.
        return frame.dispatchTouchEvent(event);
    }

    /**
     * A tap is a down and an up at one point with no move between them.
     */
    private static void tap(ViewGroup frame, float x, float y) {
        touch(frame, MotionEvent.ACTION_DOWN, x, y);
        touch(frame, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void stickersMoveSelectScaleDeleteAndComeToTheTop() throws Exception {
        ImageEditorActivity editor = Editor.start(Editor.photo(30, 20));
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.flEditor);
        // Two tinted stickers through the tint dialog, both centred in the frame.
        int width = 0, height = 0;
        for (int i = 0; i < 2; i++) {
            editor.showImageDialog(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
            ShadowLooper.idleMainLooper();
            Dialog tint = ShadowDialog.getLatestDialog();
            // Only the last dialog's image size is kept, and both stickers are taken to have that
            // size.
            width = tint.findViewById(R.id.imglayout).getWidth();
            height = tint.findViewById(R.id.imglayout).getHeight();
            tint.findViewById(R.id.llokbutton).performClick();
        }
        ShadowLooper.idleMainLooper();
        // Child 0 is left to the frame's own content; the stickers follow at 1 and 2 in the order
        // they were added.
        StickerView first = (StickerView) frame.getChildAt(1);
        StickerView second = (StickerView) frame.getChildAt(2);
        List<?> stickers = ReflectionHelpers.getField(editor, "stickers");
        // These give the centred sticker's top-left corner; for example, a 300 by 200 frame and a
        // 100 by 80 sticker give left 100 and top 60.
        float left = (frame.getWidth() - width) / 2f, top = (frame.getHeight() - height) / 2f;
        float centerX = frame.getWidth() / 2f, centerY = frame.getHeight() / 2f;
        // The sticker added last starts as the active one.
        assertSame(second, ReflectionHelpers.getField(editor, "activeSticker"));

        // Drag the second one down, off the first one's top edge.
        touch(frame, MotionEvent.ACTION_DOWN, centerX, centerY);
        // The down at the centre hits the second sticker because it is on top; moving it 60 down
        // puts its top edge at top + 60, so top + 20 now lies on the first alone.
        touch(frame, MotionEvent.ACTION_MOVE, centerX, centerY + 60);
        touch(frame, MotionEvent.ACTION_UP, centerX, centerY + 60);
        // Only the first one is left there: a tap selects it.
        tap(frame, centerX, top + 20);
        assertSame(first, ReflectionHelpers.getField(editor, "activeSticker"));
        assertFalse((Boolean) ReflectionHelpers.getField(second, "inEdit"));
        assertTrue((Boolean) ReflectionHelpers.getField(first, "inEdit"));

        // Its top control (top right) brings it to the front.
        tap(frame, left + width, top);
        // Bringing the first to the front moves it to the last child index, drawn on top, and to
        // the end of the stickers list.
        assertSame(first, frame.getChildAt(2));
        assertSame(first, stickers.get(1));

        // A tap outside every sticker reaches the frame, which leaves edit mode; a tap on it edits it again.
        tap(frame, 2, 2);
        // The looper runs first so the frame's handling of the outside tap is finished before
        // inEdit is read.
        ShadowLooper.idleMainLooper();
        assertFalse((Boolean) ReflectionHelpers.getField(first, "inEdit"));
        tap(frame, centerX, top + 20);
        assertTrue((Boolean) ReflectionHelpers.getField(first, "inEdit"));

        // Its corner control halves it about its centre; the delete control moves to the new corner.
        touch(frame, MotionEvent.ACTION_DOWN, left + width, top + height);
        // The corner sits at centerX + width / 2; dragging it to centerX + width / 4 halves its
        // distance from the centre, so a 100 wide sticker becomes 50 wide.
        touch(frame, MotionEvent.ACTION_MOVE, centerX + width / 4f, centerY + height / 4f);
        touch(frame, MotionEvent.ACTION_UP, centerX + width / 4f, centerY + height / 4f);
        // After halving, the top-left corner, where the delete control now is, sits at centerX -
        // width / 4.
        tap(frame, centerX - width / 4f, centerY - height / 4f);
        // Deleting the first sticker leaves the frame's first child and the second sticker, and
        // the list holds only the second.
        assertEquals(2, frame.getChildCount());
        assertEquals(1, stickers.size());
        assertSame(second, stickers.get(0));
    }
}
