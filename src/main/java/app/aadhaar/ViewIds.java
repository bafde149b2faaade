/*
 * Holds a flat table of named int identifiers as public static final fields of one final class.
 * Its only other member is an empty public constructor, so at run time the class does nothing
 * beyond storing these numbers. Some fields get their value in their declaration; these are
 * compile-time constants that the Java compiler copies into any class that reads them. The rest
 * are blank finals, filled in once by the static initializer at the bottom when the class is first
 * initialized. Callers only read fields, no field changes after initialization, and nothing here
 * checks the values for uniqueness or range.
 */
package app.aadhaar;

/**
 * Marked final so it cannot be subclassed. With only static members, every read goes through the
 * class name, as in ViewIds.btnOk, and an instance adds nothing a caller needs.
 */
public final class ViewIds {
        /**
         * Entries are grouped roughly by name, with names starting in uppercase first, but the
         * listing is not a strict value order. Near the end, view_offset_helper (2131369429) comes
         * after viewecom (2131369462) although its value is lower. So when adding an entry or
         * checking whether a number is already taken, search the whole table by name or by number
         * rather than trusting position.
         */
        public static final int BOTTOM_END = 2131361794;
        public static final int BOTTOM_START = 2131361795;
        public static final int NO_DEBUG = 2131361806;
        /**
         * Spelled with a capital P and used exactly as ViewIds.ProgressBar. It is a different
         * field from progress_bar (2131365954) and verticalProgressBar (2131369264) further down,
         * each with its own value, so picking the wrong spelling still compiles but yields a
         * different id.
         */
        public static final int ProgressBar = 2131361807;
        public static final int SHOW_ALL = 2131361810;
        public static final int SHOW_PATH = 2131361811;
        public static final int SHOW_PROGRESS = 2131361812;
        public static final int TOP_END = 2131361822;
        public static final int TOP_START = 2131361823;
        public static final int accelerate = 2131361835;
        public static final int accessibility_action_clickable_span = 2131361837;
        /**
         * The thirty-two accessibility_custom_action_N entries, for N from 0 to 31, are numbered
         * in string order, not numeric order. N=1 is 2131361839, N=10 follows at 2131361840, and
         * N=2 lands at 2131361850. The id for a given N is therefore not
         * accessibility_custom_action_0 plus N, and code that needs a particular action has to
         * name its field.
         */
        public static final int accessibility_custom_action_0 = 2131361838;
        public static final int accessibility_custom_action_1 = 2131361839;
        public static final int accessibility_custom_action_10 = 2131361840;
        public static final int accessibility_custom_action_11 = 2131361841;
        public static final int accessibility_custom_action_12 = 2131361842;
        public static final int accessibility_custom_action_13 = 2131361843;
        public static final int accessibility_custom_action_14 = 2131361844;
        public static final int accessibility_custom_action_15 = 2131361845;
        public static final int accessibility_custom_action_16 = 2131361846;
        public static final int accessibility_custom_action_17 = 2131361847;
        public static final int accessibility_custom_action_18 = 2131361848;
        public static final int accessibility_custom_action_19 = 2131361849;
        public static final int accessibility_custom_action_2 = 2131361850;
        public static final int accessibility_custom_action_20 = 2131361851;
        public static final int accessibility_custom_action_21 = 2131361852;
        public static final int accessibility_custom_action_22 = 2131361853;
        public static final int accessibility_custom_action_23 = 2131361854;
        public static final int accessibility_custom_action_24 = 2131361855;
        public static final int accessibility_custom_action_25 = 2131361856;
        public static final int accessibility_custom_action_26 = 2131361857;
        public static final int accessibility_custom_action_27 = 2131361858;
        public static final int accessibility_custom_action_28 = 2131361859;
        public static final int accessibility_custom_action_29 = 2131361860;
        public static final int accessibility_custom_action_3 = 2131361861;
        public static final int accessibility_custom_action_30 = 2131361862;
        public static final int accessibility_custom_action_31 = 2131361863;
        public static final int accessibility_custom_action_4 = 2131361864;
        public static final int accessibility_custom_action_5 = 2131361865;
        public static final int accessibility_custom_action_6 = 2131361866;
        public static final int accessibility_custom_action_7 = 2131361867;
        public static final int accessibility_custom_action_8 = 2131361868;
        public static final int accessibility_custom_action_9 = 2131361869;
        public static final int actionDown = 2131361876;
        public static final int actionDownUp = 2131361877;
        public static final int actionUp = 2131361878;
        public static final int action_bar = 2131361879;
        public static final int action_bar_activity_content = 2131361880;
        public static final int action_bar_container = 2131361881;
        public static final int action_bar_root = 2131361882;
        public static final int action_bar_spinner = 2131361883;
        public static final int action_bar_subtitle = 2131361884;
        public static final int action_bar_title = 2131361885;
        public static final int action_container = 2131361887;
        public static final int action_context_bar = 2131361888;
        public static final int action_divider = 2131361889;
        public static final int action_image = 2131361892;
        public static final int action_menu_divider = 2131361893;
        public static final int action_menu_presenter = 2131361894;
        public static final int action_mode_bar = 2131361895;
        public static final int action_mode_bar_stub = 2131361896;
        public static final int action_mode_close_button = 2131361897;
        public static final int action_text = 2131361900;
        public static final int actions = 2131361901;
        public static final int activity_chooser_view_content = 2131361904;
        public static final int add = 2131361906;
        public static final int alertTitle = 2131361936;
        public static final int aligned = 2131361937;
        public static final int allStates = 2131361939;
        public static final int animateToEnd = 2131361946;
        public static final int animateToStart = 2131361947;
        /**
         * Declared without a value, so this is a blank final that the static initializer must
         * assign exactly once. It becomes 2131361948 there, one above animateToStart (2131361947),
         * but it is not a constant expression. It cannot appear as a switch case label or an
         * annotation element, unlike its inline neighbors.
         */
        public static final int animationView;
        public static final int antiClockwise = 2131361954;
        public static final int anticipate = 2131361955;
        public static final int arc = 2131361973;
        public static final int asConfigured = 2131361978;
        public static final int async = 2131361985;
        public static final int auto = 2131361987;
        public static final int autoComplete = 2131361988;
        public static final int autoCompleteToEnd = 2131361989;
        public static final int autoCompleteToStart = 2131361990;
        public static final int automatic = 2131361991;
        public static final int baseline = 2131362029;
        public static final int bestChoice = 2131362035;
        public static final int blocking = 2131362036;
        public static final int bold = 2131362038;
        public static final int bottom = 2131362045;
        public static final int bounce = 2131362060;
        /**
         * btnNext, btnOk, btnProcced and btn_done are blank finals holding 2131362130, 2131362132,
         * 2131362142 and 2131362177 once initialized. Each read from another class is a run-time
         * field access, and the first such access initializes ViewIds, which runs the whole static
         * block before the value is returned.
         */
        public static final int btnNext;
        public static final int btnOk;
        public static final int btnProcced;
        public static final int btn_done;
        /**
         * An inline constant between blank finals. A read of buttonPanel elsewhere is replaced by
         * the literal 2131362249 at compile time and does not initialize ViewIds. If this number
         * is edited, a caller sees the new value only after that caller is recompiled.
         */
        public static final int buttonPanel = 2131362249;
        /**
         * button_0 through button_9 receive the consecutive values 2131362265 to 2131362274 in the
         * static block, so button_n equals button_0 + n for n from 0 to 9. For example, button_7 =
         * 2131362265 + 7 = 2131362272. Nothing in the class enforces this, and changing one
         * assignment breaks the relation without any compile error.
         */
        public static final int button_0;
        public static final int button_1;
        public static final int button_2;
        public static final int button_3;
        public static final int button_4;
        public static final int button_5;
        public static final int button_6;
        public static final int button_7;
        public static final int button_8;
        public static final int button_9;
        public static final int callMeasure = 2131362295;
        public static final int cancel_button = 2131362301;
        public static final int carryVelocity = 2131362493;
        public static final int center = 2131362509;
        public static final int centerCrop = 2131362510;
        public static final int centerInside = 2131362511;
        public static final int chain = 2131362517;
        public static final int chain2 = 2131362518;
        /**
         * checkbox and checkbox1 to checkbox5 take 2131362545 to 2131362550 in order, with
         * checkboxAll directly after at 2131362551. checkboxSelectAll jumps to 2131362555. The
         * inline constant checked (2131362557) is a separate field despite the similar name, and
         * only it can serve as a case label.
         */
        public static final int checkbox;
        public static final int checkbox1;
        public static final int checkbox2;
        public static final int checkbox3;
        public static final int checkbox4;
        public static final int checkbox5;
        public static final int checkboxAll;
        public static final int checkboxSelectAll;
        public static final int checked = 2131362557;
        public static final int chronometer = 2131362561;
        public static final int circle_center = 2131362563;
        public static final int clear_text = 2131362802;
        public static final int clockwise = 2131362806;
        public static final int closest = 2131362811;
        public static final int compress = 2131362867;
        public static final int confirm_button = 2131362886;
        public static final int constraint = 2131362897;
        public static final int container = 2131363337;
        public static final int content = 2131363344;
        public static final int contentPanel = 2131363348;
        public static final int contiguous = 2131363355;
        public static final int continuousVelocity = 2131363358;
        public static final int coordinator = 2131363363;
        public static final int cos = 2131363369;
        public static final int counterclockwise = 2131363373;
        public static final int cradle = 2131363390;
        public static final int currentState = 2131363400;
        public static final int custom = 2131363401;
        public static final int customPanel = 2131363402;
        public static final int cut = 2131363405;
        public static final int date_picker_actions = 2131363555;
        public static final int decelerate = 2131363557;
        public static final int decelerateAndComplete = 2131363558;
        public static final int decor_content_parent = 2131363560;
        public static final int default_activity_button = 2131363563;
        public static final int deltaRelative = 2131363568;
        /**
         * The only blank final among the design_ entries. Its value, 2131363576, comes right
         * before design_menu_item_action_area (2131363577), yet unlike that neighbor it cannot be
         * used where Java requires a constant expression, such as a switch case label.
         */
        public static final int design_bottom_sheet;
        public static final int design_menu_item_action_area = 2131363577;
        public static final int design_menu_item_action_area_stub = 2131363578;
        public static final int design_menu_item_text = 2131363579;
        public static final int design_navigation_view = 2131363580;
        public static final int dialog_button = 2131363585;
        public static final int disjoint = 2131363593;
        public static final int dlt_btn;
        public static final int dragAnticlockwise = 2131363629;
        public static final int dragClockwise = 2131363630;
        public static final int dragDown = 2131363631;
        public static final int dragEnd = 2131363632;
        public static final int dragLeft = 2131363633;
        public static final int dragRight = 2131363634;
        public static final int dragStart = 2131363635;
        public static final int dragUp = 2131363636;
        public static final int dropdown_menu = 2131363637;
        public static final int easeIn = 2131363646;
        public static final int easeInOut = 2131363647;
        public static final int easeOut = 2131363648;
        public static final int east = 2131363649;
        public static final int edge = 2131363734;
        /**
         * edit_box1 to edit_box18 are numbered in string order. The values run edit_box1 =
         * 2131363756, then edit_box10 to edit_box18 = 2131363757 to 2131363765, then edit_box2 =
         * 2131363766 through edit_box9 = 2131363773. As a result edit_box2 is ten above edit_box1,
         * not one, so adding an index to edit_box1 lands on the wrong field; each id has to be
         * taken from its named field.
         */
        public static final int edit_box1;
        public static final int edit_box10;
        public static final int edit_box11;
        public static final int edit_box12;
        public static final int edit_box13;
        public static final int edit_box14;
        public static final int edit_box15;
        public static final int edit_box16;
        public static final int edit_box17;
        public static final int edit_box18;
        public static final int edit_box2;
        public static final int edit_box3;
        public static final int edit_box4;
        public static final int edit_box5;
        public static final int edit_box6;
        public static final int edit_box7;
        public static final int edit_box8;
        public static final int edit_box9;
        public static final int edit_query = 2131363782;
        public static final int edit_text_id = 2131363791;
        /**
         * Assigned 2131363794 in the static block, three above the inline edit_text_id
         * (2131363791). The two fields differ in spelling and value and are not interchangeable,
         * and only edit_text_id is usable as a case label.
         */
        public static final int edtAadharNo;
        public static final int elastic = 2131363804;
        public static final int embed = 2131363813;
        public static final int end = 2131363818;
        public static final int endToStart = 2131363819;
        public static final int escape = 2131363830;
        public static final int example;
        public static final int expand_activities_button = 2131363855;
        public static final int expanded_menu = 2131363866;
        public static final int fade = 2131363880;
        public static final int fill = 2131363923;
        public static final int filled = 2131363929;
        public static final int fitCenter = 2131363938;
        public static final int fitEnd = 2131363939;
        public static final int fitStart = 2131363940;
        public static final int fitXY = 2131363942;
        public static final int fixed = 2131363944;
        public static final int flip = 2131363949;
        public static final int floating = 2131363950;
        public static final int forever = 2131363968;
        public static final int fragment_container_view_tag = 2131363981;
        public static final int frost = 2131364010;
        public static final int fullscreen_header = 2131364013;
        public static final int ghost_view = 2131364022;
        public static final int ghost_view_holder = 2131364023;
        public static final int glide_custom_view_target_tag = 2131364027;
        public static final int gone = 2131364037;
        public static final int group_divider = 2131364071;
        public static final int hardware = 2131364133;
        public static final int header_title = 2131364162;
        public static final int hide_ime_id = 2131364169;
        public static final int home = 2131364174;
        public static final int honorRequest = 2131364176;
        public static final int horizontal_only = 2131364179;
        public static final int icon = 2131364196;
        public static final int icon_group = 2131364209;
        public static final int ignore = 2131364224;
        public static final int ignoreRequest = 2131364225;
        public static final int image = 2131364262;
        /**
         * Among the img-prefixed ids, imgSpeaker, img_cross, imgback, imglanguage and imgvector
         * are blank finals, while img_eye, imgcardview, imgcopy and imglogo are inline constants.
         * The prefix therefore says nothing about which kind a field is, so check for an
         * initializer before using one in a switch. The values still interleave: imgback
         * 2131364646, imgcardview 2131364647, imgcopy 2131364648, imglanguage 2131364649.
         */
        public static final int imgSpeaker;
        public static final int img_cross;
        public static final int img_eye = 2131364565;
        public static final int imgback;
        public static final int imgcardview = 2131364647;
        public static final int imgcopy = 2131364648;
        public static final int imglanguage;
        public static final int imglogo = 2131364650;
        public static final int imgvector;
        public static final int immediateStop = 2131364652;
        public static final int included = 2131364670;
        public static final int indeterminate = 2131364676;
        public static final int info = 2131364681;
        public static final int invisible = 2131364731;
        public static final int inward = 2131364737;
        public static final int italic = 2131364745;
        public static final int item_touch_helper_previous_elevation = 2131364752;
        public static final int jumpToEnd = 2131365019;
        public static final int jumpToStart = 2131365020;
        public static final int keyboard;
        public static final int labeled = 2131365091;
        public static final int layout = 2131365100;
        public static final int left = 2131365242;
        public static final int leftToRight = 2131365243;
        public static final int legacy = 2131365245;
        public static final int line1 = 2131365251;
        public static final int line3 = 2131365253;
        public static final int linear = 2131365264;
        public static final int listMode = 2131365314;
        public static final int list_item = 2131365318;
        /**
         * lnr1, lnr2, lnr6digitpin and lnr6otp are inline constants 2131365428 to 2131365431. The
         * blank finals from lnrA2 onward continue the count at 2131365432 in the static block. The
         * split between the two kinds follows no name pattern, and moving a field from one kind to
         * the other changes whether callers get a compiled-in literal or a run-time read.
         */
        public static final int lnr1 = 2131365428;
        public static final int lnr2 = 2131365429;
        public static final int lnr6digitpin = 2131365430;
        public static final int lnr6otp = 2131365431;
        public static final int lnrA2;
        public static final int lnrA2View;
        public static final int lnrAform;
        public static final int lnrAtm;
        public static final int lnrBottom;
        public static final int lnrCancel;
        /**
         * lnrCheckBox and lnrCheckBox1 to lnrCheckBox5 are consecutive from 2131365438 to
         * 2131365443, so lnrCheckBoxN equals lnrCheckBox + N for N from 1 to 5. This run has no
         * numeric link to checkbox1 to checkbox5, which start at 2131362546.
         */
        public static final int lnrCheckBox;
        public static final int lnrCheckBox1;
        public static final int lnrCheckBox2;
        public static final int lnrCheckBox3;
        public static final int lnrCheckBox4;
        public static final int lnrCheckBox5;
        public static final int lnrNo;
        public static final int lnrSave;
        public static final int lnrSteps;
        public static final int lnrWebView;
        /**
         * lnr_allow, lnr_exist, lnraadhaar, lnrcomfirmcardmpin, lnrlanguage and lnrpatnerdetails
         * are inline constants (2131365448, 2131365449, 2131365451, 2131365453, 2131365456,
         * 2131365459). They are interleaved with blank finals of the same prefix; for example,
         * lnr_set_cc_view gets 2131365450 between lnr_exist and lnraadhaar. A switch over lnr ids
         * can use only the inline ones as case labels.
         */
        public static final int lnr_allow = 2131365448;
        public static final int lnr_exist = 2131365449;
        public static final int lnr_set_cc_view;
        public static final int lnraadhaar = 2131365451;
        /**
         * lnrbottom (2131365452) and lnrBottom (2131365436) differ only in letter case. Java names
         * are case-sensitive, so these are two fields with different values, and a slip in case
         * silently selects the other id.
         */
        public static final int lnrbottom;
        public static final int lnrcomfirmcardmpin = 2131365453;
        public static final int lnrcontactless;
        public static final int lnrecom;
        public static final int lnrlanguage = 2131365456;
        public static final int lnrmain;
        public static final int lnrmpin;
        public static final int lnrpatnerdetails = 2131365459;
        public static final int lnrpin;
        public static final int lnrpos;
        public static final int lnrsetdebitcarddetails;
        public static final int lnrshow;
        public static final int lnrshowmconfirmpin;
        public static final int lnrshowmpin;
        public static final int lnrshowotp;
        public static final int lnrspinner;
        /**
         * lnrstep01 to lnrstep03 (2131365468 to 2131365470) and lnrstep1 to lnrstep4 (2131365471
         * to 2131365474) are two separate runs. lnrstep01 and lnrstep1 are different fields, three
         * apart in value.
         */
        public static final int lnrstep01;
        public static final int lnrstep02;
        public static final int lnrstep03;
        public static final int lnrstep1;
        public static final int lnrstep2;
        public static final int lnrstep3;
        public static final int lnrstep4;
        public static final int lnrtransaction_type;
        public static final int lnrviewdetailstext;
        public static final int lottie_layer_name = 2131365483;
        public static final int m3_side_sheet = 2131365494;
        public static final int marquee = 2131365523;
        public static final int masked = 2131365526;
        public static final int match_constraint = 2131365529;
        public static final int match_parent = 2131365530;
        public static final int material_clock_display = 2131365548;
        public static final int material_clock_display_and_toggle = 2131365549;
        public static final int material_clock_face = 2131365550;
        public static final int material_clock_hand = 2131365551;
        public static final int material_clock_level = 2131365552;
        public static final int material_clock_period_am_button = 2131365553;
        public static final int material_clock_period_pm_button = 2131365554;
        public static final int material_clock_period_toggle = 2131365555;
        public static final int material_hour_text_input = 2131365556;
        public static final int material_hour_tv = 2131365557;
        public static final int material_label = 2131365558;
        public static final int material_minute_text_input = 2131365559;
        public static final int material_minute_tv = 2131365560;
        public static final int material_textinput_timepicker = 2131365561;
        public static final int material_timepicker_cancel_button = 2131365562;
        public static final int material_timepicker_container = 2131365563;
        public static final int material_timepicker_mode_button = 2131365564;
        public static final int material_timepicker_ok_button = 2131365565;
        public static final int material_timepicker_view = 2131365566;
        public static final int material_value_index = 2131365568;
        public static final int matrix = 2131365569;
        public static final int message = 2131365581;
        public static final int middle = 2131365586;
        public static final int mini = 2131365588;
        public static final int month_grid = 2131365597;
        public static final int month_navigation_bar = 2131365598;
        public static final int month_navigation_fragment_toggle = 2131365599;
        public static final int month_navigation_next = 2131365600;
        public static final int month_navigation_previous = 2131365601;
        public static final int month_title = 2131365602;
        public static final int motion_base = 2131365622;
        public static final int mtrl_anchor_parent = 2131365623;
        public static final int mtrl_calendar_day_selector_frame = 2131365624;
        public static final int mtrl_calendar_days_of_week = 2131365625;
        public static final int mtrl_calendar_frame = 2131365626;
        public static final int mtrl_calendar_main_pane = 2131365627;
        public static final int mtrl_calendar_months = 2131365628;
        public static final int mtrl_calendar_selection_frame = 2131365629;
        public static final int mtrl_calendar_text_input_frame = 2131365630;
        public static final int mtrl_calendar_year_selector_frame = 2131365631;
        public static final int mtrl_card_checked_layer_id = 2131365632;
        public static final int mtrl_child_content_container = 2131365633;
        public static final int mtrl_internal_children_alpha_tag = 2131365634;
        public static final int mtrl_motion_snapshot_view = 2131365635;
        public static final int mtrl_picker_fullscreen = 2131365636;
        public static final int mtrl_picker_header = 2131365637;
        public static final int mtrl_picker_header_selection_text = 2131365638;
        public static final int mtrl_picker_header_title_and_selection = 2131365639;
        public static final int mtrl_picker_header_toggle = 2131365640;
        public static final int mtrl_picker_text_input_date = 2131365641;
        public static final int mtrl_picker_text_input_range_end = 2131365642;
        public static final int mtrl_picker_text_input_range_start = 2131365643;
        public static final int mtrl_picker_title_text = 2131365644;
        public static final int mtrl_view_tag_bottom_padding = 2131365645;
        public static final int multiply = 2131365648;
        public static final int navigation_bar_item_active_indicator_view = 2131365667;
        public static final int navigation_bar_item_icon_container = 2131365668;
        public static final int navigation_bar_item_icon_view = 2131365669;
        public static final int navigation_bar_item_labels_group = 2131365670;
        public static final int navigation_bar_item_large_label_view = 2131365671;
        public static final int navigation_bar_item_small_label_view = 2131365672;
        public static final int navigation_header_container = 2131365674;
        public static final int neverCompleteToEnd = 2131365686;
        public static final int neverCompleteToStart = 2131365687;
        public static final int noState = 2131365705;
        public static final int none = 2131365721;
        public static final int normal = 2131365722;
        public static final int north = 2131365723;
        public static final int notification_background = 2131365729;
        public static final int notification_main_column = 2131365730;
        public static final int notification_main_column_container = 2131365731;
        public static final int off = 2131365746;
        public static final int on = 2131365750;
        public static final int open_search_bar_text_view = 2131365780;
        public static final int open_search_view_background = 2131365781;
        public static final int open_search_view_clear_button = 2131365782;
        public static final int open_search_view_content_container = 2131365783;
        public static final int open_search_view_divider = 2131365784;
        public static final int open_search_view_dummy_toolbar = 2131365785;
        public static final int open_search_view_edit_text = 2131365786;
        public static final int open_search_view_header_container = 2131365787;
        public static final int open_search_view_root = 2131365788;
        public static final int open_search_view_scrim = 2131365789;
        public static final int open_search_view_search_prefix = 2131365790;
        public static final int open_search_view_status_bar_spacer = 2131365791;
        public static final int open_search_view_toolbar = 2131365792;
        public static final int open_search_view_toolbar_container = 2131365793;
        public static final int outline = 2131365814;
        public static final int outward = 2131365815;
        public static final int overshoot = 2131365817;
        public static final int packed = 2131365819;
        public static final int parallax = 2131365836;
        public static final int parent = 2131365837;
        public static final int parentPanel = 2131365861;
        public static final int parentRelative = 2131365863;
        public static final int parent_matrix = 2131365873;
        public static final int password_toggle = 2131365877;
        public static final int path = 2131365882;
        public static final int pathRelative = 2131365883;
        public static final int percent = 2131365898;
        public static final int pin = 2131365920;
        public static final int position = 2131365935;
        public static final int postLayout = 2131365936;
        public static final int pressed = 2131365940;
        public static final int progress_bar = 2131365954;
        public static final int progress_circular = 2131365956;
        public static final int progress_horizontal = 2131365957;
        public static final int radio = 2131365974;
        /**
         * Assigned 2131365976 in the static block, two above the inline radio (2131365974). Only
         * radio can serve as a switch case label, and the two are not aliases.
         */
        public static final int radioButton;
        /**
         * The five rcy-prefixed blank finals get the consecutive values 2131366012 to 2131366016
         * in their declaration order: rcyEtbConsentText, rcyaadhaarconsenttext, rcyconsenttext,
         * rcydetails, rcylanglist.
         */
        public static final int rcyEtbConsentText;
        public static final int rcyaadhaarconsenttext;
        public static final int rcyconsenttext;
        public static final int rcydetails;
        public static final int rcylanglist;
        public static final int rectangles = 2131366032;
        public static final int report_drawn = 2131366162;
        public static final int restart = 2131366172;
        public static final int reverse = 2131366178;
        public static final int reverseSawtooth = 2131366179;
        public static final int right = 2131366187;
        public static final int rightToLeft = 2131366188;
        public static final int right_icon = 2131366190;
        public static final int right_side = 2131366191;
        /**
         * rltDummy and rltLRsform (2131366198, 2131366199) come just before the inline rlt_card
         * and rlt_vertical_card (2131366200, 2131366201). rltcards (2131366204) and rltslider
         * (2131366209) are also inline, set among blank finals. The rlt prefix therefore mixes
         * both kinds, and rlt_card and rltcards are distinct fields four apart.
         */
        public static final int rltDummy;
        public static final int rltLRsform;
        public static final int rlt_card = 2131366200;
        public static final int rlt_vertical_card = 2131366201;
        public static final int rltbackground;
        public static final int rltbgmain;
        public static final int rltcards = 2131366204;
        public static final int rltenterconfirmmpin;
        public static final int rltentermpin;
        public static final int rltmain;
        public static final int rltotp;
        public static final int rltslider = 2131366209;
        public static final int rlttop;
        public static final int rlttopmpin;
        public static final int rounded = 2131366216;
        public static final int row_index_key = 2131366218;
        public static final int save_non_transition_alpha = 2131366283;
        public static final int save_overlay_view = 2131366284;
        public static final int sawtooth = 2131366287;
        public static final int scale = 2131366290;
        public static final int screen = 2131366292;
        public static final int scrollIndicatorDown = 2131366294;
        public static final int scrollIndicatorUp = 2131366295;
        public static final int scrollView = 2131366297;
        public static final int scrollable = 2131366301;
        public static final int search_badge = 2131366304;
        public static final int search_bar = 2131366305;
        public static final int search_button = 2131366306;
        public static final int search_close_btn = 2131366307;
        public static final int search_edit_frame = 2131366308;
        public static final int search_go_btn = 2131366309;
        public static final int search_mag_icon = 2131366311;
        public static final int search_plate = 2131366312;
        public static final int search_src_text = 2131366313;
        public static final int search_voice_btn = 2131366314;
        public static final int select_dialog_listview = 2131366355;
        public static final int selected = 2131366372;
        public static final int selection_type = 2131366377;
        public static final int sharedValueSet = 2131366398;
        public static final int sharedValueUnset = 2131366399;
        public static final int shortcut = 2131366458;
        public static final int sin = 2131366470;
        public static final int skipped = 2131366475;
        public static final int sldeswipetoconfirm;
        public static final int slide = 2131366477;
        public static final int snackbar_action = 2131366486;
        public static final int snackbar_text = 2131366487;
        public static final int software = 2131366493;
        public static final int south = 2131366496;
        public static final int spacer = 2131366504;
        public static final int special_effects_controller_view_tag = 2131366505;
        /**
         * spinnerBankAccount and spinnerSourceOfFund (2131366507, 2131366508) are blank finals
         * placed between the inline constants special_effects_controller_view_tag (2131366505) and
         * spline (2131366517). Reading either spinner field from outside initializes ViewIds,
         * while reading spline does not.
         */
        public static final int spinnerBankAccount;
        public static final int spinnerSourceOfFund;
        public static final int spline = 2131366517;
        public static final int split_action_bar = 2131366518;
        public static final int spread = 2131366520;
        public static final int spread_inside = 2131366521;
        public static final int spring = 2131366522;
        public static final int square = 2131366523;
        public static final int src_atop = 2131366526;
        public static final int src_in = 2131366527;
        public static final int src_over = 2131366528;
        public static final int standard = 2131366532;
        public static final int start = 2131366537;
        public static final int startHorizontal = 2131366538;
        public static final int startToEnd = 2131366539;
        public static final int startVertical = 2131366540;
        public static final int staticLayout = 2131366552;
        public static final int staticPostLayout = 2131366553;
        public static final int stop = 2131366583;
        public static final int stretch = 2131366584;
        public static final int submenuarrow = 2131366595;
        public static final int submit_area = 2131366597;
        public static final int tabMode = 2131366625;
        /**
         * The tag_ entries are inline constants from 2131366632 to 2131366645 with 2131366636
         * skipped. So tag_on_apply_window_listener is 2131366637, two above
         * tag_accessibility_pane_title (2131366635) rather than one.
         */
        public static final int tag_accessibility_actions = 2131366632;
        public static final int tag_accessibility_clickable_spans = 2131366633;
        public static final int tag_accessibility_heading = 2131366634;
        public static final int tag_accessibility_pane_title = 2131366635;
        public static final int tag_on_apply_window_listener = 2131366637;
        public static final int tag_on_receive_content_listener = 2131366638;
        public static final int tag_on_receive_content_mime_types = 2131366639;
        public static final int tag_screen_reader_focusable = 2131366640;
        public static final int tag_state_description = 2131366641;
        public static final int tag_transition_group = 2131366642;
        public static final int tag_unhandled_key_event_manager = 2131366643;
        public static final int tag_unhandled_key_listeners = 2131366644;
        public static final int tag_window_insets_animation_callback = 2131366645;
        public static final int text = 2131366671;
        public static final int text2 = 2131366673;
        public static final int textSpacerNoButtons = 2131366698;
        public static final int textSpacerNoTitle = 2131366699;
        public static final int text_input_end_icon = 2131366716;
        public static final int text_input_error_icon = 2131366717;
        public static final int text_input_start_icon = 2131366726;
        public static final int textinput_counter = 2131366733;
        public static final int textinput_error = 2131366734;
        public static final int textinput_helper_text = 2131366735;
        public static final int textinput_placeholder = 2131366736;
        public static final int textinput_prefix_text = 2131366737;
        public static final int textinput_suffix_text = 2131366738;
        public static final int time = 2131366786;
        public static final int title = 2131366793;
        public static final int titleDividerNoCustom = 2131366795;
        public static final int title_template = 2131366805;
        public static final int toast_layout_root = 2131366810;
        public static final int top = 2131366815;
        public static final int topPanel = 2131366820;
        public static final int touch_outside = 2131366833;
        public static final int transition_clip = 2131366849;
        public static final int transition_current_scene = 2131366850;
        public static final int transition_image_transform = 2131366851;
        public static final int transition_layout_save = 2131366852;
        public static final int transition_pause_alpha = 2131366853;
        public static final int transition_position = 2131366854;
        public static final int transition_scene_layoutid_cache = 2131366855;
        public static final int transition_transform = 2131366856;
        public static final int triangle = 2131366857;
        /**
         * The txt-prefixed blank finals take values from 2131367972 upward in the static block.
         * The inline constants txtChangeLAng, txtaadharnumbertittle, txtcvv, txtdata, txtlabelcvv,
         * txtlabelvalidtill, txttimer and txtvalidtill sit between them in value. So case
         * ViewIds.txtcvv compiles as a switch label while case ViewIds.txtCharges does not,
         * although the names look alike in style.
         */
        public static final int txt6digitpinerror;
        public static final int txtATMDomLimit;
        public static final int txtATMIntLimit;
        public static final int txtAcCurrency;
        /**
         * Each txt field ending in A2 has a value exactly one above its base name, for example
         * txtAcCurrency 2131367975 and txtAcCurrencyA2 2131367976, or txtSwiftCode 2131368050 and
         * txtSwiftCodeA2 2131368051. The relation exists only in the literals assigned in the
         * static block, so editing one side of a pair breaks it silently.
         */
        public static final int txtAcCurrencyA2;
        public static final int txtAcNumber;
        public static final int txtAcNumberA2;
        public static final int txtAddress;
        public static final int txtAddressA2;
        public static final int txtAmountDebited;
        public static final int txtAmountDebitedA2;
        public static final int txtAmountINR;
        public static final int txtAmountINRA2;
        public static final int txtAtmIntFlag;
        public static final int txtAtmIntTxn;
        public static final int txtBankAddress;
        public static final int txtBankAddressA2;
        public static final int txtBankName;
        public static final int txtBankNameA2;
        public static final int txtBudgetFlag;
        /**
         * Spelled with capital L and A exactly as shown. It is an inline constant (2131367992)
         * between the blank finals txtBudgetFlag (2131367991) and txtCharges (2131367993). A
         * caller compiled against it keeps 2131367992 even if this number is edited, until that
         * caller is rebuilt.
         */
        public static final int txtChangeLAng = 2131367992;
        public static final int txtCharges;
        public static final int txtChargesA2;
        public static final int txtCheck1;
        public static final int txtCheck2;
        public static final int txtCheck3;
        public static final int txtCheck4;
        public static final int txtCheck5;
        public static final int txtContactIntFlag;
        public static final int txtContactIntTxn;
        public static final int txtContactNumber;
        public static final int txtContactNumberA2;
        public static final int txtContactlessDomLimit;
        public static final int txtContactlessIntLimit;
        public static final int txtContains;
        public static final int txtCountry;
        public static final int txtCountryA2;
        public static final int txtCountryService;
        public static final int txtCustId;
        public static final int txtCustIdA2;
        public static final int txtCustomerHeader;
        public static final int txtCustomerHeaderA2;
        /**
         * Each txtDom…Flag is immediately followed by its txtDom…Txn: txtDomAtmFlag 2131368014 and
         * txtDomAtmTxn 2131368015, and likewise for Contact, Ecom and Pos, up to txtDomPosTxn
         * 2131368021. The Int fields do not all pair this way: txtEcomIntLimit (2131368024) sits
         * between txtEcomIntFlag (2131368023) and txtEcomIntTxn (2131368025).
         */
        public static final int txtDomAtmFlag;
        public static final int txtDomAtmTxn;
        public static final int txtDomContactFlag;
        public static final int txtDomContactTxn;
        public static final int txtDomEcomFlag;
        public static final int txtDomEcomTxn;
        public static final int txtDomPosFlag;
        public static final int txtDomPosTxn;
        public static final int txtEcomDomLimit;
        public static final int txtEcomIntFlag;
        public static final int txtEcomIntLimit;
        public static final int txtEcomIntTxn;
        public static final int txtEmailId;
        public static final int txtEmailIdA2;
        public static final int txtFCY;
        public static final int txtFCYA2;
        /**
         * txtFYC (2131368031) and txtFCY (2131368029) are separate fields with different values,
         * as are their A2 forms. The names differ only in letter order, so a transposed name still
         * compiles and quietly picks the other id.
         */
        public static final int txtFYC;
        public static final int txtFYCA2;
        public static final int txtHeaderText;
        /**
         * txtHeaderTittile (2131368034) and txtHeaderTittle (2131368035) are two fields one apart,
         * next to txtHeaderText (2131368033) and the lowercase txtheader (2131368073). Each
         * spelling names a distinct id.
         */
        public static final int txtHeaderTittile;
        public static final int txtHeaderTittle;
        public static final int txtIFSCNumber;
        public static final int txtName;
        public static final int txtNameA2;
        public static final int txtPan;
        public static final int txtPanA2;
        public static final int txtPosDomLimit;
        public static final int txtPosIntFlag;
        public static final int txtPosIntLimit;
        public static final int txtPosIntTxn;
        public static final int txtPurposeAndDescription;
        public static final int txtSelectAll;
        public static final int txtSources;
        public static final int txtSrNo;
        public static final int txtSrNoA2;
        public static final int txtSwiftCode;
        public static final int txtSwiftCodeA2;
        public static final int txtTime;
        public static final int txtaadharnumbertittle = 2131368053;
        /**
         * txtaccountNumber (2131368054), txtacno (2131368055) and txtAcNumber (2131367977) are
         * three separate ids, and none is an alias of another.
         */
        public static final int txtaccountNumber;
        public static final int txtacno;
        public static final int txtattempts;
        public static final int txtbeneAddress;
        public static final int txtbeneAddressA2;
        public static final int txtbeneNumber;
        public static final int txtbeneNumberA2;
        public static final int txtbeneficaryName;
        public static final int txtbeneficaryNameA2;
        public static final int txtcancel;
        public static final int txtcardnumber;
        public static final int txtconfirm6digitpinerror;
        /**
         * txtconsent and txtconsent1 to txtconsent3 run consecutively from 2131368066 to
         * 2131368069, and the inline txtcvv (2131368070) follows immediately. So txtconsent3 + 1
         * equals txtcvv, and an index-based step past txtconsent3 reaches that other field.
         */
        public static final int txtconsent;
        public static final int txtconsent1;
        public static final int txtconsent2;
        public static final int txtconsent3;
        public static final int txtcvv = 2131368070;
        public static final int txtdata = 2131368071;
        public static final int txtenter6digit;
        public static final int txtheader;
        public static final int txtifsc;
        public static final int txtinternationalFlag;
        public static final int txtlabelcvv = 2131368076;
        public static final int txtlabelvalidtill = 2131368077;
        public static final int txtlangname;
        public static final int txtlanguage;
        /**
         * txtname (2131368080) and txtName (2131368037) differ only in case and are distinct
         * fields, as are txtNameA2 (2131368038) and verticaltxtName (2131369270).
         */
        public static final int txtname;
        public static final int txtresend;
        public static final int txtshow;
        public static final int txttimer = 2131368083;
        /**
         * txttitle1 to txttitle3 take 2131368084 to 2131368086, and txttittle, with the doubled t,
         * takes 2131368087. The doubled-t field is a separate name and not a fourth member of the
         * numbered run.
         */
        public static final int txttitle1;
        public static final int txttitle2;
        public static final int txttitle3;
        public static final int txttittle;
        public static final int txttop;
        public static final int txttranslatedlangname;
        public static final int txttxnType;
        public static final int txtvalidtill = 2131368091;
        public static final int txtvalue;
        /**
         * unchecked (2131369220) is an inline constant far above checked (2131362557). The two
         * values have no arithmetic link, so neither can be derived from the other.
         */
        public static final int unchecked = 2131369220;
        public static final int uniform = 2131369221;
        public static final int unlabeled = 2131369223;
        public static final int up = 2131369224;
        public static final int verticalProgressBar = 2131369264;
        public static final int vertical_only = 2131369266;
        /**
         * The entries from verticalimg_eye through verticaltxtvalidtill are inline constants
         * running 2131369267 to 2131369276. They echo by name img_eye, imgcardview, imgcopy,
         * txtName, txtcardnumber, txtcvv, txtlabelcvv, txtlabelvalidtill and txtvalidtill, but
         * with unrelated values: txtcvv is 2131368070, while verticaltxtcvv is 2131369272.
         */
        public static final int verticalimg_eye = 2131369267;
        public static final int verticalimgcardview = 2131369268;
        public static final int verticalimgcopy = 2131369269;
        public static final int verticaltxtName = 2131369270;
        public static final int verticaltxtcardnumber = 2131369271;
        public static final int verticaltxtcvv = 2131369272;
        public static final int verticaltxtlabelcvv = 2131369273;
        public static final int verticaltxtlabelvalidtill = 2131369274;
        public static final int verticaltxtload = 2131369275;
        public static final int verticaltxtvalidtill = 2131369276;
        /**
         * view, viewAtm, viewcontact, viewecom and viewpos are blank finals (2131369283,
         * 2131369293, 2131369461, 2131369462, 2131369465). The inline view_ entries listed among
         * them have values that fall between viewAtm and viewcontact, so here the listing order
         * and the value order disagree.
         */
        public static final int view;
        public static final int viewAtm;
        public static final int viewcontact;
        public static final int viewecom;
        public static final int view_offset_helper = 2131369429;
        public static final int view_transition = 2131369456;
        public static final int view_tree_lifecycle_owner = 2131369457;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131369458;
        public static final int view_tree_saved_state_registry_owner = 2131369459;
        public static final int view_tree_view_model_store_owner = 2131369460;
        public static final int viewpos;
        public static final int visible = 2131369466;
        public static final int visible_removing_fragment_view_tag = 2131369467;
        public static final int webView;
        public static final int west = 2131369486;
        public static final int with_icon = 2131369494;
        public static final int withinBounds = 2131369497;
        public static final int wrap = 2131369499;
        public static final int wrap_content = 2131369500;
        public static final int wrap_content_constrained = 2131369501;
        /**
         * x_right, at 2131369508, is the largest value in the table, which leaves 16114139 below
         * Integer.MAX_VALUE (2147483647). An int literal above that limit does not compile, so any
         * new entry must stay within it.
         */
        public static final int x_left = 2131369507;
        public static final int x_right = 2131369508;

