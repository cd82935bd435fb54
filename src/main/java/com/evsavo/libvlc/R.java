package com.evsavo.libvlc;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130837638;
        public static final int fontProviderAuthority = 2130837640;
        public static final int fontProviderCerts = 2130837641;
        public static final int fontProviderFetchStrategy = 2130837642;
        public static final int fontProviderFetchTimeout = 2130837643;
        public static final int fontProviderPackage = 2130837644;
        public static final int fontProviderQuery = 2130837645;
        public static final int fontStyle = 2130837646;
        public static final int fontWeight = 2130837647;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968647;
        public static final int notification_icon_bg_color = 2130968648;
        public static final int ripple_material_light = 2130968659;
        public static final int secondary_text_default_material_light = 2130968661;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034187;
        public static final int compat_button_inset_vertical_material = 2131034188;
        public static final int compat_button_padding_horizontal_material = 2131034189;
        public static final int compat_button_padding_vertical_material = 2131034190;
        public static final int compat_control_corner_material = 2131034191;
        public static final int notification_action_icon_size = 2131034209;
        public static final int notification_action_text_size = 2131034210;
        public static final int notification_big_circle_margin = 2131034211;
        public static final int notification_content_margin_start = 2131034212;
        public static final int notification_large_icon_height = 2131034213;
        public static final int notification_large_icon_width = 2131034214;
        public static final int notification_main_column_padding_top = 2131034215;
        public static final int notification_media_narrow_margin = 2131034216;
        public static final int notification_right_icon_size = 2131034217;
        public static final int notification_right_side_padding_top = 2131034218;
        public static final int notification_small_icon_background_padding = 2131034219;
        public static final int notification_small_icon_size_as_large = 2131034220;
        public static final int notification_subtext_size = 2131034221;
        public static final int notification_top_pad = 2131034222;
        public static final int notification_top_pad_large_text = 2131034223;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099793;
        public static final int notification_bg = 2131099794;
        public static final int notification_bg_low = 2131099795;
        public static final int notification_bg_low_normal = 2131099796;
        public static final int notification_bg_low_pressed = 2131099797;
        public static final int notification_bg_normal = 2131099798;
        public static final int notification_bg_normal_pressed = 2131099799;
        public static final int notification_icon_background = 2131099800;
        public static final int notification_template_icon_bg = 2131099801;
        public static final int notification_template_icon_low_bg = 2131099802;
        public static final int notification_tile_bg = 2131099803;
        public static final int notify_panel_notification_icon_bg = 2131099804;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165216;
        public static final int blocking = 2131165220;
        public static final int chronometer = 2131165247;
        public static final int forever = 2131165293;
        public static final int icon = 2131165297;
        public static final int icon_group = 2131165298;
        public static final int info = 2131165304;
        public static final int italic = 2131165305;
        public static final int line1 = 2131165311;
        public static final int line3 = 2131165312;
        public static final int normal = 2131165330;
        public static final int notification_background = 2131165331;
        public static final int notification_main_column = 2131165332;
        public static final int notification_main_column_container = 2131165333;
        public static final int right_icon = 2131165340;
        public static final int right_side = 2131165341;
        public static final int tag_transition_group = 2131165379;
        public static final int text = 2131165380;
        public static final int text2 = 2131165381;
        public static final int time = 2131165391;
        public static final int title = 2131165392;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230725;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296292;
        public static final int notification_action_tombstone = 2131296293;
        public static final int notification_template_custom_big = 2131296300;
        public static final int notification_template_icon_group = 2131296301;
        public static final int notification_template_part_chronometer = 2131296305;
        public static final int notification_template_part_time = 2131296306;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131492935;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558639;
        public static final int TextAppearance_Compat_Notification_Info = 2131558640;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558642;
        public static final int TextAppearance_Compat_Notification_Time = 2131558645;
        public static final int TextAppearance_Compat_Notification_Title = 2131558647;
        public static final int Widget_Compat_NotificationActionContainer = 2131558753;
        public static final int Widget_Compat_NotificationActionText = 2131558754;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130837640, 2130837641, 2130837642, 2130837643, 2130837644, 2130837645};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130837638, 2130837646, 2130837647};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

}
