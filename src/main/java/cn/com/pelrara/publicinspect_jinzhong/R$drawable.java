/*
 * Declares a table of int constants that gives each drawable name a fixed identifier; nothing here
 * reads, writes or computes anything at run time. Callers only read the public static final
 * fields, so there is no shared mutable state and no call order to keep. Going down the listing,
 * the values rise by one from 0x7f020000. The only exception is qqauth_bkcolor, which holds the
 * largest value, so the 606 fields hold 606 distinct ints. Each field is a compile-time constant,
 * so javac copies its value into every class that reads it, and a changed value reaches only
 * callers that are recompiled with it.
 */
package cn.com.pelrara.publicinspect_jinzhong;

/**
 * The class is final and declares only constants, so it cannot be subclassed. An instance made
 * through the default constructor would carry no state, so the only meaningful use is static field
 * access such as R$drawable.add_album.
 */
public final class R$drawable {
	
	/**
	 * This is the lowest value in the table: 0x7f020000 is 2130837504 in decimal. The top byte
	 * 0x7f leaves the sign bit clear, so every value here is a positive int. From this field
	 * through publicresearch, the k-th field, counting this one as 0, holds 0x7f020000 + k. For
	 * example, camera is field 59 and holds 0x7f02003b, since 0x3b is 59.
	 */
	public static final int add_album = 0x7f020000;
	
	public static final int add_album_normal = 0x7f020001;
	
	public static final int add_album_press = 0x7f020002;
	
	public static final int alert_dialog_icon = 0x7f020003;
	
	public static final int apkupdatedialog = 0x7f020004;
	
	public static final int appwidget_icon_legal_selected = 0x7f020005;
	
	public static final int appwidget_number_bg = 0x7f020006;
	
	public static final int arrow_dark_down = 0x7f020007;
	
	public static final int arrow_dark_up = 0x7f020008;
	
	public static final int bg = 0x7f020009;
	
	public static final int bookshelf_header_bg = 0x7f02000a;
	
	public static final int bookshelf_layer_center = 0x7f02000b;
	
	public static final int bookshelf_layer_left = 0x7f02000c;
	
	public static final int bookshelf_layer_right = 0x7f02000d;
	
	public static final int bottom = 0x7f02000e;
	
	public static final int btn_back = 0x7f02000f;
	
	public static final int btn_back_clicked = 0x7f020010;
	
	public static final int btn_back_normal = 0x7f020011;
	
	public static final int btn_blue_bg = 0x7f020012;
	
	public static final int btn_changeloaction_hover = 0x7f020013;
	
	public static final int btn_click = 0x7f020014;
	
	public static final int btn_close = 0x7f020015;
	
	public static final int btn_close_normal = 0x7f020016;
	
	public static final int btn_close_press = 0x7f020017;
	
	public static final int btn_home_searchpark = 0x7f020018;
	
	public static final int btn_icon_delete = 0x7f020019;
	
	public static final int btn_mapview = 0x7f02001a;
	
	public static final int btn_mapview_clicked = 0x7f02001b;
	
	public static final int btn_mapview_disable = 0x7f02001c;
	
	public static final int btn_mapview_normal = 0x7f02001d;
	
	public static final int btn_pressed = 0x7f02001e;
	
	public static final int btn_search = 0x7f02001f;
	
	public static final int btn_search_clicked = 0x7f020020;
	
	public static final int btn_search_enabled = 0x7f020021;
	
	public static final int btn_search_normal = 0x7f020022;
	
	public static final int btn_unpressed = 0x7f020023;
	
	public static final int btn_update = 0x7f020024;
	
	public static final int btn_update_normal = 0x7f020025;
	
	public static final int btn_update_pressed = 0x7f020026;
	
	public static final int btn_white_blue_bg = 0x7f020027;
	
	/**
	 * Fields whose names share a stem get neighbouring values here: 0x28, 0x29 and 0x2a for the
	 * three button_dark entries. No code ties them together, though, so computing one id from
	 * another by adding an offset works only for this exact listing and breaks if a name is added
	 * or removed before them.
	 */
	public static final int button_dark = 0x7f020028;
	
	public static final int button_dark_normal = 0x7f020029;
	
	public static final int button_dark_press = 0x7f02002a;
	
	public static final int button_delete = 0x7f02002b;
	
	public static final int button_delete_disable = 0x7f02002c;
	
	public static final int button_delete_normal = 0x7f02002d;
	
	public static final int button_light = 0x7f02002e;
	
	public static final int button_light_normal = 0x7f02002f;
	
	public static final int button_light_press = 0x7f020030;
	
	public static final int button_play = 0x7f020031;
	
	public static final int button_play_disable = 0x7f020032;
	
	public static final int button_play_normal = 0x7f020033;
	
	public static final int button_record = 0x7f020034;
	
	public static final int button_record_disable = 0x7f020035;
	
	public static final int button_record_normal = 0x7f020036;
	
	public static final int button_stop = 0x7f020037;
	
	public static final int button_stop_disable = 0x7f020038;
	
	public static final int button_stop_normal = 0x7f020039;
	
	public static final int button_top_right_style = 0x7f02003a;
	
