package com.pelvebex.zwcalendar;

public final class R {
  private R() {}

  public static final class attr {
    public static final int calendarTextColor = 0x7f030053;
    public static final int calendarTextSize = 0x7f030054;
    public static final int font = 0x7f0300b8;
    public static final int fontProviderAuthority = 0x7f0300ba;
    public static final int fontProviderCerts = 0x7f0300bb;
    public static final int fontProviderFetchStrategy = 0x7f0300bc;
    public static final int fontProviderFetchTimeout = 0x7f0300bd;
    public static final int fontProviderPackage = 0x7f0300be;
    public static final int fontProviderQuery = 0x7f0300bf;
    public static final int fontStyle = 0x7f0300c0;
    public static final int fontWeight = 0x7f0300c1;
    public static final int isShowLunar = 0x7f0300dc;
    public static final int isShowOtherMonth = 0x7f0300dd;
    public static final int limitFutureMonth = 0x7f030126;
    public static final int lunarTextColor = 0x7f030136;
    public static final int lunarTextSize = 0x7f030137;
    public static final int otherMonthTextColor = 0x7f03014e;
    public static final int selectColor = 0x7f030196;
    public static final int selectTextColor = 0x7f030197;
    public static final int signColor = 0x7f0301a1;
    public static final int signIconErrorId = 0x7f0301a2;
    public static final int signIconSize = 0x7f0301a3;
    public static final int signIconSuccessId = 0x7f0301a4;
    public static final int signSize = 0x7f0301a5;
    public static final int signTextColor = 0x7f0301a6;
    public static final int todayTextColor = 0x7f0301fd;
    public static final int weekBackgroundColor = 0x7f03020e;
    public static final int weekHeight = 0x7f03020f;
    public static final int weekTextColor = 0x7f030210;
    public static final int weekTextSize = 0x7f030211;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f050124;
    public static final int notification_icon_bg_color = 0x7f050125;
    public static final int notification_material_background_media_default_color = 0x7f050126;
    public static final int primary_text_default_material_dark = 0x7f05013e;
    public static final int ripple_material_light = 0x7f050155;
    public static final int secondary_text_default_material_dark = 0x7f050162;
    public static final int secondary_text_default_material_light = 0x7f050163;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f060052;
    public static final int compat_button_inset_vertical_material = 0x7f060053;
    public static final int compat_button_padding_horizontal_material = 0x7f060054;
    public static final int compat_button_padding_vertical_material = 0x7f060055;
    public static final int compat_control_corner_material = 0x7f060056;
    public static final int notification_action_icon_size = 0x7f06009d;
    public static final int notification_action_text_size = 0x7f06009e;
    public static final int notification_big_circle_margin = 0x7f06009f;
    public static final int notification_content_margin_start = 0x7f0600a0;
    public static final int notification_large_icon_height = 0x7f0600a1;
    public static final int notification_large_icon_width = 0x7f0600a2;
    public static final int notification_main_column_padding_top = 0x7f0600a3;
    public static final int notification_media_narrow_margin = 0x7f0600a4;
    public static final int notification_right_icon_size = 0x7f0600a5;
    public static final int notification_right_side_padding_top = 0x7f0600a6;
    public static final int notification_small_icon_background_padding = 0x7f0600a7;
    public static final int notification_small_icon_size_as_large = 0x7f0600a8;
    public static final int notification_subtext_size = 0x7f0600a9;
    public static final int notification_top_pad = 0x7f0600aa;
    public static final int notification_top_pad_large_text = 0x7f0600ab;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f070209;
    public static final int notification_bg = 0x7f07020a;
    public static final int notification_bg_low = 0x7f07020b;
    public static final int notification_bg_low_normal = 0x7f07020c;
    public static final int notification_bg_low_pressed = 0x7f07020d;
    public static final int notification_bg_normal = 0x7f07020e;
    public static final int notification_bg_normal_pressed = 0x7f07020f;
    public static final int notification_icon_background = 0x7f070210;
    public static final int notification_template_icon_bg = 0x7f070211;
    public static final int notification_template_icon_low_bg = 0x7f070212;
    public static final int notification_tile_bg = 0x7f070213;
    public static final int notify_panel_notification_icon_bg = 0x7f070214;

    private drawable() {}
  }

