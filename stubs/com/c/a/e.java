// Stand-in for the colour-wheel dialog's live listener, which no registry here serves.
package com.c.a;

public interface e {
    /** A colour was picked on the wheel. */
    void a(int color);
}