	public static final int camera = 0x7f02003b;
	
	public static final int camera_bg = 0x7f02003c;
	
	public static final int camera_normal = 0x7f02003d;
	
	public static final int camera_pressed = 0x7f02003e;
	
	public static final int case_list_item_bg = 0x7f02003f;
	
	public static final int case_list_item_response_bg = 0x7f020040;
	
	public static final int checkbox_light = 0x7f020041;
	
	public static final int checkbox_no = 0x7f020042;
	
	public static final int checkbox_selected_no = 0x7f020043;
	
	public static final int checkbox_selected_yes = 0x7f020044;
	
	public static final int checkbox_yes = 0x7f020045;
	
	public static final int choose_city_hint = 0x7f020046;
	
	public static final int choose_city_hint2 = 0x7f020047;
	
	public static final int choose_city_hint3 = 0x7f020048;
	
	public static final int choose_city_hint4 = 0x7f020049;
	
	public static final int choose_locate_btn = 0x7f02004a;
	
	public static final int choose_locate_btn_normal = 0x7f02004b;
	
	public static final int choose_locate_btn_press = 0x7f02004c;
	
	public static final int citizen_service = 0x7f02004d;
	
	public static final int classify_attence = 0x7f02004e;
	
	public static final int classify_edu = 0x7f02004f;
	
	public static final int classify_leisure = 0x7f020050;
	
	public static final int classify_news = 0x7f020051;
	
	public static final int classify_out = 0x7f020052;
	
	public static final int classify_service = 0x7f020053;
	
	public static final int classify_tool = 0x7f020054;
	
	public static final int close_button = 0x7f020055;
	
	public static final int close_button_hover = 0x7f020056;
	
	public static final int close_button_normal = 0x7f020057;
	
	public static final int conveniet_travel = 0x7f020058;
	
	public static final int cursor = 0x7f020059;
	
	public static final int default_cover = 0x7f02005a;
	
	public static final int ding = 0x7f02005b;
	
	public static final int divider_line = 0x7f02005c;
	
	public static final int dottedline = 0x7f02005d;
	
	public static final int dottedline_one = 0x7f02005e;
	
	public static final int edittext_bg = 0x7f02005f;
	
	public static final int eye_close = 0x7f020060;
	
	public static final int eye_open = 0x7f020061;
	
	public static final int feedback = 0x7f020062;
	
	public static final int file = 0x7f020063;
	
	public static final int filter_spider_line = 0x7f020064;
	
	public static final int foreseen = 0x7f020065;
	
	public static final int frame = 0x7f020066;
	
	public static final int gallery_background = 0x7f020067;
	
	public static final int gallery_background_focus = 0x7f020068;
	
	public static final int gallery_background_normal = 0x7f020069;
	
	public static final int gallery_background_pressed = 0x7f02006a;
	
	public static final int genera_search_item_background = 0x7f02006b;
	
	public static final int good_clicked = 0x7f02006c;
	
	public static final int good_normal = 0x7f02006d;
	
	public static final int guide_1 = 0x7f02006e;
	
	public static final int guide_2 = 0x7f02006f;
	
	public static final int guide_3 = 0x7f020070;
	
	public static final int guide_4 = 0x7f020071;
	
	public static final int headtopic = 0x7f020072;
	
	public static final int hintimage_hover = 0x7f020073;
	
	public static final int hintimage_normal = 0x7f020074;
	
	public static final int home_background = 0x7f020075;
	
	public static final int home_bm_more = 0x7f020076;
	
	public static final int home_bm_more_normal = 0x7f020077;
	
	public static final int home_bm_more_press = 0x7f020078;
	
	public static final int home_bottom_text_select_color = 0x7f020079;
	
	public static final int home_btn_anjian = 0x7f02007a;
	
	public static final int home_btn_cg = 0x7f02007b;
	
	public static final int home_btn_cg_normal = 0x7f02007c;
	
	public static final int home_btn_cg_press = 0x7f02007d;
	
	public static final int home_btn_community = 0x7f02007e;
	
	public static final int home_btn_community_normal = 0x7f02007f;
	
	public static final int home_btn_community_press = 0x7f020080;
	
	public static final int home_btn_grid = 0x7f020081;
	
	public static final int home_btn_grid_normal = 0x7f020082;
	
	public static final int home_btn_grid_press = 0x7f020083;
	
	public static final int home_btn_guide = 0x7f020084;
	
	public static final int home_btn_guide_normal = 0x7f020085;
	
	public static final int home_btn_guide_press = 0x7f020086;
	
	public static final int home_btn_jifen = 0x7f020087;
	
	public static final int home_btn_law = 0x7f020088;
	
	public static final int home_btn_leida = 0x7f020089;
	
	public static final int home_btn_map = 0x7f02008a;
	
	public static final int home_btn_map_normal = 0x7f02008b;
	
	public static final int home_btn_map_press = 0x7f02008c;
	
	public static final int home_btn_more = 0x7f02008d;
	
	public static final int home_btn_news = 0x7f02008e;
	
	public static final int home_btn_news_normal = 0x7f02008f;
	
