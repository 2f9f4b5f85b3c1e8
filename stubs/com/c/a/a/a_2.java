// Stand-in for the colour-wheel dialog's positive-button listener, which no registry here serves.
package com.c.a.a;

import android.content.DialogInterface;

public interface a_2 {
    /** The positive button: the picked colour and all the wheel's colours. */
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
