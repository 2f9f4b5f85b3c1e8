/*
 * Shows the picture the editor saved. It decodes the file at the static
 * ImageEditorActivity.savedImagePath only in onCreate, so that path must be set before this
 * activity starts.
 */
package com.norladex.jewelleryphotoeditor.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.norladex.jewelleryphotoeditor.R;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((ImageView) findViewById(R.id.resultimage)).setImageBitmap(BitmapFactory.decodeFile(ImageEditorActivity.savedImagePath));
    }
}