	public static final int home_btn_news_press = 0x7f020090;
	
	public static final int home_btn_park = 0x7f020091;
	
	public static final int home_btn_park_normal = 0x7f020092;
	
	public static final int home_btn_park_press = 0x7f020093;
	
	public static final int home_btn_reply = 0x7f020094;
	
	public static final int home_btn_shangbao = 0x7f020095;
	
	public static final int home_btn_sort = 0x7f020096;
	
	public static final int home_btn_sort_normal = 0x7f020097;
	
	public static final int home_btn_sort_press = 0x7f020098;
	
	public static final int home_btn_suvey = 0x7f020099;
	
	public static final int home_btn_suvey_normal = 0x7f02009a;
	
	public static final int home_btn_suvey_press = 0x7f02009b;
	
	public static final int home_btn_toilet = 0x7f02009c;
	
	public static final int home_btn_toilet_normal = 0x7f02009d;
	
	public static final int home_btn_toilet_press = 0x7f02009e;
	
	public static final int home_btn_tousu = 0x7f02009f;
	
	public static final int home_btn_tq = 0x7f0200a0;
	
	public static final int home_btn_units = 0x7f0200a1;
	
	public static final int home_btn_units_normal = 0x7f0200a2;
	
	public static final int home_btn_units_press = 0x7f0200a3;
	
	public static final int home_btn_zixun = 0x7f0200a4;
	
	public static final int home_case_divide = 0x7f0200a5;
	
	public static final int home_content_advice = 0x7f0200a6;
	
	public static final int home_content_bg = 0x7f0200a7;
	
	public static final int home_content_case = 0x7f0200a8;
	
	public static final int home_content_report = 0x7f0200a9;
	
	public static final int home_content_statistics = 0x7f0200aa;
	
	public static final int home_content_suggest = 0x7f0200ab;
	
	public static final int home_content_top = 0x7f0200ac;
	
	public static final int home_finance_pic = 0x7f0200ad;
	
	public static final int home_huanbao_pic = 0x7f0200ae;
	
	public static final int ic_action_hardware_keyboard_arrow_left = 0x7f0200af;
	
	public static final int ic_cancel_down = 0x7f0200b0;
	
	public static final int ic_image_color_lens = 0x7f0200b1;
	
	public static final int ic_image_theme = 0x7f0200b2;
	
	public static final int ic_launcher = 0x7f0200b3;
	
	public static final int ic_ok_white_disabled_18dp = 0x7f0200b4;
	
	public static final int ic_pause_down = 0x7f0200b5;
	
	public static final int ic_start_down = 0x7f0200b6;
	
	public static final int icon_about_config = 0x7f0200b7;
	
	public static final int icon_advice = 0x7f0200b8;
	
	public static final int icon_advice_home = 0x7f0200b9;
	
	public static final int icon_anjian = 0x7f0200ba;
	
	public static final int icon_appreport = 0x7f0200bb;
	
	public static final int icon_arrow = 0x7f0200bc;
	
	public static final int icon_bianmin = 0x7f0200bd;
	
	public static final int icon_bianminfuwu = 0x7f0200be;
	
	public static final int icon_blue = 0x7f0200bf;
	
	public static final int icon_cancel = 0x7f0200c0;
	
	public static final int icon_chart_home = 0x7f0200c1;
	
	public static final int icon_clear_config = 0x7f0200c2;
	
	public static final int icon_creditcard = 0x7f0200c3;
	
	public static final int icon_del = 0x7f0200c4;
	
	public static final int icon_del_normal = 0x7f0200c5;
	
	public static final int icon_del_pressed = 0x7f0200c6;
	
	public static final int icon_delete_sound = 0x7f0200c7;
	
	public static final int icon_delete_sound_normal = 0x7f0200c8;
	
	public static final int icon_delete_sound_pressed = 0x7f0200c9;
	
	public static final int icon_dial = 0x7f0200ca;
	
	public static final int icon_dial_disabled = 0x7f0200cb;
	
	public static final int icon_dial_enabled = 0x7f0200cc;
	
	public static final int icon_exit_config = 0x7f0200cd;
	
	public static final int icon_fagui = 0x7f0200ce;
	
	public static final int icon_flash = 0x7f0200cf;
	
	public static final int icon_flash_normal = 0x7f0200d0;
	
	public static final int icon_flash_pressed = 0x7f0200d1;
	
	public static final int icon_gaikuang = 0x7f0200d2;
	
	public static final int icon_green = 0x7f0200d3;
	
	public static final int icon_guide = 0x7f0200d4;
	
	public static final int icon_help_config = 0x7f0200d5;
	
	public static final int icon_home_news = 0x7f0200d6;
	
	public static final int icon_image = 0x7f0200d7;
	
	public static final int icon_image_normal = 0x7f0200d8;
	
	public static final int icon_image_pressed = 0x7f0200d9;
	
	public static final int icon_inspect = 0x7f0200da;
	
	public static final int icon_jiangli = 0x7f0200db;
	
	public static final int icon_landing_arrow = 0x7f0200dc;
	
	public static final int icon_microphone = 0x7f0200dd;
	
