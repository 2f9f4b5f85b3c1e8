package android.support.transition;

public final class R {
    public static final class id {
        public static final int action_container = 0x7f090014;
        public static final int action_divider = 0x7f090016;
        public static final int action_image = 0x7f090017;
        public static final int action_text = 0x7f09001e;
        public static final int actions = 0x7f09001f;
        public static final int async = 0x7f090027;
        public static final int blocking = 0x7f09002c;
        public static final int chronometer = 0x7f09003d;
        public static final int forever = 0x7f090066;
        public static final int ghost_view = 0x7f090068;
        public static final int icon = 0x7f09006c;
        public static final int icon_group = 0x7f09006d;
        public static final int info = 0x7f09007f;
        public static final int italic = 0x7f090080;
        public static final int line1 = 0x7f09008c;
        public static final int line3 = 0x7f09008d;
        public static final int normal = 0x7f09009f;
        public static final int notification_background = 0x7f0900a0;
        public static final int notification_main_column = 0x7f0900a1;
        public static final int notification_main_column_container = 0x7f0900a2;
        public static final int parent_matrix = 0x7f0900ae;
        public static final int right_icon = 0x7f0900bb;
        public static final int right_side = 0x7f0900bc;
        public static final int save_image_matrix = 0x7f0900bf;
        public static final int save_non_transition_alpha = 0x7f0900c0;
        public static final int save_scale_type = 0x7f0900c1;
        public static final int tag_transition_group = 0x7f0900e9;
        public static final int text = 0x7f0900eb;
        public static final int text2 = 0x7f0900ec;
        public static final int time = 0x7f0900f8;
        public static final int title = 0x7f0900f9;
        public static final int transition_current_scene = 0x7f090102;
        public static final int transition_layout_save = 0x7f090103;
        public static final int transition_position = 0x7f090104;
        public static final int transition_scene_layoutid_cache = 0x7f090105;
        public static final int transition_transform = 0x7f090106;
    }
}