        // Assigned here rather than inline, so these ids are not compile-time constants.
        static {
                // The block runs once, when ViewIds is first initialized, and assigns every blank
                // final declared above. Java's definite-assignment check rejects the class if any
                // of them is left unassigned or assigned twice, so a new field without an
                // initializer needs a matching line here. No assignment reads another field, so
                // the order of lines inside the block does not change any value.
                animationView = 2131361948;
                btnNext = 2131362130;
                btnOk = 2131362132;
                btnProcced = 2131362142;
                btn_done = 2131362177;
                button_0 = 2131362265;
                button_1 = 2131362266;
                button_2 = 2131362267;
                button_3 = 2131362268;
                button_4 = 2131362269;
                button_5 = 2131362270;
                button_6 = 2131362271;
                button_7 = 2131362272;
                button_8 = 2131362273;
                button_9 = 2131362274;
                checkbox = 2131362545;
                checkbox1 = 2131362546;
                checkbox2 = 2131362547;
                checkbox3 = 2131362548;
                checkbox4 = 2131362549;
                checkbox5 = 2131362550;
                checkboxAll = 2131362551;
                checkboxSelectAll = 2131362555;
                design_bottom_sheet = 2131363576;
                dlt_btn = 2131363623;
                // These literals are what give edit_box10 a lower number than edit_box2.
                // Reordering these lines changes nothing; only changing the numbers does.
                edit_box1 = 2131363756;
                edit_box10 = 2131363757;
                edit_box11 = 2131363758;
                edit_box12 = 2131363759;
                edit_box13 = 2131363760;
                edit_box14 = 2131363761;
                edit_box15 = 2131363762;
                edit_box16 = 2131363763;
                edit_box17 = 2131363764;
                edit_box18 = 2131363765;
                edit_box2 = 2131363766;
                edit_box3 = 2131363767;
                edit_box4 = 2131363768;
                edit_box5 = 2131363769;
                edit_box6 = 2131363770;
                edit_box7 = 2131363771;
                edit_box8 = 2131363772;
                edit_box9 = 2131363773;
                edtAadharNo = 2131363794;
                example = 2131363844;
                imgSpeaker = 2131364511;
                img_cross = 2131364554;
                imgback = 2131364646;
                imglanguage = 2131364649;
                imgvector = 2131364651;
                keyboard = 2131365022;
                lnrA2 = 2131365432;
                lnrA2View = 2131365433;
                lnrAform = 2131365434;
                lnrAtm = 2131365435;
                lnrBottom = 2131365436;
                lnrCancel = 2131365437;
                lnrCheckBox = 2131365438;
                lnrCheckBox1 = 2131365439;
                lnrCheckBox2 = 2131365440;
                lnrCheckBox3 = 2131365441;
                lnrCheckBox4 = 2131365442;
                lnrCheckBox5 = 2131365443;
                lnrNo = 2131365444;
                lnrSave = 2131365445;
                lnrSteps = 2131365446;
                lnrWebView = 2131365447;
                lnr_set_cc_view = 2131365450;
                lnrbottom = 2131365452;
                lnrcontactless = 2131365454;
                lnrecom = 2131365455;
                lnrmain = 2131365457;
                lnrmpin = 2131365458;
                lnrpin = 2131365460;
                lnrpos = 2131365461;
                lnrsetdebitcarddetails = 2131365462;
                lnrshow = 2131365463;
                lnrshowmconfirmpin = 2131365464;
                lnrshowmpin = 2131365465;
                lnrshowotp = 2131365466;
                lnrspinner = 2131365467;
                lnrstep01 = 2131365468;
                lnrstep02 = 2131365469;
                lnrstep03 = 2131365470;
                lnrstep1 = 2131365471;
                lnrstep2 = 2131365472;
                lnrstep3 = 2131365473;
                lnrstep4 = 2131365474;
                lnrtransaction_type = 2131365475;
                lnrviewdetailstext = 2131365476;
                radioButton = 2131365976;
                rcyEtbConsentText = 2131366012;
                rcyaadhaarconsenttext = 2131366013;
                rcyconsenttext = 2131366014;
                rcydetails = 2131366015;
                rcylanglist = 2131366016;
                rltDummy = 2131366198;
                rltLRsform = 2131366199;
                rltbackground = 2131366202;
                rltbgmain = 2131366203;
                rltenterconfirmmpin = 2131366205;
                rltentermpin = 2131366206;
                rltmain = 2131366207;
                rltotp = 2131366208;
                rlttop = 2131366210;
                rlttopmpin = 2131366211;
                sldeswipetoconfirm = 2131366476;
                spinnerBankAccount = 2131366507;
                spinnerSourceOfFund = 2131366508;
                // From here the txt values climb one at a time, except where an inline constant
                // declared above already holds the number. For example, 2131367992 is skipped
                // between txtBudgetFlag and txtCharges because txtChangeLAng has it, while
                // 2131368028, skipped between txtEmailIdA2 and txtFCY, belongs to no field in this
                // class.
                txt6digitpinerror = 2131367972;
                txtATMDomLimit = 2131367973;
                txtATMIntLimit = 2131367974;
                txtAcCurrency = 2131367975;
                txtAcCurrencyA2 = 2131367976;
                txtAcNumber = 2131367977;
                txtAcNumberA2 = 2131367978;
                txtAddress = 2131367979;
                txtAddressA2 = 2131367980;
                txtAmountDebited = 2131367981;
                txtAmountDebitedA2 = 2131367982;
                txtAmountINR = 2131367983;
                txtAmountINRA2 = 2131367984;
                txtAtmIntFlag = 2131367985;
                txtAtmIntTxn = 2131367986;
                txtBankAddress = 2131367987;
                txtBankAddressA2 = 2131367988;
                txtBankName = 2131367989;
                txtBankNameA2 = 2131367990;
                txtBudgetFlag = 2131367991;
                txtCharges = 2131367993;
                txtChargesA2 = 2131367994;
                txtCheck1 = 2131367995;
                txtCheck2 = 2131367996;
                txtCheck3 = 2131367997;
                txtCheck4 = 2131367998;
                txtCheck5 = 2131367999;
                txtContactIntFlag = 2131368000;
                txtContactIntTxn = 2131368001;
                txtContactNumber = 2131368002;
                txtContactNumberA2 = 2131368003;
                txtContactlessDomLimit = 2131368004;
                txtContactlessIntLimit = 2131368005;
                txtContains = 2131368006;
                txtCountry = 2131368007;
                txtCountryA2 = 2131368008;
                txtCountryService = 2131368009;
                txtCustId = 2131368010;
                txtCustIdA2 = 2131368011;
                txtCustomerHeader = 2131368012;
                txtCustomerHeaderA2 = 2131368013;
                txtDomAtmFlag = 2131368014;
                txtDomAtmTxn = 2131368015;
                txtDomContactFlag = 2131368016;
                txtDomContactTxn = 2131368017;
                txtDomEcomFlag = 2131368018;
                txtDomEcomTxn = 2131368019;
                txtDomPosFlag = 2131368020;
                txtDomPosTxn = 2131368021;
                txtEcomDomLimit = 2131368022;
                txtEcomIntFlag = 2131368023;
                txtEcomIntLimit = 2131368024;
                txtEcomIntTxn = 2131368025;
                txtEmailId = 2131368026;
                txtEmailIdA2 = 2131368027;
                txtFCY = 2131368029;
                txtFCYA2 = 2131368030;
                txtFYC = 2131368031;
                txtFYCA2 = 2131368032;
                txtHeaderText = 2131368033;
                txtHeaderTittile = 2131368034;
                txtHeaderTittle = 2131368035;
                txtIFSCNumber = 2131368036;
                txtName = 2131368037;
                txtNameA2 = 2131368038;
                txtPan = 2131368039;
                txtPanA2 = 2131368040;
                txtPosDomLimit = 2131368041;
                txtPosIntFlag = 2131368042;
                txtPosIntLimit = 2131368043;
                txtPosIntTxn = 2131368044;
                txtPurposeAndDescription = 2131368045;
                txtSelectAll = 2131368046;
                txtSources = 2131368047;
                txtSrNo = 2131368048;
                txtSrNoA2 = 2131368049;
                txtSwiftCode = 2131368050;
                txtSwiftCodeA2 = 2131368051;
                txtTime = 2131368052;
                txtaccountNumber = 2131368054;
                txtacno = 2131368055;
                txtattempts = 2131368056;
                txtbeneAddress = 2131368057;
                txtbeneAddressA2 = 2131368058;
                txtbeneNumber = 2131368059;
                txtbeneNumberA2 = 2131368060;
                txtbeneficaryName = 2131368061;
                txtbeneficaryNameA2 = 2131368062;
                txtcancel = 2131368063;
                txtcardnumber = 2131368064;
                txtconfirm6digitpinerror = 2131368065;
                txtconsent = 2131368066;
                txtconsent1 = 2131368067;
                txtconsent2 = 2131368068;
                txtconsent3 = 2131368069;
                txtenter6digit = 2131368072;
                txtheader = 2131368073;
                txtifsc = 2131368074;
                txtinternationalFlag = 2131368075;
                txtlangname = 2131368078;
                txtlanguage = 2131368079;
                txtname = 2131368080;
                txtresend = 2131368081;
                txtshow = 2131368082;
                txttitle1 = 2131368084;
                txttitle2 = 2131368085;
                txttitle3 = 2131368086;
                txttittle = 2131368087;
                txttop = 2131368088;
                txttranslatedlangname = 2131368089;
                txttxnType = 2131368090;
                txtvalue = 2131368092;
                view = 2131369283;
                viewAtm = 2131369293;
                viewcontact = 2131369461;
                viewecom = 2131369462;
                viewpos = 2131369465;
                // The last assignment. Once the block completes, every field in the class holds
                // its final value, and nothing here writes to any of them again.
                webView = 2131369479;
        }

        /**
         * The constructor does nothing and the class has no instance fields, so an instance
         * carries no state. Calling new ViewIds() initializes the class first, which runs the
         * static block, and the fields are reachable through the class name whether or not an
         * instance exists.
         */
        public ViewIds() {
        }
}