	public static final int icon_nearby = 0x7f0200de;
	
	public static final int icon_news = 0x7f0200df;
	
	public static final int icon_no = 0x7f0200e0;
	
	public static final int icon_no_normal = 0x7f0200e1;
	
	public static final int icon_no_pressed = 0x7f0200e2;
	
	public static final int icon_ok = 0x7f0200e3;
	
	public static final int icon_openmap_focuse_mark = 0x7f0200e4;
	
	public static final int icon_orange = 0x7f0200e5;
	
	public static final int icon_phonecard = 0x7f0200e6;
	
	public static final int icon_pic = 0x7f0200e7;
	
	public static final int icon_pic_normal = 0x7f0200e8;
	
	public static final int icon_pic_pressed = 0x7f0200e9;
	
	public static final int icon_play_sound = 0x7f0200ea;
	
	public static final int icon_play_sound_normal = 0x7f0200eb;
	
	public static final int icon_play_sound_pressed = 0x7f0200ec;
	
	public static final int icon_publicpoi1 = 0x7f0200ed;
	
	public static final int icon_publicpoi2 = 0x7f0200ee;
	
	public static final int icon_publicpoi3 = 0x7f0200ef;
	
	public static final int icon_publicpoi4 = 0x7f0200f0;
	
	public static final int icon_publicpoi5 = 0x7f0200f1;
	
	public static final int icon_publicpoi6 = 0x7f0200f2;
	
	public static final int icon_publicpoi7 = 0x7f0200f3;
	
	public static final int icon_publicpoi8 = 0x7f0200f4;
	
	public static final int icon_publicpoi9 = 0x7f0200f5;
	
	public static final int icon_radar_corner_img = 0x7f0200f6;
	
	public static final int icon_radar_home = 0x7f0200f7;
	
	public static final int icon_radar_smt_home_32 = 0x7f0200f8;
	
	public static final int icon_report = 0x7f0200f9;
	
	public static final int icon_report_home = 0x7f0200fa;
	
	public static final int icon_save = 0x7f0200fb;
	
	public static final int icon_save_normal = 0x7f0200fc;
	
	public static final int icon_save_pressed = 0x7f0200fd;
	
	public static final int icon_scene = 0x7f0200fe;
	
	public static final int icon_scene_normal = 0x7f0200ff;
	
	public static final int icon_scene_pressed = 0x7f020100;
	
	public static final int icon_search = 0x7f020101;
	
	public static final int icon_selftesting_config = 0x7f020102;
	
	public static final int icon_share = 0x7f020103;
	
	public static final int icon_shengtai = 0x7f020104;
	
	public static final int icon_shuoming = 0x7f020105;
	
	public static final int icon_sohuweibo = 0x7f020106;
	
	public static final int icon_state_feedback = 0x7f020107;
	
	public static final int icon_state_handling = 0x7f020108;
	
	public static final int icon_state_solved = 0x7f020109;
	
	public static final int icon_state_suspending = 0x7f02010a;
	
	public static final int icon_suggest = 0x7f02010b;
	
	public static final int icon_suggest_home = 0x7f02010c;
	
	public static final int icon_survey = 0x7f02010d;
	
	public static final int icon_tengxunweibo = 0x7f02010e;
	
	public static final int icon_top_corner_img = 0x7f02010f;
	
	public static final int icon_voicehelper_config = 0x7f020110;
	
	public static final int icon_voiceinput_config = 0x7f020111;
	
	public static final int icon_voicetype_config = 0x7f020112;
	
	public static final int icon_weibo = 0x7f020113;
	
	public static final int icon_weixin = 0x7f020114;
	
	public static final int icon_weixin_pengyou = 0x7f020115;
	
	public static final int icon_weizhang = 0x7f020116;
	
	public static final int iconfont_pwd = 0x7f020117;
	
	public static final int iconfont_user = 0x7f020118;
	
	public static final int img_advice = 0x7f020119;
	
	public static final int img_bike = 0x7f02011a;
	
	public static final int img_bus = 0x7f02011b;
	
	public static final int img_call = 0x7f02011c;
	
	public static final int img_download = 0x7f02011d;
	
	public static final int img_download_tip = 0x7f02011e;
	
	public static final int img_express = 0x7f02011f;
	
	public static final int img_garden = 0x7f020120;
	
	public static final int img_gas = 0x7f020121;
	
	public static final int img_head = 0x7f020122;
	
	public static final int img_home_line = 0x7f020123;
	
	public static final int img_hospital = 0x7f020124;
	
	public static final int img_load_fail = 0x7f020125;
	
	public static final int img_loading = 0x7f020126;
	
	public static final int img_location = 0x7f020127;
	
	public static final int img_location_clicked = 0x7f020128;
	
	public static final int img_location_disable = 0x7f020129;
	
	public static final int img_lock = 0x7f02012a;
	
	public static final int img_logo_white = 0x7f02012b;
	
	public static final int img_maintanance = 0x7f02012c;
	
	public static final int img_map = 0x7f02012d;
	
	public static final int img_money_10 = 0x7f02012e;
	
	public static final int img_money_20 = 0x7f02012f;
	
