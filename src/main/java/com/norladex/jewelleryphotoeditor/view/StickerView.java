/*
 * Places one sticker bitmap under a matrix that maps bitmap pixels to view coordinates. Drawing,
 * hit tests and gestures all go through that matrix, and corners() derives the frame and control
 * positions from it. On touch-down the view picks a control, the bitmap or neither; moves then
 * translate, or scale and rotate, the matrix. setBitmap must come before the first layout, draw or
 * touch, since those read the bitmap. The listener is called without a null check, so it must be
 * set before a touch lands on a control or the bitmap.
 */
package com.norladex.jewelleryphotoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.norladex.jewelleryphotoeditor.R;

/**
 * One sticker over the editor frame: its bitmap drawn under a matrix. In edit mode it draws a
 * frame with three controls on its corners: delete (top left), move to top (top right) and
 * scale/rotate (bottom right). A drag on the bitmap moves it.
 */
public class StickerView extends View {

    /**
     * The owner hears of a press on delete, of a touch on the bitmap while not in edit mode, and
     * of a move to top after bringToFront has run.
     */
    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView sticker);

        void onMoveToTop(StickerView sticker);
    }

    /**
     * The gesture begun by the last touch-down; any action other than down or move resets it to
     * NONE.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Bitmap deleteIcon, topIcon, rotateIcon;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * Previous event position, so each move applies only the change since the last event.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_top);
        rotateIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_rotate);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new sticker starts in the middle of the frame, shrunk to fit it.
        if (oldw == 0 && oldh == 0) {
            // Runs only on the first sizing, so later size changes keep the user's placement.
            // Example: a 1000x500 bitmap in a 400x300 view gives min(1, 0.4, 0.6) = 0.4, so it is
            // drawn 400x200 and shifted down by (300 - 200) / 2 = 50. The outer min with 1 keeps
            // small bitmaps at natural size.
            float scale = Math.min(1f, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    /** The bitmap's corners as drawn: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * A hit means lying within half the icon's width and height of the corner, which is inside the
     * icon as drawn centred there. corner is the x index into corners(): 0, 2 or 4.
     */
    private boolean onControl(Bitmap icon, int corner, float x, float y) {
        float[] points = corners();
        return inEdit && Math.abs(x - points[corner]) <= icon.getWidth() / 2f
                && Math.abs(y - points[corner + 1]) <= icon.getHeight() / 2f;
    }

    /**
     * Maps the touch back through the inverted matrix, so the test follows scale and rotation. A
     * hit means the source point lies within 0..width and 0..height.
     */
    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] points = corners();
            // Joins each corner to the next; % 8 closes the frame from bottom left back to top
            // left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], framePaint);
            }
            drawControl(canvas, deleteIcon, points, 0);
            drawControl(canvas, topIcon, points, 2);
            drawControl(canvas, rotateIcon, points, 4);
        }
    }

    private void drawControl(Canvas canvas, Bitmap icon, float[] points, int corner) {
        canvas.drawBitmap(icon, points[corner] - icon.getWidth() / 2f, points[corner + 1] - icon.getHeight() / 2f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Controls are checked first and in this order, so where areas overlap, delete
                // wins, then move to top, then scale/rotate, then the bitmap.
                if (onControl(deleteIcon, 0, x, y)) {
                    operationListener.onDelete();
                    return true;
                }
                if (onControl(topIcon, 2, x, y)) {
                    bringToFront();
                    operationListener.onMoveToTop(this);
                    return true;
                }
                if (onControl(rotateIcon, 4, x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    // A touch on an unselected sticker selects it and still starts a drag in the
                    // same gesture.
                    if (!inEdit) {
                        operationListener.onSelect(this);
                    }
                    mode = DRAG;
                } else {
                    // Not ours: the stickers below, then the frame, get the touch.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // Scale and rotation pivot on the mapped centre. Example: centre (100,100),
                    // last touch (150,100), now (100,200). Distances 50 then 100 give scale 2, and
                    // angles 0 then 90 degrees give a 90 degree turn.
                    float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(center);
                    float scale = (float) (Math.hypot(x - center[0], y - center[1]) / Math.hypot(lastX - center[0], lastY - center[1]));
                    double degrees = Math.toDegrees(Math.atan2(y - center[1], x - center[0]) - Math.atan2(lastY - center[1], lastX - center[0]));
                    matrix.postScale(scale, scale, center[0], center[1]);
                    matrix.postRotate((float) degrees, center[0], center[1]);
                }
                invalidate();
                break;
            default:
                mode = NONE;
        }
        // Also recorded on down, so the first move measures from the touch-down point.
        lastX = x;
        lastY = y;
        // Returning true for a handled down keeps the move and up events of that gesture coming
        // here.
        return true;
    }
}
