/*
 * Declares one public static final int per name, for Android code to pass to id-based calls such
 * as findViewById, or to compare with a view's getId() or a menu item's getItemId(). No code runs
 * here: there are no methods, no mutable state and no required call order, and callers only read
 * values. Each field is a static final int with a constant initializer, so javac copies the number
 * into any class that reads it; lookups cost nothing extra at run time, and the values can be used
 * as switch case labels. Fields are listed by name in character-code order, which is unrelated to
 * the order of their values.
 */
package cn.com.pelrara.publicinspect_jinzhong;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one. An instance would hold nothing, because every member is static. Reading one of these fields
 * does not even initialize this class, because Java treats a use of a constant variable as a plain
 * literal rather than as a static field access.
 */
public final class R$id {
	/**
	 * Names that begin with a capital letter come first, because uppercase letters have lower
	 * character codes than the underscore and the lowercase letters. That is why this entry,
	 * TextView_Example1 and View01 come before _pull_img and the lowercase names. The literal
	 * begins with 0x7f, so it stays below 0x7fffffff and is a positive int.
	 */
	public static final int LinearLayoutSearchPoi = 0x7f09037f;
	public static final int TextView_Example1 = 0x7f090428;
	public static final int View01 = 0x7f090240;
	/**
	 * _pull_img 0x7f0902f4, pull_img 0x7f0902b4 and pull_img_new 0x7f090143 are three separate
	 * constants. Adding or dropping the leading underscore or the _new suffix in a lookup still
	 * compiles, but it targets a different id.
	 */
	public static final int _pull_img = 0x7f0902f4;
	public static final int about = 0x7f0900df;
	public static final int address = 0x7f090394;
	public static final int age = 0x7f0901b9;
	/**
	 * apkdown_close 0x7f09002b, progress_result 0x7f09002c, apk_downloadbar 0x7f09002d,
	 * update_cancel_button 0x7f09002e and update_stoporcontinue_button 0x7f09002f form one
	 * consecutive run. That run follows value order, not the order of these names.
	 */
	public static final int apk_downloadbar = 0x7f09002d;
	public static final int apkdown_close = 0x7f09002b;
	/**
	 * Value order and name order disagree here. tag_first holds 0x7f090000, tag_second 0x7f090001
	 * and tag_third 0x7f090002, and this entry takes the next value, 0x7f090003, although the
	 * listing puts the tag_ names near the end.
	 */
	public static final int auto_focus = 0x7f090003;
	public static final int bFav = 0x7f09036e;
	public static final int bMapPoint = 0x7f09036c;
	public static final int bMyLoc = 0x7f09036d;
	public static final int bSearch = 0x7f09036f;
	public static final int bTrans = 0x7f090369;
	/**
	 * back 0x7f0900a5 and backButton 0x7f090010 share a stem but not a value, and many screens
	 * have their own back ids further down. findViewById matches the exact int, so a
	 * similar-looking sibling finds a different view, or returns null if no view in the searched
	 * hierarchy has that id.
	 */
	public static final int back = 0x7f0900a5;
	/**
	 * backButton 0x7f090010 comes right after page_title 0x7f09000f and right before btn_poi_back
	 * 0x7f090011, so in value order it sits among ids whose names share nothing with it.
	 */
	public static final int backButton = 0x7f090010;
	/**
	 * The book_ and book_title_ ids interleave by value: book_left 0x7f090250, book_title_left
	 * 0x7f090251, book_middle 0x7f090252, book_title_middle 0x7f090253, book_right 0x7f090254,
	 * book_title_right 0x7f090255. Each title id is one above its partner, while the listing puts
	 * the three book_ names before the three book_title_ names.
	 */
	public static final int book_left = 0x7f090250;
	public static final int book_middle = 0x7f090252;
	public static final int book_right = 0x7f090254;
	public static final int book_title_left = 0x7f090251;
	public static final int book_title_middle = 0x7f090253;
	public static final int book_title_right = 0x7f090255;
	public static final int bottombar = 0x7f09027f;
	/**
	 * The btn_ prefix does not mark a block of values. btn_cancel 0x7f0900b6 and btn_search
	 * 0x7f0900b7 are adjacent, but btn_back_home 0x7f09014b, btn_exchange 0x7f090408, btn_filter
	 * 0x7f090015, btn_light 0x7f090274 and btn_poi_back 0x7f090011 are spread across the range.
	 */
	public static final int btn_back_home = 0x7f09014b;
	public static final int btn_cancel = 0x7f0900b6;
	public static final int btn_exchange = 0x7f090408;
	public static final int btn_filter = 0x7f090015;
	public static final int btn_light = 0x7f090274;
	public static final int btn_poi_back = 0x7f090011;
	public static final int btn_search = 0x7f0900b7;
	/**
	 * btncomplete 0x7f0901db, completeButton 0x7f0901df and info_person_completeButton 0x7f0901dc
	 * are three distinct ids. A handler that compares a clicked view's getId() with one of them
	 * will not match the other two.
	 */
	public static final int btncomplete = 0x7f0901db;
	/**
	 * camera_ImageView sorts before camera_btnAgain because 'I' has a lower code than 'b'. Apart
	 * from camera_choose, the camera_ ids take 0x7f090030 to 0x7f090040 in this order:
	 * camera_panel, camera_SurfaceView, the four zoom ids 0x7f090032 to 0x7f090035,
	 * camera_ImageView 0x7f090036, camera_llytTakePhoto 0x7f090037 with its buttons up to
	 * 0x7f09003b, then camera_llytViewPhoto 0x7f09003c with its buttons up to camera_btnCancel
	 * 0x7f090040.
	 */
	public static final int camera_ImageView = 0x7f090036;
	public static final int camera_SurfaceView = 0x7f090031;
	public static final int camera_btnAgain = 0x7f09003f;
	public static final int camera_btnCancel = 0x7f090040;
	public static final int camera_btnGoOn = 0x7f09003e;
	public static final int camera_btnSave = 0x7f09003d;
	public static final int camera_btnSetFlash = 0x7f090038;
	public static final int camera_btnSetScene = 0x7f090039;
	public static final int camera_btnSetSize = 0x7f09003b;
	public static final int camera_btnTakePhoto = 0x7f09003a;
	/**
	 * camera_choose 0x7f0901c1 sits with photos_choose 0x7f0901c2 and cancel_choose 0x7f0901c3,
	 * not with the other camera_ ids, so a shared prefix does not imply a shared range.
	 */
	public static final int camera_choose = 0x7f0901c1;
	public static final int camera_llytTakePhoto = 0x7f090037;
	public static final int camera_llytViewPhoto = 0x7f09003c;
	public static final int camera_panel = 0x7f090030;
	public static final int camera_zoom = 0x7f090035;
	public static final int camera_zoomindex = 0x7f090034;
	public static final int camera_zoomname = 0x7f090033;
	public static final int camera_zoompanel = 0x7f090032;
	/**
	 * By value, cancelButton belongs to the run 0x7f0902d2 to 0x7f0902db. The run, in order:
	 * progressContainer, listContainer, okayButton, delButton, cancelButton, checkbox, duration,
	 * line1, line2 and play_indicator. The listing scatters these names across the file.
	 */
	public static final int cancelButton = 0x7f0902d6;
	public static final int cancel_add_media = 0x7f09007b;
	public static final int cancel_choose = 0x7f0901c3;
	public static final int cancel_edit_location = 0x7f09035b;
	/**
	 * Most case_list_ ids fall between 0x7f090041 and 0x7f090055. The exceptions are
	 * case_list_item_time_start_txt 0x7f0903c8, case_list_item_time_end_txt 0x7f0903c9 and
	 * case_list_detail_click 0x7f0903ca, which lie far outside that run. The end id sorts first by
	 * name, yet its value is one above the start id's.
	 */
	public static final int case_list_back = 0x7f090041;
	public static final int case_list_detail_click = 0x7f0903ca;
	public static final int case_list_item_content_txt = 0x7f09004e;
	public static final int case_list_item_eventTime_txt = 0x7f09004a;
	public static final int case_list_item_left = 0x7f090047;
	public static final int case_list_item_response_llt = 0x7f090050;
	public static final int case_list_item_response_txt = 0x7f090051;
	public static final int case_list_item_share_img = 0x7f090055;
	public static final int case_list_item_share_img_llt = 0x7f090054;
	public static final int case_list_item_state_img = 0x7f090052;
	public static final int case_list_item_statename_txt = 0x7f090053;
	public static final int case_list_item_time_end_txt = 0x7f0903c9;
	public static final int case_list_item_time_start_txt = 0x7f0903c8;
	public static final int case_list_item_type_img = 0x7f090048;
	public static final int case_list_item_typename_txt = 0x7f090049;
	public static final int case_list_listview = 0x7f090045;
	public static final int case_list_title = 0x7f090042;
	public static final int case_list_title_right_btn = 0x7f090044;
	public static final int case_num = 0x7f090043;
	public static final int cellphone = 0x7f0900fd;
	public static final int cg_list_telephone = 0x7f090058;
	public static final int cg_tel_pic = 0x7f090059;
	public static final int chart_divider = 0x7f090168;
	public static final int chart_pie_item = 0x7f090421;
	public static final int chart_title = 0x7f09001d;
	public static final int chart_title_img = 0x7f09001c;
	public static final int check = 0x7f09023e;
	public static final int check_tglbtnHandlged = 0x7f09006c;
	public static final int checkbox = 0x7f0902d7;
	/**
	 * The choose_city_ ids span 0x7f09007c to 0x7f09008e. first_hint_view 0x7f090083 and hint0 to
	 * hint3 sit inside that span, between choose_city_list 0x7f090082 and
	 * choose_city_listitem_flag 0x7f090088, so ids with neighbouring values can have unrelated
	 * names.
	 */
	public static final int choose_city_list = 0x7f090082;
	public static final int choose_city_list_item = 0x7f090089;
	public static final int choose_city_listitem_flag = 0x7f090088;
	public static final int choose_city_locate_bar = 0x7f09008c;
	public static final int choose_city_locate_city = 0x7f09008e;
	public static final int choose_city_locate_parent = 0x7f09008b;
	public static final int choose_city_locate_view = 0x7f09008d;
	public static final int choose_city_search_content = 0x7f090081;
	public static final int choose_city_setting = 0x7f09008a;
	public static final int choose_city_title = 0x7f09007d;
	public static final int choose_city_title_back = 0x7f09007e;
	public static final int choose_city_title_right = 0x7f090080;
	public static final int choose_city_title_tool = 0x7f09007c;
	public static final int choose_city_title_txt = 0x7f09007f;
	/**
	 * The choose_location_ ids take 0x7f09008f to 0x7f090098, right after the choose_city_ run. In
	 * order: map divider 0x7f09008f, tip 0x7f090090, map addr, map tip and confirm button up to
	 * 0x7f090093, search content 0x7f090094 and button 0x7f090095, listview 0x7f090096, and item
	 * name 0x7f090097 and address 0x7f090098.
	 */
	public static final int choose_location_item_address = 0x7f090098;
	public static final int choose_location_item_name = 0x7f090097;
	public static final int choose_location_listview = 0x7f090096;
	public static final int choose_location_map_addr = 0x7f090091;
	public static final int choose_location_map_confirm_btn = 0x7f090093;
	public static final int choose_location_map_divider = 0x7f09008f;
	public static final int choose_location_map_tip = 0x7f090092;
	public static final int choose_location_tip = 0x7f090090;
	public static final int choose_locationlist_search_btn = 0x7f090095;
	public static final int choose_locationlist_search_content = 0x7f090094;
	/**
	 * The classify_ ids run from classify_title 0x7f090099 to classify_sub_funcName 0x7f0900a4.
	 * slide_menu 0x7f09009a sits inside that run, just after the title, so a value check from
	 * 0x7f090099 to 0x7f0900a4 would also cover slide_menu.
	 */
	public static final int classify_left = 0x7f09009d;
	public static final int classify_main_desc = 0x7f0900a0;
	public static final int classify_main_funcName = 0x7f09009f;
	public static final int classify_main_funcName_tag = 0x7f0900a2;
	public static final int classify_main_img = 0x7f09009e;
	public static final int classify_main_list = 0x7f09009b;
	public static final int classify_right = 0x7f0900a1;
	public static final int classify_sub_funcName = 0x7f0900a4;
	public static final int classify_sub_img = 0x7f0900a3;
	public static final int classify_sub_list = 0x7f09009c;
	public static final int classify_title = 0x7f090099;
	public static final int clearcache = 0x7f0900ce;
	/**
	 * community 0x7f0901c0 follows infoperson_community 0x7f0901bd, infoperson_detail_community
	 * 0x7f0901be and setting_imgae_community 0x7f0901bf. query_communityID 0x7f090350 shares the
	 * word but not the range.
	 */
	public static final int community = 0x7f0901c0;
	public static final int completeButton = 0x7f0901df;
	/**
	 * conductObj is 0x7f0900a9, and the run continues through conductCondition, conductEvidence,
	 * conductNeedMaterial, winConductProcess, netConductProcess, legalTimeLimit, promiseTimeLimit
	 * and feeStandard to conductWin 0x7f0900b2. The listing files these names under c, f, l, n, p
	 * and w.
	 */
	public static final int conductCondition = 0x7f0900aa;
	public static final int conductEvidence = 0x7f0900ab;
	public static final int conductNeedMaterial = 0x7f0900ac;
	public static final int conductObj = 0x7f0900a9;
	public static final int conductWin = 0x7f0900b2;
	/**
	 * config_back 0x7f0900ba through config_item_llt_15 0x7f0900e1 is one run. Short names inside
	 * it include tv_theme 0x7f0900c0, selftesting 0x7f0900c3, help 0x7f0900c6, feedback
	 * 0x7f0900ca, clearcache 0x7f0900ce, voicetype 0x7f0900d1 and about 0x7f0900df. exit
	 * 0x7f0900e2 and exit_hint 0x7f0900e3 follow it.
	 */
	public static final int config_back = 0x7f0900ba;
	public static final int config_item_about_rlt = 0x7f0900dd;
	public static final int config_item_clearcache_rlt = 0x7f0900cc;
	public static final int config_item_exit_rlt = 0x7f0900e0;
	public static final int config_item_feedback_rlt = 0x7f0900c8;
	public static final int config_item_ll_theme = 0x7f0900bf;
	/**
	 * The config_item_llt_ numbers skip 12 and 14: only 05 to 11, 13 and 15 exist. A reference to
	 * config_item_llt_12 or config_item_llt_14 is therefore a compile error, not a null lookup.
	 */
	public static final int config_item_llt_05 = 0x7f0900c2;
	public static final int config_item_llt_06 = 0x7f0900c5;
	public static final int config_item_llt_07 = 0x7f0900c9;
	public static final int config_item_llt_08 = 0x7f0900cd;
	public static final int config_item_llt_09 = 0x7f0900d0;
	public static final int config_item_llt_10 = 0x7f0900d4;
	public static final int config_item_llt_11 = 0x7f0900d9;
	public static final int config_item_llt_13 = 0x7f0900de;
	public static final int config_item_llt_15 = 0x7f0900e1;
	public static final int config_item_selftesting_rlt = 0x7f0900c1;
	public static final int config_item_theme = 0x7f0900be;
	public static final int config_item_version_rlt = 0x7f0900c4;
	public static final int config_item_voicehelper_rlt = 0x7f0900d3;
	public static final int config_item_voiceinput_rlt = 0x7f0900d8;
	public static final int config_item_voicetype_rlt = 0x7f0900cf;
	public static final int config_title = 0x7f0900bb;
	public static final int config_title_right_btn = 0x7f0900bc;
	public static final int configlayout = 0x7f0900bd;
	public static final int contact_title_bar = 0x7f0903fc;
	public static final int content = 0x7f0900a8;
	public static final int contentPager = 0x7f090278;
	public static final int convenient_travel_gridview = 0x7f0900e4;
	/**
	 * creditHis_, with a capital H, sorts before credit_, which sorts before the lowercase
	 * credithis_ entries further down, because 'H' < '_' < 'h' in character code. They are
	 * separate constants: creditHis_ takes 0x7f090106 to 0x7f09010c and credithis_item_ takes
	 * 0x7f090101 to 0x7f090105.
	 */
	public static final int creditHis_backButton = 0x7f090107;
	public static final int creditHis_button = 0x7f090109;
	public static final int creditHis_edit_text = 0x7f090108;
	public static final int creditHis_list_data_overtimepross = 0x7f09010a;
	public static final int creditHis_list_listview = 0x7f09010c;
	public static final int creditHis_load_data_fail = 0x7f09010b;
	public static final int creditHis_top = 0x7f090106;
	public static final int credit_backButton = 0x7f09010d;
	public static final int credit_content = 0x7f0901ee;
	/**
	 * Within this group the prefix is credit_exchangedHis_ for the button, edit text, progress,
	 * fail and list ids, but credit_exchangeedHis_ for backButton and top. Each field must be
	 * written exactly as spelled here, because the compiler resolves only the name as written.
	 */
	public static final int credit_exchangedHis_button = 0x7f0900fc;
	public static final int credit_exchangedHis_edit_text = 0x7f0900fb;
	public static final int credit_exchangedHis_list_data_overtimepross = 0x7f0900fe;
	public static final int credit_exchangedHis_list_listview = 0x7f090100;
	public static final int credit_exchangedHis_load_data_fail = 0x7f0900ff;
	public static final int credit_exchangeedHis_backButton = 0x7f0900fa;
	public static final int credit_exchangeedHis_top = 0x7f0900f9;
	/**
	 * The detail ids use two prefixes. credit_exchangeeddetai_ covers result, telphone, divide and
	 * four base/left/right triples. credit_exchangeeddetail_ covers backButton, button, edit_text,
	 * progress and fail. Their values still form one run, from 0x7f0900e5 to 0x7f0900f8.
	 */
	public static final int credit_exchangeeddetai_credit_change = 0x7f0900f6;
	public static final int credit_exchangeeddetai_credit_change_left = 0x7f0900f7;
	public static final int credit_exchangeeddetai_credit_change_right = 0x7f0900f8;
	/**
	 * Each triple takes consecutive values in the order base, _left, _right. By value the triples
	 * run count, time, state, change, at 0x7f0900ed, 0x7f0900f0, 0x7f0900f3 and 0x7f0900f6, unlike
	 * the alphabetical order change, count, state, time above.
	 */
	public static final int credit_exchangeeddetai_credit_count = 0x7f0900ed;
	public static final int credit_exchangeeddetai_credit_count_left = 0x7f0900ee;
	public static final int credit_exchangeeddetai_credit_count_right = 0x7f0900ef;
	public static final int credit_exchangeeddetai_credit_state = 0x7f0900f3;
	public static final int credit_exchangeeddetai_credit_state_left = 0x7f0900f4;
	public static final int credit_exchangeeddetai_credit_state_right = 0x7f0900f5;
	public static final int credit_exchangeeddetai_credit_time = 0x7f0900f0;
	public static final int credit_exchangeeddetai_credit_time_left = 0x7f0900f1;
	public static final int credit_exchangeeddetai_credit_time_right = 0x7f0900f2;
	public static final int credit_exchangeeddetai_divide = 0x7f0900ec;
	public static final int credit_exchangeeddetai_result = 0x7f0900ea;
	public static final int credit_exchangeeddetai_telphone = 0x7f0900eb;
	public static final int credit_exchangeeddetail_backButton = 0x7f0900e5;
	public static final int credit_exchangeeddetail_button = 0x7f0900e7;
	public static final int credit_exchangeeddetail_edit_text = 0x7f0900e6;
	public static final int credit_exchangeeddetail_list_data_overtimepross = 0x7f0900e8;
	public static final int credit_exchangeeddetail_load_data_fail = 0x7f0900e9;
	/**
	 * credit_huafei_content 0x7f09010e, its title layout 0x7f09010f, title 0x7f090110 and title
	 * mark 0x7f090111 lead straight into llt_recharge_5 at 0x7f090112.
	 */
	public static final int credit_huafei_content = 0x7f09010e;
	public static final int credit_huafei_content_title = 0x7f090110;
	public static final int credit_huafei_content_title_layout = 0x7f09010f;
	public static final int credit_huafei_content_title_mark = 0x7f090111;
	public static final int credithis_item_actinfo = 0x7f090102;
	public static final int credithis_item_credit_01 = 0x7f090101;
	public static final int credithis_item_credit_02 = 0x7f090104;
	public static final int credithis_item_creditchanged = 0x7f090105;
	public static final int credithis_item_time = 0x7f090103;
	public static final int cur_dot = 0x7f090279;
	public static final int curcredit = 0x7f0901f3;
	/**
	 * curvertion_info_leftpart 0x7f090346 and curvertion_info_rightpart 0x7f09040f are far apart.
	 * The left one sits beside vertion_update_name 0x7f090345; the right one sits between
	 * vertion_updateinfo 0x7f09040e and vertion_rltCheckVersion 0x7f090410.
	 */
	public static final int curvertion_info_leftpart = 0x7f090346;
	public static final int curvertion_info_rightpart = 0x7f09040f;
	/**
	 * dail_ and dial_ are both used as prefixes here. dail_back 0x7f090124 and dail_title
	 * 0x7f090125 come just before dial_list 0x7f090126, while the dial_setting_ and dial_type ids
	 * lie much higher, at 0x7f0903fd to 0x7f090407.
	 */
	public static final int dail_back = 0x7f090124;
	public static final int dail_title = 0x7f090125;
	public static final int date_content = 0x7f090122;
	public static final int date_title = 0x7f090121;
	/**
	 * day 0x7f0903cf belongs to a consecutive run: timePicker1 0x7f0903cc, year 0x7f0903cd, month
	 * 0x7f0903ce, day, hour 0x7f0903d0 and min 0x7f0903d1. The run goes from the largest time unit
	 * to the smallest, while the listing spreads these names from here to its final line.
	 */
	public static final int day = 0x7f0903cf;
	/**
	 * decode 0x7f090004 to encode_succeeded 0x7f090008 are followed by launch_product_query, quit,
	 * restart_preview and return_scan_result, then the two search_book_contents_ ids at 0x7f09000d
	 * and 0x7f09000e. Nothing in an int limits it to view lookups, so these can serve equally as
	 * switch case labels.
	 */
	public static final int decode = 0x7f090004;
	public static final int decode_failed = 0x7f090005;
	public static final int decode_succeeded = 0x7f090006;
	public static final int delButton = 0x7f0902d5;
	public static final int del_failedreport = 0x7f09004c;
	public static final int delete_location = 0x7f090359;
	public static final int dial_list = 0x7f090126;
	public static final int dial_phonenumber = 0x7f090402;
	public static final int dial_setting_back = 0x7f0903fd;
	public static final int dial_setting_layout_number = 0x7f090401;
	public static final int dial_setting_layout_type = 0x7f090403;
	public static final int dial_setting_onoff = 0x7f090400;
	public static final int dial_setting_save = 0x7f0903ff;
	public static final int dial_type = 0x7f090404;
	/**
	 * dial_type_1 to dial_type_3 are 0x7f090405 to 0x7f090407, directly after dial_type
	 * 0x7f090404. The suffix number and the last hex digit move together: dial_type_2 is dial_type
	 * plus 2.
	 */
	public static final int dial_type_1 = 0x7f090405;
	public static final int dial_type_2 = 0x7f090406;
	public static final int dial_type_3 = 0x7f090407;
	public static final int divide_image = 0x7f0901e2;
	public static final int duration = 0x7f0902d8;
	public static final int edit_layout = 0x7f0901dd;
	public static final int edit_location = 0x7f09035a;
	public static final int encode_failed = 0x7f090007;
	public static final int encode_succeeded = 0x7f090008;
	/**
	 * startPoint 0x7f09036a and endPoint 0x7f09036b are adjacent, with bTrans 0x7f090369 just
	 * before them. bMapPoint, bMyLoc, bFav and bSearch follow at 0x7f09036c to 0x7f09036f.
	 */
	public static final int endPoint = 0x7f09036b;
	public static final int et_poiDes = 0x7f090462;
	public static final int et_poiName = 0x7f090461;
	/**
	 * event_maintype 0x7f090060 and event_subtype 0x7f090062 are separated by report_content5
	 * 0x7f090061. They sit inside the block 0x7f09005a to 0x7f090072, which starts at report_title
	 * and ends at location_desc.
	 */
	public static final int event_maintype = 0x7f090060;
	public static final int event_subtype = 0x7f090062;
	/**
	 * exchanged_item_credit_02 0x7f090127 is one below exchanged_item_credit_01 0x7f090128, so the
	 * numeric suffixes do not follow value order. exchanged_item_credit_03 is 0x7f09012a, with
	 * exchanged_mark 0x7f090129 between them.
	 */
	public static final int exchanged_fare = 0x7f09012b;
	public static final int exchanged_item_credit_01 = 0x7f090128;
	public static final int exchanged_item_credit_02 = 0x7f090127;
	public static final int exchanged_item_credit_03 = 0x7f09012a;
	public static final int exchanged_item_state = 0x7f09012d;
	public static final int exchanged_mark = 0x7f090129;
	public static final int exchanged_unit = 0x7f09012c;
	public static final int exchanged_update_time = 0x7f09012e;
	public static final int exchangedcredit = 0x7f0901fe;
	public static final int exit = 0x7f0900e2;
	public static final int exit_hint = 0x7f0900e3;
	public static final int feeStandard = 0x7f0900b1;
	/**
	 * feedback 0x7f0900ca lies inside the config run. The feedback_ ids 0x7f09012f to 0x7f090132
	 * come directly after exchanged_update_time 0x7f09012e.
	 */
	public static final int feedback = 0x7f0900ca;
	public static final int feedback_back = 0x7f09012f;
	public static final int feedback_desc = 0x7f090132;
	public static final int feedback_hint = 0x7f0900cb;
	public static final int feedback_title = 0x7f090130;
	public static final int feedback_title_right_btn = 0x7f090131;
	public static final int finance_txt = 0x7f09015d;
	public static final int first_hint_view = 0x7f090083;
	public static final int fl_parent = 0x7f090136;
	public static final int fl_subject_fragment = 0x7f090353;
	public static final int forgetpwdlayout = 0x7f0901cb;
	/**
	 * frametwo 0x7f09027b, frameleft 0x7f09027c, frameright 0x7f09027d and framefull 0x7f09027e
	 * are consecutive in that order, between open 0x7f09027a and bottombar 0x7f09027f. The listing
	 * puts framefull first.
	 */
	public static final int framefull = 0x7f09027e;
	public static final int frameleft = 0x7f09027c;
	public static final int frameright = 0x7f09027d;
	public static final int frametwo = 0x7f09027b;
	public static final int gegequn_btn = 0x7f09034a;
	public static final int gegequn_title = 0x7f090347;
	public static final int gegequn_title_back = 0x7f090348;
	public static final int gegequn_title_txt = 0x7f090349;
	public static final int general_search_contents_new = 0x7f090145;
	public static final int general_search_parent_new = 0x7f090144;
	public static final int grid = 0x7f0903ef;
	/**
	 * The grid_item_ ids fall into two unrelated runs. grid_item_top, grid_item_drawable and
	 * grid_item_name take 0x7f0902df to 0x7f0902e1, just after near_by_list 0x7f0902de.
	 * grid_item_icon_rl, grid_item_hint and grid_item_num take 0x7f090464 to 0x7f090466.
	 */
	public static final int grid_item_drawable = 0x7f0902e0;
	public static final int grid_item_hint = 0x7f090465;
	public static final int grid_item_icon_rl = 0x7f090464;
	public static final int grid_item_name = 0x7f0902e1;
	public static final int grid_item_num = 0x7f090466;
	public static final int grid_item_top = 0x7f0902df;
	public static final int guide_txt = 0x7f090161;
	public static final int gv_poi = 0x7f090013;
	public static final int help = 0x7f0900c6;
	public static final int help_hint = 0x7f0900c7;
	public static final int help_llytWebView = 0x7f090148;
	public static final int help_wvContent = 0x7f090149;
	/**
	 * hint0 to hint3 are consecutive, 0x7f090084 to 0x7f090087, so hintN equals hint0 plus N. For
	 * example, hint3 is 0x7f090084 + 3 = 0x7f090087.
	 */
	public static final int hint0 = 0x7f090084;
	public static final int hint1 = 0x7f090085;
	public static final int hint2 = 0x7f090086;
	public static final int hint3 = 0x7f090087;
	public static final int home_advert = 0x7f090171;
	public static final int home_bottom_bar_image = 0x7f090162;
	public static final int home_bottom_bar_text = 0x7f090163;
	public static final int home_case_prompt = 0x7f090180;
	public static final int home_caselist_des = 0x7f090165;
	public static final int home_caselist_order = 0x7f090164;
	public static final int home_caselist_reply_des = 0x7f090166;
	public static final int home_casepross = 0x7f09017f;
	/**
	 * Most home_ ids lie between home_title_bar 0x7f09014a and home_text8 0x7f0901a7. home_chart
	 * 0x7f09001b, home_chartpager 0x7f09001e and home_hintimage 0x7f09001f are exceptions: they
	 * sit near the start of the range with chart_title_img 0x7f09001c, chart_title 0x7f09001d and
	 * ll_pie_chart 0x7f090020.
	 */
	public static final int home_chart = 0x7f09001b;
	public static final int home_chart_title_view = 0x7f090167;
	public static final int home_chartpager = 0x7f09001e;
	public static final int home_city_text = 0x7f09014c;
	public static final int home_content = 0x7f090151;
	public static final int home_content_bottom = 0x7f090179;
	public static final int home_content_bottom_title = 0x7f09017c;
	public static final int home_content_bottom_title_rlt = 0x7f09017a;
	public static final int home_content_lastest = 0x7f09017d;
	public static final int home_content_top_img = 0x7f090194;
	public static final int home_contents = 0x7f090181;
	public static final int home_contents_advice_img = 0x7f09018d;
	public static final int home_contents_bottom_img = 0x7f09017b;
	public static final int home_contents_left = 0x7f090182;
	public static final int home_contents_paihang = 0x7f090192;
	public static final int home_contents_rader_img = 0x7f090191;
	public static final int home_contents_report_img = 0x7f090184;
	public static final int home_contents_right = 0x7f09018b;
	public static final int home_contents_shangbao = 0x7f090183;
	public static final int home_contents_shangbao_count = 0x7f090186;
	public static final int home_contents_shangbao_title = 0x7f090185;
	public static final int home_contents_statistics = 0x7f090190;
	public static final int home_contents_suggest_img = 0x7f090188;
	public static final int home_contents_toushu = 0x7f090187;
	public static final int home_contents_toushu_count = 0x7f09018a;
	public static final int home_contents_toushu_title = 0x7f090189;
	public static final int home_contents_zixun = 0x7f09018c;
	public static final int home_contents_zixun_count = 0x7f09018f;
	public static final int home_contents_zixun_title = 0x7f09018e;
	public static final int home_finance_right_down = 0x7f09015e;
	public static final int home_finance_right_up = 0x7f09015c;
	public static final int home_guide = 0x7f090160;
	public static final int home_head_newsandweather = 0x7f090170;
	public static final int home_hintimage = 0x7f09001f;
	/**
	 * The home_icon and home_text ids interleave. home_iconN is 0x7f090196 + 2N and home_textN is
	 * one above it. For N = 4: 0x7f090196 + 8 = 0x7f09019e for home_icon4, and 0x7f09019f for
	 * home_text4. The pattern holds for N from 1 to 8.
	 */
	public static final int home_icon1 = 0x7f090198;
	public static final int home_icon2 = 0x7f09019a;
	public static final int home_icon3 = 0x7f09019c;
	public static final int home_icon4 = 0x7f09019e;
	public static final int home_icon5 = 0x7f0901a0;
	public static final int home_icon6 = 0x7f0901a2;
	public static final int home_icon7 = 0x7f0901a4;
	public static final int home_icon8 = 0x7f0901a6;
	public static final int home_listview = 0x7f09017e;
	public static final int home_news = 0x7f090158;
	public static final int home_pager_item_chart = 0x7f090174;
	public static final int home_pager_item_title = 0x7f090176;
	public static final int home_pager_pie_chart = 0x7f090175;
	public static final int home_paihang_mark = 0x7f090178;
	public static final int home_paihang_name = 0x7f090177;
	public static final int home_report_xgView = 0x7f09016a;
	public static final int home_survey = 0x7f09015a;
	public static final int home_text1 = 0x7f090199;
	public static final int home_text2 = 0x7f09019b;
	public static final int home_text3 = 0x7f09019d;
	public static final int home_text4 = 0x7f09019f;
	public static final int home_text5 = 0x7f0901a1;
	public static final int home_text6 = 0x7f0901a3;
	public static final int home_text7 = 0x7f0901a5;
	public static final int home_text8 = 0x7f0901a7;
	public static final int home_title_bar = 0x7f09014a;
	public static final int home_title_lefttextview = 0x7f09014e;
	public static final int home_top_listview = 0x7f090193;
	public static final int home_top_prompt = 0x7f090196;
	public static final int home_toppross = 0x7f090195;
	public static final int home_up = 0x7f090197;
	public static final int home_weather = 0x7f090152;
	public static final int home_weather_text = 0x7f090150;
	public static final int hot_around_left = 0x7f090157;
	public static final int hour = 0x7f0903d0;
	public static final int huanbao_txt = 0x7f09015f;
	public static final int icon = 0x7f09025e;
	public static final int icon_layout = 0x7f09022b;
	/**
	 * The id_ prefix marks nothing special; these are ordinary constants. id_rl_dialog_content
	 * 0x7f09045c through id_button_cancel 0x7f090460 follow process_title 0x7f09045a and
	 * process_content 0x7f09045b, while id_progressbar 0x7f090471 and id_tv_loadingmsg 0x7f090472
	 * sit apart.
	 */
	public static final int id_button_cancel = 0x7f090460;
	public static final int id_button_ok = 0x7f09045f;
	public static final int id_dialog_msg = 0x7f09045e;
	public static final int id_dialog_title = 0x7f09045d;
	public static final int id_progressbar = 0x7f090471;
	public static final int id_rl_dialog_content = 0x7f09045c;
	public static final int id_tv_loadingmsg = 0x7f090472;
	public static final int image = 0x7f0901b1;
	public static final int imageColor = 0x7f09021a;
	public static final int imageSelected = 0x7f09021b;
	public static final int img = 0x7f09035c;
	public static final int img_gallery = 0x7f09004f;
	public static final int img_head = 0x7f0901ec;
	public static final int info_backButton = 0x7f0901ac;
	public static final int info_news_backButton = 0x7f090307;
	public static final int info_news_list = 0x7f090317;
	public static final int info_news_list_content = 0x7f090305;
	public static final int info_news_list_fl = 0x7f0902ff;
	public static final int info_news_list_imageview = 0x7f090300;
	public static final int info_news_list_isnew_text = 0x7f090301;
	public static final int info_news_list_item_top = 0x7f090303;
	public static final int info_news_list_time = 0x7f090306;
	public static final int info_news_list_title = 0x7f090304;
	public static final int info_news_list_title_layout = 0x7f090302;
	public static final int info_news_relativelayout = 0x7f0902fe;
	/**
	 * info_person_ and infoperson_ are different prefixes. Only info_person_backButton 0x7f0901cd
	 * and info_person_completeButton 0x7f0901dc use the underscore form, so the listing places
	 * them far from the infoperson_ block even though their values fall inside it.
	 */
	public static final int info_person_backButton = 0x7f0901cd;
	public static final int info_person_completeButton = 0x7f0901dc;
	public static final int info_views_contents = 0x7f09030a;
	public static final int info_views_contents_textview = 0x7f090310;
	public static final int info_views_head_time = 0x7f09030c;
	public static final int info_views_head_title = 0x7f09030b;
	public static final int info_views_head_view = 0x7f09030f;
	public static final int infoperson_age = 0x7f0901b7;
	public static final int infoperson_back = 0x7f0901e5;
	public static final int infoperson_clear = 0x7f0901d0;
	public static final int infoperson_community = 0x7f0901bd;
	public static final int infoperson_detail_community = 0x7f0901be;
	public static final int infoperson_edit = 0x7f0901d1;
	public static final int infoperson_edit_text = 0x7f0901ce;
	public static final int infoperson_image = 0x7f0901af;
	public static final int infoperson_image_rlt = 0x7f0901ea;
	public static final int infoperson_info = 0x7f0901ed;
	/**
	 * For curcredit and exchangedcredit, the plain field sits between _01 and _02 by value:
	 * infoperson_item_curcredit 0x7f0901f1, _01 0x7f0901f2, curcredit 0x7f0901f3, _02 0x7f0901f4.
	 * By contrast, sumcredit 0x7f0901f0 comes before infoperson_item_sumcredit 0x7f0901f7.
	 */
	public static final int infoperson_item_curcredit = 0x7f0901f1;
	public static final int infoperson_item_curcredit_01 = 0x7f0901f2;
	public static final int infoperson_item_curcredit_02 = 0x7f0901f4;
	public static final int infoperson_item_curcredit_03 = 0x7f0901f5;
	public static final int infoperson_item_curcredit_text = 0x7f0901f6;
	public static final int infoperson_item_exchangedcredit = 0x7f0901fc;
	public static final int infoperson_item_exchangedcredit_01 = 0x7f0901fd;
	public static final int infoperson_item_exchangedcredit_02 = 0x7f0901ff;
	public static final int infoperson_item_exchangedcredit_03 = 0x7f090200;
	public static final int infoperson_item_exchangedcredit_text = 0x7f090201;
	/**
	 * The lt and rt suffixes use different numbers, with no overlap: lt has 2, 8, 10, 12, 14 and
	 * 16, and rt has 7, 9, 11, 13 and 15. So there is no infoperson_item_lt9 or
	 * infoperson_item_rt8. String order puts lt10 to lt16 before lt2, because '1' precedes '2'.
	 */
	public static final int infoperson_item_lt10 = 0x7f09020a;
	public static final int infoperson_item_lt12 = 0x7f09020f;
	public static final int infoperson_item_lt14 = 0x7f090214;
	public static final int infoperson_item_lt16 = 0x7f090218;
	public static final int infoperson_item_lt2 = 0x7f0901eb;
	public static final int infoperson_item_lt8 = 0x7f090205;
	public static final int infoperson_item_rt11 = 0x7f09020e;
	public static final int infoperson_item_rt13 = 0x7f090213;
	public static final int infoperson_item_rt15 = 0x7f090217;
	public static final int infoperson_item_rt7 = 0x7f090204;
	public static final int infoperson_item_rt9 = 0x7f090209;
	public static final int infoperson_item_sumcredit = 0x7f0901f7;
	public static final int infoperson_item_sumcredit_01 = 0x7f0901f8;
	public static final int infoperson_item_sumcredit_02 = 0x7f0901f9;
	public static final int infoperson_item_sumcredit_03 = 0x7f0901fa;
	public static final int infoperson_item_sumcredit_text = 0x7f0901fb;
	public static final int infoperson_item_weibo_sina_text = 0x7f09020b;
	public static final int infoperson_item_weibo_sohu_text = 0x7f090215;
	public static final int infoperson_item_weibo_tengxun_text = 0x7f090210;
	public static final int infoperson_item_weixin_text = 0x7f090206;
	/**
	 * infoperson_login_back 0x7f0901c4 and infoperson_login_title 0x7f090012 share a prefix but
	 * are far apart. The back id sits just before userlayout 0x7f0901c5 and login_phone
	 * 0x7f0901c6.
	 */
	public static final int infoperson_login_back = 0x7f0901c4;
	public static final int infoperson_login_title = 0x7f090012;
	public static final int infoperson_name = 0x7f0901b2;
	/**
	 * pwd1 0x7f0901d6 and infoperson_password1 0x7f0901d7 form one adjacent pair, and pwd2
	 * 0x7f0901d9 and infoperson_password2 0x7f0901da another, with infoperson_pwdhide 0x7f0901d8
	 * between the two pairs. infoperson_radom_first, infoperson_radom and infoperson_sendRadom
	 * come first, at 0x7f0901d2 to 0x7f0901d4.
	 */
	public static final int infoperson_password1 = 0x7f0901d7;
	public static final int infoperson_password2 = 0x7f0901da;
	public static final int infoperson_pwd = 0x7f0901d5;
	public static final int infoperson_pwdhide = 0x7f0901d8;
	public static final int infoperson_radom = 0x7f0901d3;
	public static final int infoperson_radom_first = 0x7f0901d2;
	public static final int infoperson_radom_layout = 0x7f0901de;
	public static final int infoperson_sendRadom = 0x7f0901d4;
	public static final int infoperson_sex = 0x7f0901ba;
	public static final int infoperson_sex_rlt = 0x7f090216;
	public static final int infoperson_telephone = 0x7f0901b4;
	public static final int infoperson_title = 0x7f0901e6;
	public static final int infoperson_title_login_btn = 0x7f0901e7;
	public static final int infoperson_title_right_btn = 0x7f0901e8;
	public static final int infoperson_weibo_sina_rlt = 0x7f090207;
	public static final int infoperson_weibo_sohu_rlt = 0x7f090211;
	public static final int infoperson_weibo_tengxun_rlt = 0x7f09020c;
	public static final int infoperson_weixing_rlt = 0x7f090202;
	public static final int infopersonlayout = 0x7f0901e9;
	public static final int inspectTel = 0x7f0900b3;
	public static final int is_send = 0x7f09004d;
	public static final int item_img = 0x7f090027;
	/**
	 * Eight iv_ ids, iv_gongce 0x7f0902c2 to iv_bike 0x7f0902c9, form one consecutive run directly
	 * after ll_map_live 0x7f0902c1. iv_logo, iv_logo_right and iv_qrcode lie outside it.
	 */
	public static final int iv_bike = 0x7f0902c9;
	public static final int iv_boche = 0x7f0902c3;
	public static final int iv_gongce = 0x7f0902c2;
	public static final int iv_hospital = 0x7f0902c5;
	public static final int iv_jianshen = 0x7f0902c8;
	public static final int iv_logo = 0x7f09014d;
	public static final int iv_logo_right = 0x7f09014f;
	public static final int iv_meishi = 0x7f0902c6;
	public static final int iv_qrcode = 0x7f090139;
	public static final int iv_school = 0x7f0902c4;
	public static final int iv_zhusu = 0x7f0902c7;
	public static final int jigou_img_gallery = 0x7f09037e;
	public static final int launch_product_query = 0x7f090009;
	public static final int lawItem = 0x7f090230;
	/**
	 * The thirteen law_browser_ ids fill 0x7f09021d to 0x7f090229 with no gaps, from
	 * law_browser_top to law_browser_menu_hori_scroll_view. law_browser_content 0x7f090226 and
	 * law_browser_content_view 0x7f090221 are different ids, as are law_browser_title and
	 * law_browser_title2.
	 */
	public static final int law_browser_back = 0x7f09021e;
	public static final int law_browser_content = 0x7f090226;
	public static final int law_browser_content_view = 0x7f090221;
	public static final int law_browser_context = 0x7f090224;
	public static final int law_browser_menu = 0x7f090223;
	public static final int law_browser_menu_btn = 0x7f090225;
	public static final int law_browser_menu_hori_scroll_view = 0x7f090229;
	public static final int law_browser_menu_list = 0x7f090228;
	public static final int law_browser_pick_view = 0x7f090222;
	public static final int law_browser_right_btn = 0x7f090220;
	public static final int law_browser_title = 0x7f09021f;
	public static final int law_browser_title2 = 0x7f090227;
	public static final int law_browser_top = 0x7f09021d;
	public static final int law_content = 0x7f09024c;
	public static final int law_content_btnBack = 0x7f09022e;
	public static final int law_content_tvTitle = 0x7f09022f;
	public static final int law_divide_detail = 0x7f09041e;
	public static final int law_llytUpdateinfo = 0x7f090419;
	public static final int law_mainframe = 0x7f090232;
	public static final int law_menu_back = 0x7f090256;
	public static final int law_menu_hori_scroll_view = 0x7f090234;
	public static final int law_menu_list = 0x7f090233;
	public static final int law_menu_list_item_llt = 0x7f09025d;
	public static final int law_menu_refresh_btn = 0x7f090257;
	public static final int law_menu_search_btn = 0x7f090258;
	public static final int law_menu_search_text = 0x7f09025a;
	public static final int law_menu_search_text_pre = 0x7f090259;
	public static final int law_root_layout = 0x7f090231;
	public static final int law_search_btn_cancel = 0x7f090241;
	public static final int law_search_btn_ok = 0x7f09023f;
	public static final int law_search_keyword_item = 0x7f090244;
	public static final int law_search_keyword_list = 0x7f090243;
	public static final int law_search_keyword_stretchbar = 0x7f090242;
	public static final int law_search_list = 0x7f09023b;
	public static final int law_search_list_item_content = 0x7f090245;
	public static final int law_search_list_item_lawbar = 0x7f090246;
	public static final int law_search_list_item_lawname = 0x7f090249;
	public static final int law_search_list_item_stretchima = 0x7f090248;
	public static final int law_search_list_item_stretchima_rlt = 0x7f090247;
	public static final int law_search_main_frame = 0x7f090238;
	public static final int law_search_none = 0x7f090239;
	public static final int law_search_root_layout = 0x7f090237;
	public static final int law_search_statinfo = 0x7f09023a;
	public static final int law_title = 0x7f09024b;
	public static final int law_update_button = 0x7f09041d;
	public static final int law_update_detail_infotext = 0x7f09041f;
	public static final int law_update_filesize = 0x7f09041c;
	public static final int law_update_name = 0x7f09041b;
	public static final int law_updateinfo = 0x7f09041a;
	public static final int law_view_bottom_llt = 0x7f090266;
	public static final int law_view_btnBack = 0x7f09025b;
	public static final int law_view_btnSearch = 0x7f09025c;
	public static final int law_view_display = 0x7f09026e;
	public static final int law_view_display_txt = 0x7f09026f;
	public static final int law_view_index_text = 0x7f09026c;
	public static final int law_view_list = 0x7f090263;
	public static final int law_view_list_item_content = 0x7f090264;
	public static final int law_view_mainframe = 0x7f090261;
	public static final int law_view_root_layout = 0x7f090260;
	/**
	 * law_view_ruler 0x7f090267, _left, _graduation and _stretch 0x7f09026a are consecutive.
	 * law_view_ruler_text is 0x7f090270, six higher, after law_view_select, law_view_index_text,
	 * law_view_stretch and the two display ids. law_view_stretch and law_view_ruler_stretch are
	 * distinct.
	 */
	public static final int law_view_ruler = 0x7f090267;
	public static final int law_view_ruler_graduation = 0x7f090269;
	public static final int law_view_ruler_left = 0x7f090268;
	public static final int law_view_ruler_stretch = 0x7f09026a;
	public static final int law_view_ruler_text = 0x7f090270;
	public static final int law_view_select = 0x7f09026b;
	public static final int law_view_stretch = 0x7f09026d;
	public static final int law_view_title = 0x7f090262;
	public static final int law_view_top_llt = 0x7f090265;
	public static final int layout_root = 0x7f09023c;
	public static final int left_BM = 0x7f09016c;
	public static final int legalTimeLimit = 0x7f0900af;
	public static final int light_backButton = 0x7f090272;
	public static final int light_title = 0x7f090273;
	public static final int line1 = 0x7f0902d9;
	public static final int line2 = 0x7f0902da;
	public static final int list = 0x7f0900b8;
	public static final int listContainer = 0x7f0902d3;
	public static final int list_layout = 0x7f090219;
	public static final int ll_content = 0x7f09002a;
	public static final int ll_img = 0x7f090138;
	public static final int ll_login = 0x7f090275;
	public static final int ll_lv_sp = 0x7f090389;
	public static final int ll_map_live = 0x7f0902c1;
	public static final int ll_pie_chart = 0x7f090020;
	public static final int ll_private = 0x7f090354;
	public static final int ll_second = 0x7f090276;
	public static final int ll_select_subject = 0x7f090352;
	public static final int ll_title_sp = 0x7f090388;
	public static final int ll_type = 0x7f09034c;
	/**
	 * Each recharge amount has three consecutive ids: the base, _bottomtext and _toptext. For 10
	 * these are 0x7f090115, 0x7f090116 and 0x7f090117. The listing splits the 5 group, because '0'
	 * sorts before '_': llt_recharge_5 lands between the 30 and 50 entries, and its text ids land
	 * after llt_recharge_50_toptext.
	 */
	public static final int llt_recharge_10 = 0x7f090115;
	public static final int llt_recharge_10_bottomtext = 0x7f090116;
	public static final int llt_recharge_10_toptext = 0x7f090117;
	public static final int llt_recharge_20 = 0x7f090118;
	public static final int llt_recharge_20_bottomtext = 0x7f090119;
	public static final int llt_recharge_20_toptext = 0x7f09011a;
	public static final int llt_recharge_30 = 0x7f09011b;
	public static final int llt_recharge_30_bottomtext = 0x7f09011c;
	public static final int llt_recharge_30_toptext = 0x7f09011d;
	public static final int llt_recharge_5 = 0x7f090112;
	public static final int llt_recharge_50 = 0x7f09011e;
	public static final int llt_recharge_50_bottomtext = 0x7f09011f;
	public static final int llt_recharge_50_toptext = 0x7f090120;
	public static final int llt_recharge_5_bottomtext = 0x7f090113;
	public static final int llt_recharge_5_toptext = 0x7f090114;
	public static final int location_desc = 0x7f090072;
	public static final int location_map = 0x7f090364;
	public static final int location_picker_view = 0x7f090357;
	public static final int location_title = 0x7f090361;
	public static final int location_title_back = 0x7f090362;
	public static final int location_title_txt = 0x7f090363;
	public static final int location_view = 0x7f090365;
	public static final int login_findpwd_btn = 0x7f0901ca;
	public static final int login_login_btn = 0x7f0901c9;
	/**
	 * login_menuServerUrlSetting 0x7f090473 stands apart from the other login_ ids at 0x7f0901c6
	 * to 0x7f0901cc. Whatever an id is attached to, it is just an int, so one switch can mix such
	 * ids freely as long as no two case labels share a value.
	 */
	public static final int login_menuServerUrlSetting = 0x7f090473;
	public static final int login_password = 0x7f0901c8;
	public static final int login_phone = 0x7f0901c6;
	public static final int login_register_btn = 0x7f0901cc;
	public static final int lv_filter = 0x7f090420;
	public static final int lv_menu = 0x7f09038a;
	public static final int lv_subject = 0x7f09038b;
	public static final int main_view = 0x7f090470;
	public static final int man_layout = 0x7f0901e0;
	public static final int man_yes = 0x7f0901e1;
	public static final int map = 0x7f090393;
	public static final int map_btn_search = 0x7f0902c0;
	public static final int map_et_search = 0x7f0902bf;
	public static final int map_imgLocate = 0x7f0902b9;
	public static final int map_imgSearch = 0x7f0902ca;
	public static final int map_navigation = 0x7f0902cf;
	public static final int map_poi_detail_info = 0x7f0902bb;
	public static final int map_poi_detail_info_addr = 0x7f090287;
	public static final int map_poi_detail_info_contents = 0x7f090286;
	public static final int map_poi_detail_info_jingweidu = 0x7f090288;
	public static final int map_poi_detail_info_listview = 0x7f0902bd;
	public static final int map_poi_detail_info_name = 0x7f090283;
	public static final int map_poi_detail_info_tel = 0x7f09028a;
	public static final int map_poi_detail_info_type = 0x7f090284;
	public static final int map_poi_detail_info_weibo = 0x7f090289;
	public static final int map_poi_info_map_btn = 0x7f090285;
	public static final int map_poi_simple_info = 0x7f0902ba;
	public static final int map_poi_simple_info_addr = 0x7f09028d;
	public static final int map_poi_simple_info_contents = 0x7f09028e;
	public static final int map_poi_simple_info_dial = 0x7f09028f;
	public static final int map_poi_simple_info_divider = 0x7f09028b;
	public static final int map_poi_simple_info_name = 0x7f09028c;
	public static final int map_radar_imageview_board = 0x7f0902a9;
	public static final int map_radar_imageview_pointer = 0x7f0902ab;
	/**
	 * The radar ids repeat in blocks of six, ordered item, frame, icon, cat_light, no, name, with
	 * each index step adding 6. For example, map_radar_item2 is 0x7f090290 + 12 = 0x7f09029c, and
	 * map_radar_name2 is five above that, 0x7f0902a1.
	 */
	public static final int map_radar_item0 = 0x7f090290;
	public static final int map_radar_item1 = 0x7f090296;
	public static final int map_radar_item2 = 0x7f09029c;
	public static final int map_radar_item3 = 0x7f0902a2;
	public static final int map_radar_item_cat_light0 = 0x7f090293;
	public static final int map_radar_item_cat_light1 = 0x7f090299;
	public static final int map_radar_item_cat_light2 = 0x7f09029f;
	public static final int map_radar_item_cat_light3 = 0x7f0902a5;
	public static final int map_radar_item_frame0 = 0x7f090291;
	public static final int map_radar_item_frame1 = 0x7f090297;
	public static final int map_radar_item_frame2 = 0x7f09029d;
	public static final int map_radar_item_frame3 = 0x7f0902a3;
	public static final int map_radar_item_icon0 = 0x7f090292;
	public static final int map_radar_item_icon1 = 0x7f090298;
	public static final int map_radar_item_icon2 = 0x7f09029e;
	public static final int map_radar_item_icon3 = 0x7f0902a4;
	public static final int map_radar_item_list = 0x7f0902ae;
	public static final int map_radar_item_name0 = 0x7f090295;
	public static final int map_radar_item_name1 = 0x7f09029b;
	public static final int map_radar_item_name2 = 0x7f0902a1;
	public static final int map_radar_item_name3 = 0x7f0902a7;
	public static final int map_radar_item_no0 = 0x7f090294;
	public static final int map_radar_item_no1 = 0x7f09029a;
	public static final int map_radar_item_no2 = 0x7f0902a0;
	public static final int map_radar_item_no3 = 0x7f0902a6;
	public static final int map_radar_layout_bg = 0x7f0902a8;
	public static final int map_radar_layout_footer = 0x7f0902ac;
	public static final int map_radar_layout_middle = 0x7f0902aa;
	public static final int map_radar_panel = 0x7f0902f5;
	public static final int map_radar_tips = 0x7f0902ad;
	public static final int map_sallite = 0x7f0902ce;
	public static final int map_search_list_panel = 0x7f0902bc;
	public static final int map_search_ll = 0x7f0902be;
	public static final int map_search_nearby_jigou_addr = 0x7f09037b;
	public static final int map_search_nearby_jigou_addr_p = 0x7f09037a;
	public static final int map_search_nearby_jigou_dial = 0x7f09037d;
	public static final int map_search_nearby_jigou_name = 0x7f090379;
	public static final int map_search_nearby_jigou_tel = 0x7f09037c;
	public static final int map_title = 0x7f0902b1;
	public static final int map_title_back = 0x7f0902b2;
	/**
	 * Each _new title id has a counterpart without the suffix, in the same order. tool, title,
	 * back, txt and pull_img take 0x7f09013f to 0x7f090143 with _new and 0x7f0902b0 to 0x7f0902b4
	 * without, so every pair differs by 0x171. For example, 0x7f090141 + 0x171 = 0x7f0902b2 for
	 * the back ids.
	 */
	public static final int map_title_back_new = 0x7f090141;
	public static final int map_title_new = 0x7f090140;
	public static final int map_title_tool = 0x7f0902b0;
	public static final int map_title_tool_new = 0x7f09013f;
	public static final int map_title_txt = 0x7f0902b3;
	public static final int map_title_txt_new = 0x7f090142;
	public static final int map_toolbar = 0x7f0902b5;
	public static final int map_toolbar_list = 0x7f0902b6;
	public static final int map_type_toolbar = 0x7f0902cb;
	public static final int map_type_toolbar_list = 0x7f0902cc;
	public static final int map_vector = 0x7f0902cd;
	public static final int map_view = 0x7f0902af;
	/**
	 * map_zoomin 0x7f0902b8 is one above map_zoomout 0x7f0902b7, the reverse of their order in the
	 * listing.
	 */
	public static final int map_zoomin = 0x7f0902b8;
	public static final int map_zoomout = 0x7f0902b7;
	/**
	 * marquee1 0x7f090426, marquee2 0x7f090427 and TextView_Example1 0x7f090428 are consecutive,
	 * even though TextView_Example1 appears at the very top of the listing.
	 */
	public static final int marquee1 = 0x7f090426;
	public static final int marquee2 = 0x7f090427;
	public static final int media_gallery = 0x7f09006e;
	public static final int media_gallery_preview = 0x7f090066;
	public static final int media_gallery_preview_box = 0x7f090065;
	public static final int media_gallery_view = 0x7f09006d;
	public static final int media_picker_view = 0x7f090073;
	public static final int media_view = 0x7f090074;
	public static final int menuBtn = 0x7f09024a;
	public static final int menu_hint = 0x7f090236;
	public static final int menu_icon = 0x7f09022c;
	public static final int menu_name = 0x7f090235;
	public static final int menu_title = 0x7f09022d;
	public static final int min = 0x7f0903d1;
	public static final int modify_icon = 0x7f090123;
	public static final int month = 0x7f0903ce;
	public static final int more_BM = 0x7f09016f;
	public static final int name = 0x7f0900b9;
	public static final int navbar_more = 0x7f090281;
	public static final int navbar_more_list = 0x7f090282;
	public static final int navigation = 0x7f090375;
	public static final int near_by_gridpanel = 0x7f0902dc;
	public static final int near_by_gridview = 0x7f0902dd;
	public static final int near_by_left_arrow = 0x7f0902e4;
	public static final int near_by_left_icon = 0x7f0902e5;
	public static final int near_by_left_name = 0x7f0902e3;
	public static final int near_by_list = 0x7f0902de;
	public static final int near_by_list_left_panel = 0x7f0902e2;
	public static final int near_by_right_panel = 0x7f0902e6;
	public static final int nearby_icon = 0x7f0902ee;
	public static final int nearby_menu_list = 0x7f0902fb;
	public static final int nearby_menu_list_item_llt = 0x7f0902ed;
	public static final int nearby_text = 0x7f0902ef;
	public static final int nearby_top = 0x7f0902fd;
	/**
	 * near_by_, nearby_ and this nearvy_ name are three separate prefixes.
	 * nearvy_menu_hori_scroll_view 0x7f0902fc sits by value between nearby_menu_list 0x7f0902fb
	 * and nearby_top 0x7f0902fd.
	 */
	public static final int nearvy_menu_hori_scroll_view = 0x7f0902fc;
	public static final int netConductProcess = 0x7f0900ae;
	public static final int news_data_overtimepross = 0x7f090172;
	public static final int news_edit_text = 0x7f0900a6;
	public static final int news_good_info_button = 0x7f0900a7;
	public static final int news_list_data_overtimepross = 0x7f090315;
	public static final int news_list_listview = 0x7f090316;
	public static final int news_list_top = 0x7f0901ab;
	public static final int news_load_data_fail = 0x7f090173;
	public static final int news_read_count = 0x7f09030d;
	public static final int news_resouces = 0x7f09030e;
	public static final int news_scroll_view = 0x7f090309;
	public static final int news_share_button = 0x7f090308;
	public static final int news_txt = 0x7f090159;
	/**
	 * pre 0x7f090371 and next 0x7f090372 are adjacent. They sit inside the sequence step_detail
	 * 0x7f090370, step_content 0x7f090373, total_distance 0x7f090374 and navigation 0x7f090375.
	 */
	public static final int next = 0x7f090372;
	public static final int nocase_hint = 0x7f090046;
	public static final int okayButton = 0x7f0902d4;
	public static final int open = 0x7f09027a;
	public static final int page_list_item_tvLeft = 0x7f090318;
	public static final int page_list_item_tvRight = 0x7f090319;
	public static final int page_title = 0x7f09000f;
	public static final int page_title_textview = 0x7f0903fe;
	public static final int pager_pager = 0x7f0901a9;
	public static final int pager_scroll = 0x7f0901a8;
	public static final int pager_scrollmask = 0x7f0901aa;
	public static final int park_backButton = 0x7f090326;
	public static final int park_data_fail = 0x7f090329;
	public static final int park_listview = 0x7f09032a;
	public static final int park_overtimepross = 0x7f090328;
	public static final int park_title = 0x7f090327;
	/**
	 * park_top 0x7f09031a is followed by tvTitle 0x7f09031b and ten tvText/tvTextLebel ids before
	 * the park_ prefix resumes with park_backButton 0x7f090326.
	 */
	public static final int park_top = 0x7f09031a;
	public static final int passwordlayout = 0x7f0901c7;
	public static final int people = 0x7f0903c6;
	public static final int photos_choose = 0x7f0901c2;
	public static final int picker_view = 0x7f090358;
	public static final int play_indicator = 0x7f0902db;
	public static final int pm25_backButton = 0x7f090330;
	public static final int pm25_data_fail = 0x7f090333;
	public static final int pm25_overtimepross = 0x7f090332;
	public static final int pm25_title = 0x7f090331;
	public static final int pm25_top = 0x7f09032f;
	public static final int pm25_webview = 0x7f090334;
	public static final int pre = 0x7f090371;
	public static final int preview_frame = 0x7f090339;
	public static final int preview_view = 0x7f09033a;
	public static final int process_content = 0x7f09045b;
	public static final int process_msg = 0x7f0900b4;
	public static final int process_title = 0x7f09045a;
	public static final int progressContainer = 0x7f0902d2;
	public static final int progress_result = 0x7f09002c;
	/**
	 * progressbar 0x7f090335 and progressbar_hint 0x7f090336 follow pm25_webview 0x7f090334;
	 * id_progressbar is a separate constant.
	 */
	public static final int progressbar = 0x7f090335;
	public static final int progressbar_hint = 0x7f090336;
	public static final int promiseTimeLimit = 0x7f0900b0;
	public static final int pull_img = 0x7f0902b4;
	public static final int pull_img_new = 0x7f090143;
	public static final int pwd1 = 0x7f0901d6;
	public static final int pwd2 = 0x7f0901d9;
	public static final int qrcodeimg = 0x7f090343;
	public static final int qrcodeinfo_back = 0x7f090340;
	public static final int qrcodeinfo_title = 0x7f090341;
	public static final int qrcodeinfo_title_right_btn = 0x7f090342;
	public static final int query_communityID = 0x7f090350;
	public static final int query_districtID = 0x7f09034d;
	public static final int query_humanName = 0x7f09034b;
	public static final int query_streetID = 0x7f09034e;
	public static final int quit = 0x7f09000a;
	public static final int radar_title = 0x7f0902f1;
	public static final int radar_title_back = 0x7f0902f2;
	public static final int radar_title_tool = 0x7f0902f0;
	public static final int radar_title_txt = 0x7f0902f3;
	/**
	 * The eleven recorder_ ids run from 0x7f0903b1 to 0x7f0903bb, display ids first and the six
	 * buttons last. By value the buttons go Rec, Stop, Play, Del, OK, Cancel, while the listing
	 * sorts them Cancel, Del, OK, Play, Rec, Stop.
	 */
	public static final int recorder_btnCancel = 0x7f0903bb;
	public static final int recorder_btnDel = 0x7f0903b9;
	public static final int recorder_btnOK = 0x7f0903ba;
	public static final int recorder_btnPlay = 0x7f0903b8;
	public static final int recorder_btnRec = 0x7f0903b6;
	public static final int recorder_btnStop = 0x7f0903b7;
	public static final int recorder_chronometer = 0x7f0903b3;
	public static final int recorder_imgvRec = 0x7f0903b1;
	public static final int recorder_tvCountDown = 0x7f0903b4;
	public static final int recorder_tvMediaName = 0x7f0903b5;
	public static final int recorder_tvRemark = 0x7f0903b2;
	public static final int relativelayout = 0x7f090271;
	public static final int report_ScrollView = 0x7f090351;
	public static final int report_btn = 0x7f09005d;
	public static final int report_content5 = 0x7f090061;
	/**
	 * report_content6 0x7f09034f shares a stem with report_content5 0x7f090061 but not a range. It
	 * sits among the query_ ids, between query_streetID 0x7f09034e and query_communityID
	 * 0x7f090350.
	 */
	public static final int report_content6 = 0x7f09034f;
	public static final int report_content_preview = 0x7f090064;
	public static final int report_content_preview_box = 0x7f090063;
	public static final int report_desc = 0x7f09006b;
	public static final int report_desc_leftno = 0x7f09006a;
	/**
	 * The six report_menu ids come in Remove/Delete pairs, each Remove directly below its Delete:
	 * 0x7f090474 and 0x7f090475 for media, 0x7f090476 and 0x7f090477 for sound, 0x7f090478 and
	 * 0x7f090479 for video.
	 */
	public static final int report_menuDeleteMedia = 0x7f090475;
	public static final int report_menuDeleteSound = 0x7f090477;
	public static final int report_menuDeleteVideo = 0x7f090479;
	public static final int report_menuRemoveMedia = 0x7f090474;
	public static final int report_menuRemoveSound = 0x7f090476;
	public static final int report_menuRemoveVideo = 0x7f090478;
	public static final int report_name = 0x7f09005e;
	public static final int report_phone = 0x7f09005f;
	public static final int report_reply = 0x7f090071;
	public static final int report_reply_title = 0x7f090070;
	public static final int report_reply_view = 0x7f09006f;
	public static final int report_title = 0x7f09005a;
	public static final int report_title_back = 0x7f09005b;
	public static final int report_title_txt = 0x7f09005c;
	/**
	 * reporthome_back 0x7f09035d, reporthome_title 0x7f09035e and reporthome_right_btn 0x7f09035f
	 * lead into sheet_panel 0x7f090360.
	 */
	public static final int reporthome_back = 0x7f09035d;
	public static final int reporthome_right_btn = 0x7f09035f;
	public static final int reporthome_title = 0x7f09035e;
	public static final int restart_preview = 0x7f09000b;
	public static final int retry_send = 0x7f09004b;
	public static final int return_scan_result = 0x7f09000c;
	public static final int right_BM = 0x7f09016e;
	public static final int rl_blog_one = 0x7f090016;
	public static final int rl_middle = 0x7f090156;
	public static final int rl_morebm = 0x7f09016b;
	public static final int rl_rank = 0x7f0901ef;
	public static final int routesearch_back = 0x7f090366;
	public static final int routesearch_title = 0x7f090367;
	public static final int routesearch_title_right_btn = 0x7f090368;
	public static final int saveButton = 0x7f0901ae;
	/**
	 * ll_private 0x7f090354, tv_private 0x7f090355 and sb_private 0x7f090356 are consecutive,
	 * right after ll_select_subject 0x7f090352 and fl_subject_fragment 0x7f090353.
	 */
	public static final int sb_private = 0x7f090356;
	/**
	 * scanner_back 0x7f090337 and scanner_title 0x7f090338 are followed by preview_frame,
	 * preview_view and viewfinder_view, and then scanner_result_back 0x7f09033c resumes the
	 * prefix.
	 */
	public static final int scanner_back = 0x7f090337;
	public static final int scanner_result_back = 0x7f09033c;
	public static final int scanner_result_title = 0x7f09033d;
	public static final int scanner_title = 0x7f090338;
	public static final int search_book_contents_failed = 0x7f09000d;
	public static final int search_book_contents_succeeded = 0x7f09000e;
	public static final int search_byName = 0x7f090381;
	public static final int search_content = 0x7f09023d;
	public static final int search_illegal_park_panel = 0x7f090377;
	public static final int search_items_info = 0x7f090146;
	public static final int search_items_left_navi = 0x7f09013a;
	public static final int search_items_listview = 0x7f09013e;
	public static final int search_lits_item1 = 0x7f090378;
	public static final int search_park_img = 0x7f090376;
	public static final int search_poi_edit_name = 0x7f090380;
	public static final int search_poi_map_addr = 0x7f090384;
	public static final int search_poi_map_confirm_btn = 0x7f090386;
	public static final int search_poi_map_divider = 0x7f090382;
	public static final int search_poi_map_tip = 0x7f090385;
	public static final int search_poi_tip = 0x7f090383;
	public static final int search_type_img = 0x7f09013d;
	public static final int search_type_name = 0x7f09013b;
	public static final int search_type_nameIcon = 0x7f09013c;
	public static final int selftesting = 0x7f0900c3;
	public static final int selftesting_result_item_imgvIcon = 0x7f09038d;
	public static final int selftesting_result_item_llytContent = 0x7f090390;
	public static final int selftesting_result_item_tvTitle_1 = 0x7f09038e;
	public static final int selftesting_result_item_tvTitle_2 = 0x7f09038f;
	public static final int selftesting_result_row_tv1 = 0x7f090391;
	public static final int selftesting_result_row_tv2 = 0x7f090392;
	public static final int server_setting_btn_cancel = 0x7f090397;
	public static final int server_setting_btn_ok = 0x7f090396;
	public static final int setting_edit = 0x7f090395;
	/**
	 * Most setting_imgae_ ids sit one above an infoperson_ id and one below a plain short name.
	 * For age: infoperson_age 0x7f0901b7, setting_imgae_age 0x7f0901b8, age 0x7f0901b9. The name
	 * row differs, because plain name is 0x7f0900b9, and the community row has
	 * infoperson_detail_community between infoperson_community and setting_imgae_community.
	 */
	public static final int setting_imgae_age = 0x7f0901b8;
	public static final int setting_imgae_community = 0x7f0901bf;
	public static final int setting_imgae_head = 0x7f0901b0;
	public static final int setting_imgae_name = 0x7f0901b3;
	public static final int setting_imgae_sex = 0x7f0901bb;
	public static final int setting_imgae_tel = 0x7f0901b5;
	public static final int sex = 0x7f0901bc;
	public static final int share_back = 0x7f090398;
	public static final int share_close_btn = 0x7f090314;
	public static final int share_edit = 0x7f090399;
	public static final int share_info = 0x7f0903a2;
	public static final int share_layout = 0x7f090311;
	public static final int share_pic = 0x7f0903a3;
	/**
	 * Each of the four share_ buttons has a _state id exactly one above it: 0x7f09039a/0x7f09039b,
	 * 0x7f09039c/0x7f09039d, 0x7f09039e/0x7f09039f and 0x7f0903a0/0x7f0903a1. share_back
	 * 0x7f090398 and share_edit 0x7f090399 come just before.
	 */
	public static final int share_qq = 0x7f09039e;
	public static final int share_qq_state = 0x7f09039f;
	public static final int share_sina = 0x7f09039c;
	public static final int share_sina_state = 0x7f09039d;
	public static final int share_sohu = 0x7f0903a0;
	public static final int share_sohu_state = 0x7f0903a1;
	public static final int share_to_all_friends = 0x7f090312;
	public static final int share_to_certain_friends = 0x7f090313;
	public static final int share_weixin = 0x7f09039a;
	public static final int share_weixin_state = 0x7f09039b;
	public static final int sheet_hint = 0x7f0903a7;
	public static final int sheet_icon = 0x7f0903a5;
	public static final int sheet_icon_layout = 0x7f0903a4;
	public static final int sheet_name = 0x7f0903a6;
	public static final int sheet_open = 0x7f0903a8;
	public static final int sheet_panel = 0x7f090360;
	public static final int sheet_panel_item = 0x7f0903a9;
	public static final int shelf_image_left = 0x7f09024e;
	public static final int shelf_image_right = 0x7f09024f;
	public static final int shelf_list = 0x7f09024d;
	public static final int slide_menu = 0x7f09009a;
	public static final int sohu_setting_back = 0x7f0903aa;
	public static final int sohu_setting_password = 0x7f0903ad;
	public static final int sohu_setting_save = 0x7f0903ab;
	public static final int sohu_setting_username = 0x7f0903ac;
	public static final int sound_list_imgvDelete = 0x7f0903b0;
	public static final int sound_list_imgvPlay = 0x7f0903af;
	public static final int sound_list_tvName = 0x7f0903ae;
	public static final int startPoint = 0x7f09036a;
	public static final int step_content = 0x7f090373;
	public static final int step_detail = 0x7f090370;
	/**
	 * subtype1 to subtype6 are consecutive, 0x7f0902e7 to 0x7f0902ec, right after
	 * near_by_right_panel 0x7f0902e6. So subtypeN equals subtype1 plus N minus 1: subtype6 is
	 * 0x7f0902e7 + 5.
	 */
	public static final int subtype1 = 0x7f0902e7;
	public static final int subtype2 = 0x7f0902e8;
	public static final int subtype3 = 0x7f0902e9;
	public static final int subtype4 = 0x7f0902ea;
	public static final int subtype5 = 0x7f0902eb;
	public static final int subtype6 = 0x7f0902ec;
	public static final int sumcredit = 0x7f0901f0;
	public static final int survey_backButton = 0x7f0903bc;
	public static final int survey_button = 0x7f0903be;
	public static final int survey_contents = 0x7f0903c4;
	public static final int survey_create_people = 0x7f0903c0;
	public static final int survey_create_time = 0x7f0903c2;
	public static final int survey_edit_text = 0x7f0903bd;
	public static final int survey_end_time = 0x7f0903c3;
	public static final int survey_partin_btn = 0x7f0903c5;
	public static final int survey_partin_people_num = 0x7f0903c1;
	public static final int survey_title = 0x7f0903bf;
	public static final int survey_txt = 0x7f09015b;
	public static final int switch_right_img = 0x7f0902fa;
	public static final int switch_title = 0x7f0902f7;
	public static final int switch_title_back = 0x7f0902f8;
	public static final int switch_title_tool = 0x7f0902f6;
	public static final int switch_title_txt = 0x7f0902f9;
	/**
	 * Android's View.setTag(int, Object) rejects a key that is not an application resource id with
	 * an IllegalArgumentException. A field from this class can therefore serve as that key where a
	 * small literal such as 1 cannot.
	 */
	public static final int tag_first = 0x7f090000;
	public static final int tag_second = 0x7f090001;
	public static final int tag_third = 0x7f090002;
	public static final int tel = 0x7f0903cb;
	public static final int tel_edit = 0x7f0900b5;
	public static final int tel_list = 0x7f090056;
	public static final int telephone = 0x7f0901b6;
	public static final int text = 0x7f09025f;
	public static final int textView1 = 0x7f09033e;
	public static final int text_BM = 0x7f09016d;
	public static final int timePicker1 = 0x7f0903cc;
	public static final int time_start_end = 0x7f0903c7;
	public static final int tip_register = 0x7f0901cf;
	public static final int title = 0x7f090029;
	public static final int title_text = 0x7f0901ad;
	public static final int tool_camera = 0x7f090075;
	public static final int tool_date = 0x7f090067;
	public static final int tool_location = 0x7f090068;
	public static final int tool_meida = 0x7f090069;
	public static final int tool_photo = 0x7f090078;
	public static final int tool_soundadd = 0x7f090079;
	public static final int tool_soundrec = 0x7f090076;
	public static final int tool_videoadd = 0x7f09007a;
	public static final int tool_videorec = 0x7f090077;
	public static final int top = 0x7f09022a;
	public static final int topbar = 0x7f090280;
	/**
	 * In the toreport_ ids, each _view id comes just before the ids that share its stem. For
	 * example: toreport_photo_view 0x7f0903db, toreport_take_photo 0x7f0903dc,
	 * toreport_photo_gallery 0x7f0903dd, toreport_add_photo_file 0x7f0903de. The whole prefix
	 * spans 0x7f0903d2 to 0x7f0903ee.
	 */
	public static final int toreport_add_photo_file = 0x7f0903de;
	public static final int toreport_add_sound_file = 0x7f0903e4;
	public static final int toreport_add_video_file = 0x7f0903e8;
	public static final int toreport_audio_view = 0x7f0903e1;
	public static final int toreport_btn = 0x7f0903ee;
	public static final int toreport_date = 0x7f0903d5;
	public static final int toreport_date_view = 0x7f0903d4;
	public static final int toreport_desc = 0x7f0903d3;
	public static final int toreport_desc_view = 0x7f0903d2;
	public static final int toreport_location = 0x7f0903d8;
	public static final int toreport_location_name = 0x7f0903d7;
	public static final int toreport_location_view = 0x7f0903d6;
	public static final int toreport_more = 0x7f0903e0;
	public static final int toreport_name = 0x7f0903ea;
	public static final int toreport_name_view = 0x7f0903e9;
	public static final int toreport_object = 0x7f0903da;
	public static final int toreport_object_view = 0x7f0903d9;
	public static final int toreport_other_view = 0x7f0903df;
	public static final int toreport_phone = 0x7f0903ec;
	public static final int toreport_phone_view = 0x7f0903eb;
	public static final int toreport_photo_gallery = 0x7f0903dd;
	public static final int toreport_photo_view = 0x7f0903db;
	public static final int toreport_sound_gallery = 0x7f0903e3;
	public static final int toreport_sound_record = 0x7f0903e2;
	public static final int toreport_take_photo = 0x7f0903dc;
	public static final int toreport_video_gallery = 0x7f0903e7;
	public static final int toreport_video_record = 0x7f0903e6;
	public static final int toreport_video_view = 0x7f0903e5;
	public static final int toreport_view = 0x7f0903ed;
	public static final int total_distance = 0x7f090374;
	/**
	 * tvTextLebelN is 0x7f09031a + 2N and tvTextN is one above it. For N = 3: 0x7f09031a + 6 =
	 * 0x7f090320 for tvTextLebel3, and 0x7f090321 for tvText3. Both are kept as spelled here.
	 */
	public static final int tvText1 = 0x7f09031d;
	public static final int tvText2 = 0x7f09031f;
	public static final int tvText3 = 0x7f090321;
	public static final int tvText4 = 0x7f090323;
	public static final int tvText5 = 0x7f090325;
	public static final int tvTextLebel1 = 0x7f09031c;
	public static final int tvTextLebel2 = 0x7f09031e;
	public static final int tvTextLebel3 = 0x7f090320;
	public static final int tvTextLebel4 = 0x7f090322;
	public static final int tvTextLebel5 = 0x7f090324;
	public static final int tvTitle = 0x7f09031b;
	public static final int tv_address = 0x7f090463;
	public static final int tv_end_time = 0x7f09001a;
	public static final int tv_name = 0x7f090028;
	public static final int tv_near = 0x7f0902d0;
	public static final int tv_news = 0x7f090169;
	public static final int tv_private = 0x7f090355;
	public static final int tv_qr_result = 0x7f09033f;
	public static final int tv_route = 0x7f0902d1;
	public static final int tv_second = 0x7f090277;
	/**
	 * tv_time 0x7f090017, tv_start_time 0x7f090018, tv_to 0x7f090019 and tv_end_time 0x7f09001a
	 * are consecutive in that order. The listing sorts them end, name, near, ..., start, ...,
	 * time, to.
	 */
	public static final int tv_start_time = 0x7f090018;
	public static final int tv_telname = 0x7f090057;
	public static final int tv_theme = 0x7f0900c0;
	public static final int tv_time = 0x7f090017;
	public static final int tv_title = 0x7f090147;
	public static final int tv_to = 0x7f090019;
	public static final int txt_new_password1 = 0x7f09032c;
	public static final int txt_new_password2 = 0x7f09032d;
	public static final int txt_old_password = 0x7f09032b;
	public static final int update_btnSubmit = 0x7f09032e;
	/**
	 * update_cancel_btn 0x7f0903f6 and update_cancel_button 0x7f09002e are different ids, as are
	 * update_stoporcontinue_btn 0x7f0903f7 and update_stoporcontinue_button 0x7f09002f. The btn
	 * and button suffixes select separate values.
	 */
	public static final int update_cancel_btn = 0x7f0903f6;
	public static final int update_cancel_button = 0x7f09002e;
	public static final int update_downloadbar = 0x7f0903f5;
	public static final int update_item_name = 0x7f0903f8;
	public static final int update_item_progress_bar = 0x7f0903f9;
	public static final int update_item_tip1 = 0x7f0903fa;
	public static final int update_item_tip2 = 0x7f0903fb;
	/**
	 * update_progress_bar 0x7f09038c, update_item_progress_bar 0x7f0903f9, update_progress_result
	 * 0x7f0903f4 and progress_result 0x7f09002c are four distinct ids, despite their similar
	 * names.
	 */
	public static final int update_progress_bar = 0x7f09038c;
	public static final int update_progress_result = 0x7f0903f4;
	public static final int update_stoporcontinue_btn = 0x7f0903f7;
	public static final int update_stoporcontinue_button = 0x7f09002f;
	public static final int update_tip_content = 0x7f0903f3;
	public static final int update_tip_title = 0x7f0903f2;
	public static final int update_title = 0x7f0903f0;
	public static final int updatedown_close_btn = 0x7f0903f1;
	/**
	 * user_list_btnBack 0x7f090014 is far from user_list_listview 0x7f09040b, user_list_pross
	 * 0x7f09040c and user_list_prompt 0x7f09040d. Those three sit just after user_mark_pross
	 * 0x7f090409 and user_mark_prompt 0x7f09040a.
	 */
	public static final int user_list_btnBack = 0x7f090014;
	public static final int user_list_listview = 0x7f09040b;
	public static final int user_list_prompt = 0x7f09040d;
	public static final int user_list_pross = 0x7f09040c;
	public static final int user_mark_prompt = 0x7f09040a;
	public static final int user_mark_pross = 0x7f090409;
	public static final int userlayout = 0x7f0901c5;
	public static final int v_lamp = 0x7f090387;
	public static final int v_line_vertical = 0x7f09021c;
	/**
	 * version_check_hint 0x7f090412 is spelled with an s, while its value neighbours
	 * vertion_llt_13 0x7f090411 and vertion_llytUpdateinfo 0x7f090413 use vertion_. Each field
	 * must be referenced with the exact spelling shown here.
	 */
	public static final int version_check_hint = 0x7f090412;
	public static final int vertion_apk_image = 0x7f090344;
	public static final int vertion_divide_detail = 0x7f090417;
	public static final int vertion_llt_13 = 0x7f090411;
	public static final int vertion_llytUpdateinfo = 0x7f090413;
	public static final int vertion_rltCheckVersion = 0x7f090410;
	public static final int vertion_update_button = 0x7f090416;
	public static final int vertion_update_detail_infotext = 0x7f090418;
	public static final int vertion_update_filesize = 0x7f090415;
	/**
	 * vertion_update_name 0x7f090345 is separate from the other vertion_update_ ids.
	 * vertion_update_vertion 0x7f090414, _filesize, _button, vertion_divide_detail and
	 * vertion_update_detail_infotext 0x7f090418 form their own run.
	 */
	public static final int vertion_update_name = 0x7f090345;
	public static final int vertion_update_vertion = 0x7f090414;
	public static final int vertion_updateinfo = 0x7f09040e;
	public static final int viewfinder_view = 0x7f09033b;
	/**
	 * voice_assistant_close 0x7f090422, voice_assistant_help 0x7f090423, voice_conversation
	 * 0x7f090424 and voice_speak 0x7f090425 are consecutive, right after lv_filter 0x7f090420 and
	 * chart_pie_item 0x7f090421.
	 */
	public static final int voice_assistant_close = 0x7f090422;
	public static final int voice_assistant_help = 0x7f090423;
	public static final int voice_conversation = 0x7f090424;
	public static final int voice_speak = 0x7f090425;
	public static final int voicehelper = 0x7f0900d5;
	public static final int voicehelper_des = 0x7f0900d6;
	public static final int voicehelper_img = 0x7f0900d7;
	public static final int voiceinput = 0x7f0900da;
	public static final int voiceinput_des = 0x7f0900db;
	public static final int voiceinput_img = 0x7f0900dc;
	public static final int voicetype = 0x7f0900d1;
	public static final int voicetype_des = 0x7f0900d2;
	/**
	 * The thirty-two vote_ ids fill 0x7f090429 to 0x7f090448. vote_list is the last of them,
	 * 0x7f090448, although the listing shows it first among the vote_list_ names. In both slip
	 * pairs the _slip_bg id is one below _slip: 0x7f09043b/0x7f09043c and 0x7f090440/0x7f090441.
	 */
	public static final int vote_back = 0x7f09042a;
	public static final int vote_before_page = 0x7f09042f;
	public static final int vote_content_frame = 0x7f09042d;
	public static final int vote_fill_blank_answer = 0x7f090432;
	public static final int vote_fill_blank_ques = 0x7f090431;
	public static final int vote_list = 0x7f090448;
	public static final int vote_list_item_count = 0x7f090437;
	public static final int vote_list_item_divide = 0x7f090438;
	public static final int vote_list_item_left = 0x7f090439;
	public static final int vote_list_item_right = 0x7f090435;
	public static final int vote_list_item_slip = 0x7f09043c;
	public static final int vote_list_item_slip_bg = 0x7f09043b;
	public static final int vote_list_item_voteima = 0x7f090436;
	public static final int vote_list_item_voteitem = 0x7f09043a;
	public static final int vote_main = 0x7f090429;
	public static final int vote_muti_checkbox = 0x7f09043d;
	public static final int vote_next_page = 0x7f090430;
	public static final int vote_page_switch_parent = 0x7f09042e;
	public static final int vote_person_name = 0x7f090433;
	public static final int vote_person_tel = 0x7f090434;
	public static final int vote_progress_bg = 0x7f090446;
	public static final int vote_progress_parent = 0x7f090445;
	public static final int vote_progress_text = 0x7f090447;
	public static final int vote_single_item_count = 0x7f090444;
	public static final int vote_single_item_layout = 0x7f09043f;
	public static final int vote_single_item_name = 0x7f09043e;
	public static final int vote_single_item_num = 0x7f090442;
	public static final int vote_single_item_slip = 0x7f090441;
	public static final int vote_single_item_slip_bg = 0x7f090440;
	public static final int vote_single_item_votebtn = 0x7f090443;
	public static final int vote_title = 0x7f09042b;
	public static final int vote_title_right_btn = 0x7f09042c;
	/**
	 * weather_ and wether_ are distinct prefixes. The weather_ ids run from 0x7f090449 to
	 * 0x7f090454, while wether_image, wether_date and wether_other take 0x7f090153 to 0x7f090155,
	 * next to home_weather 0x7f090152. A lookup written with the other spelling names no field and
	 * does not compile.
	 */
	public static final int weather_backButton = 0x7f09044a;
	public static final int weather_city = 0x7f090450;
	public static final int weather_data_fail = 0x7f09044d;
	public static final int weather_date = 0x7f090451;
	public static final int weather_main = 0x7f09044e;
	public static final int weather_overtimepross = 0x7f09044c;
	public static final int weather_temperature = 0x7f090453;
	public static final int weather_title = 0x7f09044b;
	public static final int weather_today = 0x7f09044f;
	public static final int weather_top = 0x7f090449;
	public static final int weather_weather = 0x7f090452;
	public static final int weather_wind = 0x7f090454;
	/**
	 * web_top 0x7f090021 to web_data_fail 0x7f090025, followed by webview 0x7f090026, form one
	 * run. web_webview 0x7f090455 is not part of it and sits instead just before the webview_title
	 * ids.
	 */
	public static final int web_backButton = 0x7f090022;
	public static final int web_data_fail = 0x7f090025;
	public static final int web_overtimepross = 0x7f090024;
	public static final int web_title = 0x7f090023;
	public static final int web_top = 0x7f090021;
	public static final int web_webview = 0x7f090455;
	/**
	 * webView 0x7f090459 and webview 0x7f090026 differ only in the case of one letter. Java
	 * identifiers are case-sensitive, so each names its own constant, and a slip in capitalization
	 * still compiles but looks up the other id.
	 */
	public static final int webView = 0x7f090459;
	public static final int webview = 0x7f090026;
	public static final int webview_title = 0x7f090456;
	public static final int webview_title_back = 0x7f090457;
	public static final int webview_title_txt = 0x7f090458;
	public static final int weibo_back = 0x7f090133;
	public static final int weibo_list = 0x7f090137;
	public static final int weibo_sina = 0x7f090208;
	public static final int weibo_sohu = 0x7f090212;
	public static final int weibo_tengxun = 0x7f09020d;
	public static final int weibo_title = 0x7f090134;
	public static final int weibo_title_right_btn = 0x7f090135;
	public static final int weixin = 0x7f090203;
	public static final int wether_date = 0x7f090154;
	public static final int wether_image = 0x7f090153;
	public static final int wether_other = 0x7f090155;
	public static final int winConductProcess = 0x7f0900ad;
	public static final int woman_layout = 0x7f0901e3;
	public static final int woman_yes = 0x7f0901e4;
	/**
	 * The three footer ids come first, at 0x7f090467 to 0x7f090469, and the header ids follow at
	 * 0x7f09046a to 0x7f09046f, with header_arrow 0x7f09046e and header_progressbar 0x7f09046f at
	 * the end. The listing orders both groups alphabetically instead.
	 */
	public static final int xlistview_footer_content = 0x7f090467;
	public static final int xlistview_footer_hint_textview = 0x7f090469;
	public static final int xlistview_footer_progressbar = 0x7f090468;
	public static final int xlistview_header_arrow = 0x7f09046e;
	public static final int xlistview_header_content = 0x7f09046a;
	public static final int xlistview_header_hint_textview = 0x7f09046c;
	public static final int xlistview_header_progressbar = 0x7f09046f;
	public static final int xlistview_header_text = 0x7f09046b;
	public static final int xlistview_header_time = 0x7f09046d;
	/**
	 * A class compiled against this field keeps the inlined number 0x7f0903cd. If the value here
	 * changes, that class picks up the new value only after it is recompiled, so everything that
	 * reads these ids must be rebuilt together with this file.
	 */
	public static final int year = 0x7f0903cd;
}