	public static final int img_money_30 = 0x7f020130;
	
	public static final int img_money_5 = 0x7f020131;
	
	public static final int img_money_50 = 0x7f020132;
	
	public static final int img_move = 0x7f020133;
	
	public static final int img_near_bike = 0x7f020134;
	
	public static final int img_news = 0x7f020135;
	
	public static final int img_oil = 0x7f020136;
	
	public static final int img_park = 0x7f020137;
	
	public static final int img_phone = 0x7f020138;
	
	public static final int img_poi = 0x7f020139;
	
	public static final int img_rank = 0x7f02013a;
	
	public static final int img_rectangle = 0x7f02013b;
	
	public static final int img_report = 0x7f02013c;
	
	public static final int img_search = 0x7f02013d;
	
	public static final int img_search_clicked = 0x7f02013e;
	
	public static final int img_search_disable = 0x7f02013f;
	
	public static final int img_service = 0x7f020140;
	
	public static final int img_statistic = 0x7f020141;
	
	public static final int img_suggest = 0x7f020142;
	
	public static final int img_supermarket = 0x7f020143;
	
	public static final int img_survey = 0x7f020144;
	
	public static final int img_toilet = 0x7f020145;
	
	public static final int img_train = 0x7f020146;
	
	public static final int img_travel = 0x7f020147;
	
	public static final int img_violation = 0x7f020148;
	
	public static final int img_water = 0x7f020149;
	
	public static final int img_weather = 0x7f02014a;
	
	public static final int img_weixin_service = 0x7f02014b;
	
	public static final int img_weixin_subscribe = 0x7f02014c;
	
	public static final int imglocation = 0x7f02014d;
	
	public static final int imgsearch = 0x7f02014e;
	
	public static final int law_index_content_bg = 0x7f02014f;
	
	public static final int law_left_list_item_first = 0x7f020150;
	
	public static final int law_left_list_item_not_first = 0x7f020151;
	
	public static final int law_list_item_divide_line = 0x7f020152;
	
	public static final int law_ruler = 0x7f020153;
	
	public static final int law_ruler_indexbtn = 0x7f020154;
	
	public static final int law_ruler_slipbtn = 0x7f020155;
	
	public static final int law_view_stretch_down = 0x7f020156;
	
	public static final int law_view_stretch_up = 0x7f020157;
	
	/**
	 * left and left_unable hold 0x7f020158 and 0x7f020159, while right and right_unable hold
	 * 0x7f0201c8 and 0x7f0201c9. Names that share a stem are still separate ints, so an equality
	 * test on ids never matches one against the other.
	 */
	public static final int left = 0x7f020158;
	
	public static final int left_unable = 0x7f020159;
	
	public static final int life_hint = 0x7f02015a;
	
	public static final int line_dotted_gray = 0x7f02015b;
	
	public static final int line_recharge = 0x7f02015c;
	
	public static final int list_item_background_dark_bottom = 0x7f02015d;
	
	public static final int list_item_background_dark_bottom_focus = 0x7f02015e;
	
	public static final int list_item_background_dark_bottom_normal = 0x7f02015f;
	
	public static final int list_item_background_dark_bottom_selected = 0x7f020160;
	
	public static final int list_item_background_dark_middle = 0x7f020161;
	
	public static final int list_item_background_dark_middle_normal = 0x7f020162;
	
	public static final int list_item_background_dark_middle_selected = 0x7f020163;
	
	public static final int list_item_background_dark_top = 0x7f020164;
	
	public static final int list_item_background_dark_top_focus = 0x7f020165;
	
	public static final int list_item_background_dark_top_normal = 0x7f020166;
	
	public static final int list_item_background_dark_top_selected = 0x7f020167;
	
	public static final int little_circle = 0x7f020168;
	
	public static final int location_desc = 0x7f020169;
	
	public static final int location_desc_normal = 0x7f02016a;
	
	public static final int location_desc_press = 0x7f02016b;
	
	public static final int location_gongce_mid = 0x7f02016c;
	
	public static final int location_gongce_mini = 0x7f02016d;
	
	public static final int location_park_mid = 0x7f02016e;
	
	public static final int location_park_mini = 0x7f02016f;
	
	public static final int login_edit_shape_nomal = 0x7f020170;
	
	public static final int logo_white = 0x7f020171;
	
	public static final int map_2d = 0x7f020172;
	
	public static final int map_2d_normal = 0x7f020173;
	
	public static final int map_3d = 0x7f020174;
	
	public static final int map_3d_normal = 0x7f020175;
	
	public static final int map_bike = 0x7f020176;
	
	public static final int map_boche = 0x7f020177;
	
	public static final int map_gongce = 0x7f020178;
	
	public static final int map_hospital = 0x7f020179;
	
	public static final int map_jianshen = 0x7f02017a;
	
	public static final int map_meishi = 0x7f02017b;
	
	public static final int map_radar_board = 0x7f02017c;
	
	public static final int map_radar_cat_light_bg = 0x7f02017d;
	
	public static final int map_radar_divider = 0x7f02017e;
	
	public static final int map_radar_footer_bg = 0x7f02017f;
	
