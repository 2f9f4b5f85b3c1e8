/*
 * Loads a photo into an ImageView and lets the user layer movable stickers over it inside a
 * FrameLayout, then captures that frame, trims its transparent margins, writes it as a JPEG to
 * external storage and opens ResultActivity. The horizontal category list either opens a text
 * dialog, whose rendered text becomes a sticker, or toggles a bottom pager showing a
 * CategoryFragment for that category. showImageDialog opens a tint dialog whose result also
 * becomes a sticker. Every sticker passes through addSticker, which keeps the shared stickers list
 * and activeSticker in step. The gallery button starts a pick-then-crop round trip whose result
 * reloads the base photo through loadImage.
 */
package com.norladex.jewelleryphotoeditor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.c_2;
import com.squareup.picasso.Picasso;
import com.sangcomz.fishbun.FishBun;
import com.norladex.jewelleryphotoeditor.R;
import com.norladex.jewelleryphotoeditor.model.CategoryItem;
import com.norladex.jewelleryphotoeditor.model.CategoryRepository;
import com.norladex.jewelleryphotoeditor.fragment.CategoryFragment;
import com.norladex.jewelleryphotoeditor.view.StickerView;
import com.norladex.jewelleryphotoeditor.utils.SnackbarUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class ImageEditorActivity extends AppCompatActivity {
    LinearLayout bottomPanel;
    RelativeLayout fullPanel;
    RecyclerView categoryList;
    ImageView userImage , galleryButton , saveButton;
    /**
     * Bitmap shown in userImage. It stays null until a load succeeds, and loadImage recycles it
     * when a new one arrives.
     */
    Bitmap currentBitmap;
    /**
     * Measured size of userImage, filled by the one-shot pre-draw listener in onCreate. Both are 0
     * until the view is first drawn.
     */
    int imageHeight , imageWidth;

    private FrameLayout editorFrame;

    private ViewPager categoryPager;
    private String imageName;
    /**
     * Sticker views in the order they were added; onMoveToTop moves an entry to the end. The list
     * is created in onCreate, so addSticker relies on onCreate having run.
     */
    private ArrayList<View> stickers;
    /**
     * The sticker currently in edit mode; null until the first sticker is added.
     */
    private StickerView activeSticker;

    /**
     * Empty string means no category panel is open. toggleCategory compares taps against this
     * value.
     */
    private String selectedCategory = "";
    public static String savedImagePath;

    /**
     * Clears edit mode on the previous sticker before marking the new one, so the two never both
     * stay in edit mode through this method. The argument must be non-null because it is
     * dereferenced.
     */
    private void setActiveSticker(StickerView sticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * A second tap on the open category closes the panel; any other category replaces the pager
     * adapter. Example: tap A, so selectedCategory becomes A and the panel shows; tap A again, so
     * it becomes "" and the panel hides; tap B, so the pager gets a new adapter for B.
     */
    private void toggleCategory(String category) {
        if (selectedCategory.equals(category)) {
            selectedCategory = "";
            hideBottomPanel();
        } else {
            selectedCategory = category;
            // A fresh adapter is set instead of updating the old one, so the pager drops the
            // previous category's fragment and builds one for the new category.
            categoryPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), category));
            showBottomPanel();
        }
    }


    /**
     * The screen height in pixels is passed to the loader as the requested height. The bitmap
     * always ends up in the view, even when no new bitmap was loaded.
     */
    private void loadImage(String uriString, ImageView image) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int reqHeight = metrics.heightPixels;

        if (uriString != null) {
            try {
                // The old bitmap is recycled once the new one has loaded, so nothing else may
                // still draw it. With a null uri or a failed load, currentBitmap is kept as it is
                // and shown again.
                Bitmap loadedBitmap = BitmapLoader.loadScaledBitmap(
                        getApplicationContext(), Uri.parse(uriString), reqHeight);
                if (currentBitmap != null) {
                    currentBitmap.recycle();
                }
                currentBitmap = loadedBitmap;
                currentBitmap = Bitmap.createScaledBitmap(currentBitmap, currentBitmap.getWidth(), currentBitmap.getHeight(), false);
                // copy(ARGB_8888, true) gives a mutable 32-bit bitmap, so later code can draw into
                // it or change its pixels.
                currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888,true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        image.setImageBitmap(currentBitmap);
    }


    /**
     * Writes into a folder named by ImageRepository.appName under the external storage root, using
     * a file name stamped to the second. Two saves within the same second use the same name, and
     * the later one overwrites the earlier.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        File baseDir = Environment.getExternalStorageDirectory();
        File appDir = new File(baseDir.getAbsolutePath() + "/" + ImageRepository.appName);
        // The result of mkdirs is ignored; it returns false when the folder already exists, and
        // the write below still works in that case.
        appDir.mkdirs();

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File newFile = new File(appDir, timeStamp + ".jpeg");
        newFile.renameTo(newFile);
        String fullPath = "file://" + baseDir.getAbsolutePath() + "/" + ImageRepository.appName + "/" + timeStamp + ".jpeg";
        try (FileOutputStream out = new FileOutputStream(newFile)) {
            // JPEG at quality 100. JPEG stores no alpha channel, so the transparency left by
            // trimming is not kept in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so that gallery apps list it.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(fullPath));
            sendBroadcast(mediaScanIntent);
            // The plain path is recorded only once the file is written.
            savedImagePath = baseDir.getAbsolutePath() + "/" + ImageRepository.appName + "/" + timeStamp + ".jpeg";
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Each call wraps the bitmap in a new StickerView that fills editorFrame, registers it in
     * stickers and makes it the active sticker. The listener closes over this particular sticker,
     * so onDelete removes exactly the view it was created for.
     */
    private void addSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                stickers.remove(sticker);
                editorFrame.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView sticker) {
                // bringToFront changes the drawing order inside editorFrame, so the selected
                // sticker draws above the others.
                sticker.bringToFront();
                activeSticker.setInEdit(false);
                activeSticker = sticker;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onMoveToTop(StickerView sticker) {
                // Only the list order changes here. Example: [A, B, C] with A moved gives [B, C,
                // A]; with C it returns at once because C is already last.
                int position = stickers.indexOf(sticker);
                if (position == stickers.size() - 1) {
                    return;
                }
                StickerView targetSticker = (StickerView) stickers.remove(position);
                stickers.add(stickers.size(), targetSticker);
            }
        });
        editorFrame.addView(sticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is added to the frame before setActiveSticker runs, so the newly active sticker
        // is already on screen when its edit state turns on.
        stickers.add(sticker);
        setActiveSticker(sticker);
    }

    /**
     * Copies editorFrame's drawing cache into a standalone bitmap, then crops it to the bounding
     * box of its non-transparent pixels. The untrimmed capture is also stored in
     * ImageRepository.cachedBitmap.
     */
    private Bitmap captureTrimmedBitmap() {
        editorFrame.setDrawingCacheEnabled(true);
        // createBitmap makes a copy, so the capture stays valid after the drawing cache is
        // released a few lines below.
        Bitmap screenShot = Bitmap.createBitmap(editorFrame.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setConfig exists only from KitKat onward; on older versions the capture keeps the
            // cache's config.
            screenShot.setConfig(Bitmap.Config.ARGB_8888);
        }
        editorFrame.setDrawingCacheEnabled(false);
        ImageRepository.cachedBitmap = screenShot;
        int width = screenShot.getWidth();
        int height = screenShot.getHeight();
        // Each margin starts at its largest possible value, so any opaque pixel can only make it
        // smaller.
        int left = width;
        int right = width;
        int top = height;
        int bottom = height;
        // find the margins around the non-transparent content
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (screenShot.getPixel(i, j) != Color.TRANSPARENT) {
                    if (i < left) {
                        left = i;
                    }
                    if (width - i - 1 < right) {
                        right = width - i - 1;
                    }
                    if (j < top) {
                        top = j;
                    }
                    if (height - j - 1 < bottom) {
                        bottom = height - j - 1;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // Margins are counted from each edge. Example: width 100 with opaque columns 10 to 89
        // gives left 10 and right 100 - 89 - 1 = 10, so the crop width is 100 - 10 - 10 = 80. If no
        // pixel is opaque, left and right both stay at width, the width passed here is negative,
        // and createBitmap throws.
        screenShot = Bitmap.createBitmap(screenShot, left, top, width - left - right, height - top - bottom);
        return screenShot;
    }




    /**
     * Always holds a single page: a CategoryFragment that receives the category name under the
     * "category" argument key. The tab strip shows the name in upper case.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        String category;

        private CategoryPagerAdapter(FragmentManager fm, String category) {
            super(fm);
            this.category = category;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putSerializable("category", category);
            Fragment fragment = new CategoryFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return category.toUpperCase();
        }
    }

    /**
     * Editor for a text sticker. The user sets the text, font, style, alignment, color and size on
     * a live EditText inside previewLayout, and OK renders that layout into a bitmap that becomes
     * a sticker.
     */
    private class TextOverlayDialog extends Dialog implements View.OnClickListener {
        RelativeLayout previewLayout;
        TextView okButton, cancelButton;
        ImageView alignLeftButton, alignCenterButton, alignRightButton,
                colorButton, boldButton, italicButton, boldItalicButton, normalButton;
        Spinner fontSpinner;
        EditText textInput;
        DiscreteSeekBar textSizeBar;
        Typeface fontTypeface;

        Activity ownerActivity;

        private TextOverlayDialog(Activity ownerActivity) {
            super(ownerActivity);
            this.ownerActivity = ownerActivity;
        }

        private Bitmap drawTextBitmap(String text, float textSize, int textColor, Typeface typeface) {
            // The bitmap is sized to previewLayout and filled by drawing that layout, so the
            // sticker shows the text exactly as it looks in the dialog, including its font, style,
            // color, gravity and size.
            Bitmap textBitmap = Bitmap.createBitmap(previewLayout.getWidth(), previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(textBitmap);
            previewLayout.draw(canvas);
            return textBitmap;
        }

        private void showTextColorPicker() {
            // Opens a color picker whose "ok" callback passes the chosen color to applyTextColor.
            // The other callbacks do nothing, so cancelling leaves the text color unchanged.
            com.c.a.a.b_2
                    .a(ImageEditorActivity.this)
                    .a("Choose color")
                    .a(Color.WHITE)
                    .a(c_2.a_2.FLOWER)
                    .b(12)
                    .a(new com.c.a.e() {
                        @Override
                        public void a(int selectedColor) {
                        }
                    })
                    .a(
                            "ok", new com.c.a.a.a_2() {
                                @Override
                                public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    applyTextColor(selectedColor);
                                }
                            })
                    .a(
                            "cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .a()
                    .show();
        }

        private void applyTextColor(int selectedColor) {
            textInput.setTextColor(selectedColor);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.aright){
                textInput.setGravity(Gravity.RIGHT);
            } else if (view.getId() == R.id.alignleft){
                textInput.setGravity(Gravity.LEFT);
            }else if (view.getId() == R.id.acenter){
                textInput.setGravity(Gravity.CENTER);
            }else if (view.getId() == R.id.llokbutton) {
                // With empty text, the dialog shows a snackbar and stays open so the user can
                // type.
                if (textInput.getText().toString().equals("")) {
                    SnackbarUtils.showSnackbar("Please write text.", ImageEditorActivity.this);
                } else {
                    // The cursor is hidden before rendering so that the caret is not captured in
                    // the sticker bitmap.
                    textInput.setCursorVisible(false);
                    Bitmap bitmap = drawTextBitmap(textInput.getText().toString(), textInput.getTextSize(), textInput.getCurrentTextColor(), textInput.getTypeface());
                    addSticker(bitmap);
                    dismiss();
                }
            } else if (view.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (view.getId() == R.id.imgtextcolor){
                showTextColorPicker();
            }
            else if (view.getId() == R.id.textstypebold){
                // If no font has been selected yet, fontTypeface is null.
                // TextView.setTypeface(null, style) then uses the default typeface in the
                // requested style.
                textInput.setTypeface(fontTypeface, Typeface.BOLD);
            }
            else if (view.getId() == R.id.textstypeitalik){
                textInput.setTypeface(fontTypeface, Typeface.ITALIC);
            }
            else if (view.getId() == R.id.textstypebolditalik){
                textInput.setTypeface(fontTypeface, Typeface.BOLD_ITALIC);
            }
            else if (view.getId() == R.id.textstypenormal){
                textInput.setTypeface(fontTypeface, Typeface.NORMAL);
            }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // requestWindowFeature has to run before setContentView; calling it afterwards throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);
            // Each entry is a file name under assets/fonts. The spinner and its selection handler
            // both look fonts up by these names.
            final List fontNames = Arrays.asList(getResources().getStringArray(R.array.fontcategory));

            previewLayout = (RelativeLayout) findViewById(R.id.imglayout);
            okButton = (TextView) findViewById(R.id.llokbutton);
            textInput = (EditText) findViewById(R.id.tatootext);
            colorButton = (ImageView) findViewById(R.id.imgtextcolor);
            cancelButton = (TextView) findViewById(R.id.llcancelbutton);
            boldButton = (ImageView) findViewById(R.id.textstypebold);
            italicButton = (ImageView) findViewById(R.id.textstypeitalik);
            boldItalicButton = (ImageView) findViewById(R.id.textstypebolditalik);
            normalButton = (ImageView) findViewById(R.id.textstypenormal);
            alignLeftButton = (ImageView) findViewById(R.id.alignleft);
            alignCenterButton = (ImageView) findViewById(R.id.acenter);
            alignRightButton = (ImageView) findViewById(R.id.aright);
            fontSpinner = (Spinner) findViewById(R.id.buttonchange);
            fontSpinner.setAdapter(new FontSpinnerAdapter(ownerActivity, fontNames));

            fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // A Spinner also reports its first selection once it is laid out, so
                    // fontTypeface gets the first font soon after the dialog appears.
                    fontTypeface = Typeface.createFromAsset(
                            getAssets(), "fonts/" + fontNames.get(i));
                    // The one-argument setTypeface replaces the typeface as loaded, so a bold or
                    // italic style chosen earlier is not carried over to the new font.
                    textInput.setTypeface(fontTypeface);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            alignRightButton.setOnClickListener(this);
            alignLeftButton.setOnClickListener(this);
            alignCenterButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            boldButton.setOnClickListener(this);
            italicButton.setOnClickListener(this);
            boldItalicButton.setOnClickListener(this);
            normalButton.setOnClickListener(this);
            textSizeBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);
            // The progress is set before the listener is attached, so this starting value does not
            // resize the text. The size only follows the bar once the user moves it.
            textSizeBar.setProgress(25);
            textSizeBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void a(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    // TextView.setTextSize(float) treats the value as sp.
                    textInput.setTextSize(value);
                }

                @Override
                public void b(DiscreteSeekBar seekBar) {

                }
            });
        }
    }

    /**
     * Shows a given bitmap so the user can tint it from a palette or a picker and change its
     * alpha. OK renders canvasLayout, with the tint and alpha applied, into a new sticker on the
     * editor.
     */
    private class ColorFilterDialog extends Dialog implements View.OnClickListener {
        ImageView mainImage, removeButton, colorButton;

        LineColorPicker colorPicker;

        RelativeLayout canvasLayout;
        TextView okButton, cancelButton;
        ImageEditorActivity editor;
        Bitmap sourceBitmap;

        private ColorFilterDialog(ImageEditorActivity editorActivity, Bitmap bitmap) {
            super(editorActivity);
            editor = editorActivity;
            sourceBitmap = bitmap;
        }

        /**
         * Opens a color picker. Its "ok" callback closes the picker before tinting, and cancel
         * does nothing.
         */
        private void showColorPicker() {
            com.c.a.a.b_2
                    .a(editor)
                    .a("Choose color")
                    .a(Color.WHITE)
                    .a(c_2.a_2.FLOWER)
                    .b(12)
                    .a(new com.c.a.e() {
                        @Override
                        public void a(int selectedColor) {

                        }
                    })
                    .a(
                            "ok", new com.c.a.a.a_2() {
                                @Override
                                public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    dialog.dismiss();
                                    applyColorFilter(selectedColor);
                                }
                            })
                    .a(
                            "cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                    .a()
                    .show();
        }

        /**
         * Each call first puts sourceBitmap back, so the tint is applied to the original image
         * rather than to an earlier rendering. ImageView.setColorFilter(int) uses SRC_ATOP mode.
         */
        private void applyColorFilter(int selectedColor) {
            mainImage.setImageBitmap(null);
            mainImage.setImageBitmap(sourceBitmap);
            mainImage.setColorFilter(selectedColor);
            // A snapshot of canvasLayout with the tint applied. It is then shown in place of the
            // source image.
            Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvasLayout.draw(canvas);
            mainImage.setImageBitmap(bitmap);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.llokbutton) {
                // The sticker is rendered from the whole canvasLayout at its current size, so the
                // tint and the alpha from the bar are both baked into the bitmap.
                Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvasLayout.draw(canvas);
                addSticker(bitmap);
                dismiss();
            } else if (view.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (view.getId() == R.id.imgremove) {
                // Tinting with TRANSPARENT, whose alpha is 0, under SRC_ATOP leaves every pixel
                // unchanged. The image therefore shows untinted again.
                applyColorFilter(Color.TRANSPARENT);
            }else if (view.getId() == R.id.imgtextcolor) {
                showColorPicker();
            }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialog);

            mainImage = (ImageView) findViewById(R.id.mainimage);
            removeButton = (ImageView) findViewById(R.id.imgremove);
            colorButton = (ImageView) findViewById(R.id.imgtextcolor);
            canvasLayout = (RelativeLayout) findViewById(R.id.imglayout);
            okButton = (TextView) findViewById(R.id.llokbutton);
            cancelButton = (TextView) findViewById(R.id.llcancelbutton);
            colorPicker = (LineColorPicker) findViewById(R.id.picker);
            final DiscreteSeekBar alphaBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            removeButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            mainImage.setImageBitmap(sourceBitmap);
            alphaBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void a(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int val, boolean fromUser) {
                    // Both calls read the value as alpha on a 0 to 255 scale, and the bar's value
                    // is passed through unchanged. setImageAlpha exists only from Jelly Bean
                    // onward.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mainImage.setAlpha(val);
                    } else {
                        mainImage.setImageAlpha(val);
                    }
                }

                @Override
                public void b(DiscreteSeekBar seekBar) {

                }
            });
            // A fixed palette of 11 colors for the line picker.
            colorPicker.setColors(new int[]{
                    Color.parseColor("#284A4A"),
                    Color.parseColor("#4C2B2B"),
                    Color.parseColor("#4C2B40"),
                    Color.parseColor("#422B49"),
                    Color.parseColor("#2C2B49"),
                    Color.parseColor("#000000"),
                    Color.parseColor("#2A3B49"),
                    Color.parseColor("#29454A"),
                    Color.parseColor("#284A43"),
                    Color.parseColor("#4B3C2C"),
                    Color.parseColor("#4B332C")
            });
            colorPicker.setSelectedColor(0);
            // Every palette change re-tints the image at once through applyColorFilter.
            colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int value) {
                    applyColorFilter(value);
                }
            });
        }
    }

    /**
     * Spinner adapter over the font file names. Each row shows a font's name drawn in that font.
     */
    private class FontSpinnerAdapter extends BaseAdapter {
        Activity context;
        List items;

        private FontSpinnerAdapter(Activity activity, List fontNames) {
            super();
            context = activity;
            items = fontNames;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view argument is not reused.
            View row = LayoutInflater.from(context).inflate(R.layout.spinneritem, null);
            TextView textView = (TextView) row.findViewById(R.id.txttype);
            // Removes the first character and the last four, which drops a four-character
            // extension such as ".ttf". Example: "xAbc.ttf" shows as "Abc". A name shorter than
            // five characters makes substring throw.
            textView.setText(((String) items.get(i)).substring(1, ((String) items.get(i)).length() - 4));
            // The font is loaded from assets again every time a row is built.
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + items.get(i)));
            return row;
        }
    }

    /**
     * Horizontal list of categories. Each row shows a thumbnail loaded by Picasso from
     * assets/tatoos/category and a label with its first letter capitalized.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<CategoryItem> categories;

        private CategoryAdapter(ArrayList<CategoryItem> list) {
            categories = list;
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            CategoryItem category = categories.get(i);
            Picasso.with(getApplicationContext()).load("file:///android_asset/tatoos/category/" + category.getFileName()).into(holder.thumbnail);
            // Capitalizes only the first letter, so "necklace" shows as "Necklace". An empty label
            // makes substring(0, 1) throw.
            holder.label.setText("" + category.getLabel().substring(0, 1).toUpperCase() + category.getLabel().substring(1));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.displayview, viewGroup, false);
            return new CategoryViewHolder(row);
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            TextView label;

            private CategoryViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.img_display);
                label = (TextView) itemView.findViewById(R.id.texttype);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the first entry opens the text editor
                        if (getAdapterPosition() == 0) {
                            TextOverlayDialog dialog = new TextOverlayDialog(ImageEditorActivity.this);
                            dialog.show();
                        } else {
                            // Passes the label to toggleCategory, so the same label is both the
                            // panel's identity and the category handed to the pager fragment.
                            toggleCategory(categories.get(getAdapterPosition()).getLabel());
                        }
                    }
                });
            }
        }
    }



    /**
     * The slide-up animation starts before the panel is made visible. The bar underneath is dimmed
     * to 0.8 alpha while the panel is open.
     */
    private void showBottomPanel() {
        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        fullPanel.startAnimation(slideUp);
        fullPanel.setVisibility(View.VISIBLE);
        bottomPanel.setAlpha(0.8f);
    }

    /**
     * Closes the category panel, which also clears the selection, before opening the tint dialog
     * for the given bitmap.
     */
    public void showImageDialog(Bitmap bitmap) {
        hideBottomPanel();
        ColorFilterDialog colorFilterDialog = new ColorFilterDialog(ImageEditorActivity.this, bitmap);
        colorFilterDialog.show();
    }

    /**
     * Resetting the selection here means the next tap on any category, including the last one,
     * opens the panel again.
     */
    public void hideBottomPanel() {
        selectedCategory = "";
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        fullPanel.startAnimation(slideDown);
        fullPanel.setVisibility(View.GONE);
        bottomPanel.setAlpha(1.00f);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                final CropImage.ActivityResult result = CropImage.a(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.b();
                    String path = resultUri.toString();
                    // The cropped image's URI string goes to loadImage, which replaces and
                    // recycles the previous bitmap.
                    loadImage(path , userImage);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A crop error is shown as a toast, and the current photo stays as it is.
                    Toast.makeText(this, result.c().getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // image picked in the album picker, passed on to the cropper
            case 27:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first of the returned paths is used.
                    Uri selectedImage = data.<Uri>getParcelableArrayListExtra("intent_path").get(0);
                    CropImage.a(selectedImage)
                            .a(CropImageView.Guidelines.ON)
                            .a("Crop Image").a(this);
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,	int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The full-screen flags and the no-title feature are set before setContentView so that
        // they take effect on this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_image_editor);
        categoryList = (RecyclerView) findViewById(R.id.rv_scorecard);
        bottomPanel = (LinearLayout) findViewById(R.id.ll_bottomview);
        fullPanel = (RelativeLayout) findViewById(R.id.ll_fullview);
        userImage = (ImageView) findViewById(R.id.userimage);
        galleryButton = (ImageView) findViewById(R.id.txtgallery);
        saveButton = (ImageView) findViewById(R.id.imgsave);

        String imagePath = getIntent().getStringExtra("imageUri");
        // If the intent carries no "imageUri" extra, loadImage keeps currentBitmap null and the
        // view shows no image.
        loadImage(imagePath, userImage);
        imageName = "image" + Calendar.getInstance().getTimeInMillis() + ".png";
        categoryList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(new CategoryAdapter(CategoryRepository.getCategories(getApplicationContext())));
        editorFrame = (FrameLayout) findViewById(R.id.flEditor);
        categoryPager = (ViewPager) findViewById(R.id.pager);
        ((PagerTabStrip) findViewById(R.id.pager_tab_strip)).
                setTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        ((PagerTabStrip) findViewById(R.id.pager_tab_strip)).setDrawFullUnderline(true);
        // The sticker list is created before any click handler can call addSticker.
        stickers = new ArrayList<>();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Edit mode is cleared first, so the capture shows the active sticker outside its
                // edit state.
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                // The order matters: capture and write the file first, then, once it is written,
                // open ResultActivity and finish this screen.
                if (saveBitmap(captureTrimmedBitmap())) {
                    startActivity(new Intent(ImageEditorActivity.this , ResultActivity.class));
                    finish();
                }
            }
        });
        // A tap on the frame itself, outside any sticker, takes the active sticker out of edit
        // mode.
        editorFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int colorAccent = ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color);
                int colorPrimaryDark = ContextCompat.getColor(ImageEditorActivity.this, R.color.fishbun_actionbar_color);

                // Starts the FishBun album picker. Its result comes back through onActivityResult.
                FishBun.with(ImageEditorActivity.this).a(new com.sangcomz.fishbun.a.a.a.a_2())
                        .a(colorAccent, colorPrimaryDark, false)
                        .a(150)
                        .b(1)
                        .c(1)
                        .a(false)
                        .b("Limit Reached!")
                        .a("Nothing Selected")
                        .b(false)
                        .a();
            }
        });
        // Runs once: the listener removes itself on the first pre-draw, reads the measured size
        // and returns true so that drawing goes ahead.
        userImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                userImage.getViewTreeObserver().removeOnPreDrawListener(this);
                imageHeight = userImage.getMeasuredHeight();
                imageWidth = userImage.getMeasuredWidth();
                return true;
            }
        });
    }
}