  public static final class id {
    public static final int action0 = 0x7f080029;
    public static final int action_container = 0x7f080031;
    public static final int action_divider = 0x7f080033;
    public static final int action_image = 0x7f080034;
    public static final int action_text = 0x7f08003a;
    public static final int actions = 0x7f08003b;
    public static final int async = 0x7f08004d;
    public static final int blocking = 0x7f080055;
    public static final int cancel_action = 0x7f08009d;
    public static final int chronometer = 0x7f0800c1;
    public static final int end_padder = 0x7f08016f;
    public static final int forever = 0x7f0801a4;
    public static final int icon = 0x7f0801bf;
    public static final int icon_group = 0x7f0801c1;
    public static final int info = 0x7f0801d5;
    public static final int italic = 0x7f0801d9;
    public static final int line1 = 0x7f080248;
    public static final int line3 = 0x7f080249;
    public static final int media_actions = 0x7f08032b;
    public static final int normal = 0x7f08034a;
    public static final int notification_background = 0x7f08034b;
    public static final int notification_main_column = 0x7f08034c;
    public static final int notification_main_column_container = 0x7f08034d;
    public static final int right_icon = 0x7f080381;
    public static final int right_side = 0x7f080384;
    public static final int status_bar_latest_event_content = 0x7f0803f9;
    public static final int text = 0x7f08041b;
    public static final int text2 = 0x7f08041c;
    public static final int time = 0x7f08042c;
    public static final int title = 0x7f08042f;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f090005;
    public static final int status_bar_notification_info_maxnum = 0x7f09000b;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0a015a;
    public static final int notification_action_tombstone = 0x7f0a015b;
    public static final int notification_media_action = 0x7f0a015c;
    public static final int notification_media_cancel_action = 0x7f0a015d;
    public static final int notification_template_big_media = 0x7f0a015e;
    public static final int notification_template_big_media_custom = 0x7f0a015f;
    public static final int notification_template_big_media_narrow = 0x7f0a0160;
    public static final int notification_template_big_media_narrow_custom = 0x7f0a0161;
    public static final int notification_template_custom_big = 0x7f0a0162;
    public static final int notification_template_icon_group = 0x7f0a0163;
    public static final int notification_template_lines_media = 0x7f0a0164;
    public static final int notification_template_media = 0x7f0a0165;
    public static final int notification_template_media_custom = 0x7f0a0166;
    public static final int notification_template_part_chronometer = 0x7f0a0167;
    public static final int notification_template_part_time = 0x7f0a0168;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0e0215;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0f011b;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f011c;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f011d;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f011e;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f011f;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f0f0120;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0121;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f0122;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0123;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f0124;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f019c;
    public static final int Widget_Compat_NotificationActionText = 0x7f0f019d;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = { 0x7f0300ba, 0x7f0300bb, 0x7f0300bc, 0x7f0300bd, 0x7f0300be, 0x7f0300bf };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = { 0x7f0300b8, 0x7f0300c0, 0x7f0300c1 };
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int[] ZWCalendarView = { 0x7f030053, 0x7f030054, 0x7f0300dc, 0x7f0300dd, 0x7f030126, 0x7f030136, 0x7f030137, 0x7f03014e, 0x7f030196, 0x7f030197, 0x7f0301a2, 0x7f0301a3, 0x7f0301a4, 0x7f0301a6, 0x7f0301fd, 0x7f03020e, 0x7f03020f, 0x7f030210, 0x7f030211 };
    public static final int ZWCalendarView_calendarTextColor = 0;
    public static final int ZWCalendarView_calendarTextSize = 1;
    public static final int ZWCalendarView_isShowLunar = 2;
    public static final int ZWCalendarView_isShowOtherMonth = 3;
    public static final int ZWCalendarView_limitFutureMonth = 4;
    public static final int ZWCalendarView_lunarTextColor = 5;
    public static final int ZWCalendarView_lunarTextSize = 6;
    public static final int ZWCalendarView_otherMonthTextColor = 7;
    public static final int ZWCalendarView_selectColor = 8;
    public static final int ZWCalendarView_selectTextColor = 9;
    public static final int ZWCalendarView_signIconErrorId = 10;
    public static final int ZWCalendarView_signIconSize = 11;
    public static final int ZWCalendarView_signIconSuccessId = 12;
    public static final int ZWCalendarView_signTextColor = 13;
    public static final int ZWCalendarView_todayTextColor = 14;
    public static final int ZWCalendarView_weekBackgroundColor = 15;
    public static final int ZWCalendarView_weekHeight = 16;
    public static final int ZWCalendarView_weekTextColor = 17;
    public static final int ZWCalendarView_weekTextSize = 18;
    public static final int[] ZWSignCalendarView = { 0x7f030053, 0x7f030054, 0x7f0300dc, 0x7f030126, 0x7f030136, 0x7f030137, 0x7f0301a1, 0x7f0301a5, 0x7f0301a6, 0x7f0301fd, 0x7f03020e, 0x7f03020f, 0x7f030210, 0x7f030211 };
    public static final int ZWSignCalendarView_calendarTextColor = 0;
    public static final int ZWSignCalendarView_calendarTextSize = 1;
    public static final int ZWSignCalendarView_isShowLunar = 2;
    public static final int ZWSignCalendarView_limitFutureMonth = 3;
    public static final int ZWSignCalendarView_lunarTextColor = 4;
    public static final int ZWSignCalendarView_lunarTextSize = 5;
    public static final int ZWSignCalendarView_signColor = 6;
    public static final int ZWSignCalendarView_signSize = 7;
    public static final int ZWSignCalendarView_signTextColor = 8;
    public static final int ZWSignCalendarView_todayTextColor = 9;
    public static final int ZWSignCalendarView_weekBackgroundColor = 10;
    public static final int ZWSignCalendarView_weekHeight = 11;
    public static final int ZWSignCalendarView_weekTextColor = 12;
    public static final int ZWSignCalendarView_weekTextSize = 13;

    private styleable() {}
  }
}