	public static final int map_radar_footer_bg_unit = 0x7f020180;
	
	public static final int map_radar_item_bg = 0x7f020181;
	
	public static final int map_radar_pointer = 0x7f020182;
	
	public static final int map_school = 0x7f020183;
	
	public static final int map_zhusu = 0x7f020184;
	
	public static final int mask = 0x7f020185;
	
	public static final int media_to_download = 0x7f020186;
	
	public static final int menu_fold = 0x7f020187;
	
	public static final int menu_fold_normal = 0x7f020188;
	
	public static final int menu_fold_press = 0x7f020189;
	
	public static final int menu_item_bg_select = 0x7f02018a;
	
	public static final int menu_unfold = 0x7f02018b;
	
	public static final int menu_unfold_normal = 0x7f02018c;
	
	public static final int menu_unfold_press = 0x7f02018d;
	
	public static final int mid_marker = 0x7f02018e;
	
	public static final int mini_marker = 0x7f02018f;
	
	public static final int nearby_bank = 0x7f020190;
	
	public static final int nearby_beauty = 0x7f020191;
	
	public static final int nearby_cafe = 0x7f020192;
	
	public static final int nearby_food = 0x7f020193;
	
	public static final int nearby_group = 0x7f020194;
	
	public static final int nearby_hotel = 0x7f020195;
	
	public static final int nearby_scenic = 0x7f020196;
	
	public static final int nearby_takeout = 0x7f020197;
	
	public static final int nearby_type_jiudian = 0x7f020198;
	
	public static final int nearby_type_meishi = 0x7f020199;
	
	public static final int news_around = 0x7f02019a;
	
	public static final int news_feedback = 0x7f02019b;
	
	public static final int news_list_divide = 0x7f02019c;
	
	public static final int out_of_elec = 0x7f02019d;
	
	public static final int out_of_gas = 0x7f02019e;
	
	public static final int out_of_warm = 0x7f02019f;
	
	public static final int out_of_water = 0x7f0201a0;
	
	public static final int outline_list_collapse = 0x7f0201a1;
	
	public static final int outline_list_expand = 0x7f0201a2;
	
	public static final int park_cinema = 0x7f0201a3;
	
	public static final int park_default = 0x7f0201a4;
	
	public static final int park_device = 0x7f0201a5;
	
	public static final int park_hospital = 0x7f0201a6;
	
	public static final int park_house = 0x7f0201a7;
	
	public static final int park_market = 0x7f0201a8;
	
	public static final int park_park = 0x7f0201a9;
	
	public static final int park_restroom = 0x7f0201aa;
	
	public static final int park_school = 0x7f0201ab;
	
	public static final int park_sport = 0x7f0201ac;
	
	public static final int photo = 0x7f0201ad;
	
	public static final int pic_load_fail_mini = 0x7f0201ae;
	
	public static final int pic_loading_mini = 0x7f0201af;
	
	public static final int pic_no_mid = 0x7f0201b0;
	
	public static final int pic_no_mini = 0x7f0201b1;
	
	public static final int pic_no_news = 0x7f0201b2;
	
	public static final int picture_back_shadow_rb = 0x7f0201b3;
	
	public static final int picture_back_shadow_rb_clicked = 0x7f0201b4;
	
	public static final int poiresult = 0x7f0201b5;
	
	public static final int progress_circle_shape = 0x7f0201b6;
	
	public static final int progress_horizontal = 0x7f0201b7;
	
	public static final int progress_horizontal_light = 0x7f0201b8;
	
	/**
	 * This field ends the first unbroken run. It is field 441 and holds 0x7f0201b9, that is
	 * 0x7f020000 + 441.
	 */
	public static final int publicresearch = 0x7f0201b9;
	
	/**
	 * This value is out of sequence. The field sits between publicresearch (0x7f0201b9) and qrcode
	 * (0x7f0201ba) in the listing, yet it holds 0x7f02025d (2130838109). That is one above
	 * zoomout, the last field listed. So the largest value in the table is here rather than at the
	 * bottom, and the next unused number cannot be read off the final line alone.
	 */
	public static final int qqauth_bkcolor = 0x7f02025d;
	
	/**
	 * Numbering resumes straight after publicresearch. From here to the end, a field's value is
	 * one less than its position would give, because qqauth_bkcolor took a position without taking
	 * the next number. qrcode is field 443 but holds 0x7f0201ba, which is 442.
	 */
	public static final int qrcode = 0x7f0201ba;
	
	public static final int radar_bank = 0x7f0201bb;
	
	public static final int radar_busspot = 0x7f0201bc;
	
	public static final int radar_food = 0x7f0201bd;
	
	public static final int radar_hotel = 0x7f0201be;
	
	public static final int radar_landscape = 0x7f0201bf;
	
	public static final int radar_movie = 0x7f0201c0;
	
	public static final int radiobtn_selected_no = 0x7f0201c1;
	
	public static final int radiobtn_selected_yes = 0x7f0201c2;
	
	public static final int recorder_bg = 0x7f0201c3;
	
	public static final int recorder_rec = 0x7f0201c4;
	
