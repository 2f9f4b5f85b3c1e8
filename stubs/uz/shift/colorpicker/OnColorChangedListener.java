// Stand-in for LineColorPicker's listener, which no registry here serves.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
