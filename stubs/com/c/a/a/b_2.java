// Stand-in for the colour-wheel dialog's builder, which no registry here serves: an AlertDialog
// around the wheel (com.c.a.c_2).
package com.c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.c.a.c_2;
import com.c.a.e;

public class b_2 {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 10;
    private e listener;
    private String positiveText;
    private a_2 positiveListener;

    private b_2(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    /** The title. */
    public b_2 a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The initial colour. */
    public b_2 a(int color) {
        initialColor = color;
        return this;
    }

    /** The wheel's type. */
    public b_2 a(c_2.a_2 type) {
        return this;
    }

    /** The number of colours on the wheel. */
    public b_2 b(int density) {
        this.density = density;
        return this;
    }

    /** The live listener. */
    public b_2 a(e listener) {
        this.listener = listener;
        return this;
    }

    /** The positive button. */
    public b_2 a(String text, a_2 listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** The negative button. */
    public b_2 a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog. */
    public AlertDialog a() {
        final c_2 wheel = new c_2(builder.getContext(), density, initialColor, listener);
        builder.setView(wheel);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                positiveListener.a(dialog, wheel.selectedColor, wheel.colors);
            }
        });
        return builder.create();
    }
}