	public static final int recorder_rec_gray = 0x7f0201c5;
	
	public static final int recorder_rec_red = 0x7f0201c6;
	
	public static final int rectangle_white = 0x7f0201c7;
	
	public static final int right = 0x7f0201c8;
	
	public static final int right_unable = 0x7f0201c9;
	
	public static final int round_stoke_bg = 0x7f0201ca;
	
	public static final int route_bottom_bar_bg = 0x7f0201cb;
	
	public static final int search_bg = 0x7f0201cc;
	
	public static final int search_btn = 0x7f0201cd;
	
	public static final int search_txt_bk = 0x7f0201ce;
	
	public static final int select_menu_bg = 0x7f0201cf;
	
	public static final int setting_down = 0x7f0201d0;
	
	public static final int setting_down_clicked = 0x7f0201d1;
	
	public static final int setting_down_normal = 0x7f0201d2;
	
	public static final int setting_full = 0x7f0201d3;
	
	public static final int setting_full_clicked = 0x7f0201d4;
	
	public static final int setting_full_normal = 0x7f0201d5;
	
	public static final int setting_middle = 0x7f0201d6;
	
	public static final int setting_middle_clicked = 0x7f0201d7;
	
	public static final int setting_middle_normal = 0x7f0201d8;
	
	public static final int setting_open = 0x7f0201d9;
	
	public static final int setting_open_white = 0x7f0201da;
	
	public static final int setting_up = 0x7f0201db;
	
	public static final int setting_up_clicked = 0x7f0201dc;
	
	public static final int setting_up_normal = 0x7f0201dd;
	
	public static final int shape = 0x7f0201de;
	
	public static final int sharedialog = 0x7f0201df;
	
	public static final int shareweixin = 0x7f0201e0;
	
	public static final int shihui = 0x7f0201e1;
	
	public static final int shou_off = 0x7f0201e2;
	
	public static final int shou_on = 0x7f0201e3;
	
	public static final int sound_list_selector = 0x7f0201e4;
	
	public static final int sound_list_selector_pressed = 0x7f0201e5;
	
	public static final int splash_dot = 0x7f0201e6;
	
	public static final int splash_dot_check = 0x7f0201e7;
	
	public static final int split_h = 0x7f0201e8;
	
	public static final int star = 0x7f0201e9;
	
	public static final int starnull = 0x7f0201ea;
	
	public static final int start_app = 0x7f0201eb;
	
	public static final int survey_list_item_detail_btn = 0x7f0201ec;
	
	public static final int tableview_num = 0x7f0201ed;
	
	public static final int tick_yes = 0x7f0201ee;
	
	public static final int title_arrow_right = 0x7f0201ef;
	
	public static final int title_bg = 0x7f0201f0;
	
	public static final int tool_bg = 0x7f0201f1;
	
	public static final int tool_camera = 0x7f0201f2;
	
	public static final int tool_camera_normal = 0x7f0201f3;
	
	public static final int tool_camera_press = 0x7f0201f4;
	
	public static final int tool_date = 0x7f0201f5;
	
	public static final int tool_date_normal = 0x7f0201f6;
	
	public static final int tool_date_press = 0x7f0201f7;
	
	public static final int tool_location = 0x7f0201f8;
	
	public static final int tool_location_normal = 0x7f0201f9;
	
	public static final int tool_location_press = 0x7f0201fa;
	
	public static final int tool_media = 0x7f0201fb;
	
	public static final int tool_meida_normal = 0x7f0201fc;
	
	public static final int tool_meida_press = 0x7f0201fd;
	
	public static final int tool_photo = 0x7f0201fe;
	
	public static final int tool_photo_normal = 0x7f0201ff;
	
	public static final int tool_photo_press = 0x7f020200;
	
	public static final int tool_soundadd = 0x7f020201;
	
	public static final int tool_soundadd_normal = 0x7f020202;
	
	public static final int tool_soundadd_press = 0x7f020203;
	
	public static final int tool_soundrec = 0x7f020204;
	
	public static final int tool_soundrec_normal = 0x7f020205;
	
	public static final int tool_soundrec_press = 0x7f020206;
	
	public static final int tool_videoadd = 0x7f020207;
	
	public static final int tool_videoadd_normal = 0x7f020208;
	
	public static final int tool_videoadd_press = 0x7f020209;
	
	public static final int tool_videorec = 0x7f02020a;
	
	public static final int tool_videorec_normal = 0x7f02020b;
	
	public static final int tool_videorec_press = 0x7f02020c;
	
	public static final int topbar_dial = 0x7f02020d;
	
	public static final int topbar_dial_hover = 0x7f02020e;
	
	public static final int topbar_dial_more = 0x7f02020f;
	
	public static final int topbar_dial_normal = 0x7f020210;
	
	public static final int topbar_homepage = 0x7f020211;
	
	public static final int topbar_homepage_hover = 0x7f020212;
	
	public static final int topbar_homepage_normal = 0x7f020213;
	
	public static final int topbar_more = 0x7f020214;
	
	public static final int topbar_more_hover = 0x7f020215;
	
	public static final int topbar_more_normal = 0x7f020216;
	
