package uz.shift.colorpicker;

public final class R {
    public final static class styleable {
        public static final int[] LineColorPicker = { 2130968683, 2130968907, 2130968948 };
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
    }
}