	public static final int topbar_mycase = 0x7f020217;
	
	public static final int topbar_mycase_hover = 0x7f020218;
	
	public static final int topbar_mycase_normal = 0x7f020219;
	
	public static final int topbar_mytask = 0x7f02021a;
	
	public static final int topbar_mytask_hover = 0x7f02021b;
	
	public static final int topbar_mytask_more = 0x7f02021c;
	
	public static final int topbar_mytask_normal = 0x7f02021d;
	
	public static final int topbar_qrcodeinfo = 0x7f02021e;
	
	public static final int topbar_qrcodeinfo_hover = 0x7f02021f;
	
	public static final int topbar_qrcodeinfo_more = 0x7f020220;
	
	public static final int topbar_qrcodeinfo_normal = 0x7f020221;
	
	public static final int topbar_report = 0x7f020222;
	
	public static final int topbar_report_hover = 0x7f020223;
	
	public static final int topbar_report_normal = 0x7f020224;
	
	public static final int topbar_scanner = 0x7f020225;
	
	public static final int topbar_scanner_hover = 0x7f020226;
	
	public static final int topbar_scanner_more = 0x7f020227;
	
	public static final int topbar_scanner_normal = 0x7f020228;
	
	public static final int topbar_search = 0x7f020229;
	
	public static final int topbar_search_hover = 0x7f02022a;
	
	public static final int topbar_search_more = 0x7f02022b;
	
	public static final int topbar_search_normal = 0x7f02022c;
	
	public static final int topbar_setting = 0x7f02022d;
	
	public static final int topbar_setting_hover = 0x7f02022e;
	
	public static final int topbar_setting_more = 0x7f02022f;
	
	public static final int topbar_setting_normal = 0x7f020230;
	
	public static final int topbar_share = 0x7f020231;
	
	public static final int topbar_share_more = 0x7f020232;
	
	public static final int topbar_telephone = 0x7f020233;
	
	public static final int topbar_telephone_hover = 0x7f020234;
	
	public static final int topbar_telephone_more = 0x7f020235;
	
	public static final int topbar_telephone_normal = 0x7f020236;
	
	public static final int topbar_userinfo = 0x7f020237;
	
	public static final int topbar_userinfo_hover = 0x7f020238;
	
	public static final int topbar_userinfo_more = 0x7f020239;
	
	public static final int topbar_userinfo_normal = 0x7f02023a;
	
	public static final int topbar_website = 0x7f02023b;
	
	public static final int topbar_website_hover = 0x7f02023c;
	
	public static final int topbar_website_more = 0x7f02023d;
	
	public static final int topbar_website_normal = 0x7f02023e;
	
	public static final int topbar_weibo = 0x7f02023f;
	
	public static final int topbar_weibo_hover = 0x7f020240;
	
	public static final int topbar_weibo_more = 0x7f020241;
	
	public static final int topbar_weibo_normal = 0x7f020242;
	
	public static final int topbar_weixin = 0x7f020243;
	
	public static final int topbar_weixin_more = 0x7f020244;
	
	public static final int under_cons = 0x7f020245;
	
	public static final int update_item_background = 0x7f020246;
	
	public static final int updateprogressstyle = 0x7f020247;
	
	public static final int userinfo_bg = 0x7f020248;
	
	public static final int video = 0x7f020249;
	
	public static final int voice_default = 0x7f02024a;
	
	public static final int vote_divide = 0x7f02024b;
	
	public static final int vote_page_switchtbnbg = 0x7f02024c;
	
	public static final int vote_progress_slip = 0x7f02024d;
	
	public static final int weather_bg = 0x7f02024e;
	
	public static final int welcome = 0x7f02024f;
	
	public static final int welcome_163 = 0x7f020250;
	
	public static final int welcome_188 = 0x7f020251;
	
	public static final int wheel_bg = 0x7f020252;
	
	public static final int wheel_val = 0x7f020253;
	
	public static final int xlistview_arrow = 0x7f020254;
	
	/**
	 * zoom_in (0x7f020255) and zoomin (0x7f02025b) differ only by an underscore yet are six apart.
	 * zoom_out (0x7f020258) and zoomout (0x7f02025c) are four apart. The names are not aliases, so
	 * code that uses one spelling gets a different id from code that uses the other.
	 */
	public static final int zoom_in = 0x7f020255;
	
	public static final int zoom_in_clicked = 0x7f020256;
	
	public static final int zoom_in_disable = 0x7f020257;
	
	public static final int zoom_out = 0x7f020258;
	
	public static final int zoom_out_clicked = 0x7f020259;
	
	public static final int zoom_out_disable = 0x7f02025a;
	
	public static final int zoomin = 0x7f02025b;
	
	/**
	 * This is the last field listed and the second-largest value: field 605 holds 0x7f02025c,
	 * which is 2130838108. It sits one below qqauth_bkcolor's 0x7f02025d. Together, the 606 fields
	 * cover every int from 0x7f020000 through 0x7f02025d exactly once, a range of 0x25e, which is
	 * 606 values.
	 */
	public static final int zoomout = 0x7f02025c;

}
