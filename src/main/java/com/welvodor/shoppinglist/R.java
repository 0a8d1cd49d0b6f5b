package com.welvodor.shoppinglist;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130771998;
        public static final int fade_out = 2130771999;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034166;
        public static final int black2 = 2131034167;
        public static final int blue_end = 2131034168;
        public static final int blue_start = 2131034169;
        public static final int colorAccent = 2131034188;
        public static final int colorControlActivated = 2131034189;
        public static final int colorPrimary = 2131034190;
        public static final int colorPrimaryDark = 2131034191;
        public static final int green_end = 2131034249;
        public static final int green_start = 2131034250;
        public static final int ic_launcher_background = 2131034253;
        public static final int loginPageBackgroundColor = 2131034254;
        public static final int productGridBackgroundColor = 2131034919;
        public static final int textColorPrimary = 2131034932;
        public static final int toolbarIconColor = 2131034933;
        public static final int white = 2131034936;
        public static final int white_f2 = 2131034937;
        public static final int white_trans = 2131034938;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131100398;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int blue_border = 2131165368;
        public static final int blue_gradient = 2131165369;
        public static final int border = 2131165370;
        public static final int circle = 2131165379;
        public static final int green_border = 2131165406;
        public static final int green_gradient = 2131165407;
        public static final int ic_arrow_back_black_24dp = 2131165409;
        public static final int ic_close = 2131165418;
        public static final int ic_launcher = 2131165420;
        public static final int ic_launcher_background = 2131165421;
        public static final int ic_launcher_foreground = 2131165422;
        public static final int ic_launcher_rounded = 2131165423;
        public static final int ic_luncher = 2131165424;
        public static final int ic_plus = 2131165432;
        public static final int menu_blank = 2131165456;
        public static final int menu_btn_pressed = 2131165457;
        public static final int menu_copy = 2131165458;
        public static final int menu_edit = 2131165459;
        public static final int menu_email = 2131165460;
        public static final int menu_export = 2131165461;
        public static final int menu_image = 2131165462;
        public static final int menu_import = 2131165463;
        public static final int menu_more_app = 2131165464;
        public static final int menu_normal = 2131165465;
        public static final int menu_press = 2131165466;
        public static final int menu_privacy = 2131165467;
        public static final int menu_remove = 2131165468;
        public static final int menu_settings = 2131165469;
        public static final int menu_share = 2131165470;
        public static final int red_border = 2131165522;
        public static final int splash_eng = 2131165523;
        public static final int white = 2131165527;

        private drawable() {
        }
    }

    public static final class font {
        public static final int pyidaungsu = 2131230720;
        public static final int zawgyi = 2131230721;

        private font() {
        }
    }

    public static final class id {
        public static final int LLNote = 2131296261;
        public static final int banner_container = 2131296373;
        public static final int btnAddNote = 2131296394;
        public static final int btnAfterBuy = 2131296395;
        public static final int btnBeforeBuy = 2131296396;
        public static final int btnCancel = 2131296397;
        public static final int btnLogin = 2131296398;
        public static final int btnLogout = 2131296399;
        public static final int btn_save = 2131296400;
        public static final int btn_share = 2131296401;
        public static final int buttonAddSample = 2131296402;
        public static final int buttonCheckUpdate = 2131296403;
        public static final int cardAddNote = 2131296408;
        public static final int cardLogin = 2131296409;
        public static final int cardLogo = 2131296410;
        public static final int checkboxItemPrice = 2131296421;
        public static final int coordinator_layout = 2131296440;
        public static final int editText = 2131296484;
        public static final int edit_password = 2131296485;
        public static final int edtNote = 2131296488;
        public static final int edtPassword = 2131296489;
        public static final int edtUserName = 2131296490;
        public static final int export_progress = 2131296502;
        public static final int export_title = 2131296503;
        public static final int fab = 2131296504;
        public static final int fontSizeRadioGroup = 2131296518;
        public static final int fontSizeTitle = 2131296519;
        public static final int imageView1 = 2131296552;
        public static final int imgBack = 2131296554;
        public static final int imgDelete = 2131296555;
        public static final int inputLayout = 2131296560;
        public static final int itemPriceTitle = 2131296567;
        public static final int languageRadioGroup = 2131296572;
        public static final int languageTitle = 2131296573;
        public static final int llHeader = 2131296585;
        public static final int llHeader2 = 2131296586;
        public static final int myCardView = 2131296650;
        public static final int mytitle = 2131296651;
        public static final int mytitle2 = 2131296652;
        public static final int password_title = 2131296702;
        public static final int radioEnglish = 2131296716;
        public static final int radioFont14 = 2131296717;
        public static final int radioFont16 = 2131296718;
        public static final int radioFont18 = 2131296719;
        public static final int radioFont20 = 2131296720;
        public static final int radioMyanmar = 2131296721;
        public static final int recyclerViewNote = 2131296724;
        public static final int title = 2131296832;
        public static final int tvDate = 2131296850;
        public static final int tvNote = 2131296851;
        public static final int tvTitle = 2131296852;
        public static final int tv_price = 2131296853;
        public static final int tv_state = 2131296854;
        public static final int txt_version = 2131296855;
        public static final int updateAppTitle = 2131296860;
        public static final int viewForeground = 2131296864;
        public static final int viewIndicator = 2131296865;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_home = 2131492892;
        public static final int activity_login = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_splash = 2131492895;
        public static final int custom_dialog_layout = 2131492902;
        public static final int home_activity_item_layout = 2131492919;
        public static final int home_list_activity_adapter_item = 2131492920;
        public static final int main_activity_1 = 2131492928;
        public static final int menulistitems = 2131492961;
        public static final int new_list_activity = 2131492994;
        public static final int notes = 2131492995;
        public static final int selector_items = 2131493006;
        public static final int settings_activity = 2131493007;
        public static final int un_zip_job_activity = 2131493009;
        public static final int zip_job_activity = 2131493010;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon = 2131689472;
        public static final int splash = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ad_background_color = 2131886107;
        public static final int app_id = 2131886109;
        public static final int app_name = 2131886110;
        public static final int banner_ad_unit_id = 2131886123;
        public static final int eng_btn_msg_2 = 2131886160;
        public static final int eng_btn_msg_3 = 2131886161;
        public static final int eng_enter_title = 2131886162;
        public static final int eng_make_image_list = 2131886163;
        public static final int eng_password_suggest = 2131886164;
        public static final int eng_password_suggest_a = 2131886165;
        public static final int eng_price_msg_1 = 2131886166;
        public static final int eng_state_1 = 2131886167;
        public static final int eng_state_2 = 2131886168;
        public static final int eng_state_3 = 2131886169;
        public static final int eng_state_4 = 2131886170;
        public static final int eng_state_5 = 2131886171;
        public static final int eng_to_do_a11 = 2131886172;
        public static final int inter_ad_unit_id = 2131886183;
        public static final int menu_1 = 2131886223;
        public static final int menu_10 = 2131886224;
        public static final int menu_2 = 2131886225;
        public static final int menu_3 = 2131886226;
        public static final int menu_4 = 2131886227;
        public static final int menu_5 = 2131886228;
        public static final int menu_6 = 2131886229;
        public static final int menu_9 = 2131886230;
        public static final int menu_b1 = 2131886231;
        public static final int menu_b2 = 2131886232;
        public static final int menu_b3 = 2131886233;
        public static final int menu_b4 = 2131886234;
        public static final int menu_b5 = 2131886235;
        public static final int menu_b6 = 2131886236;
        public static final int menu_b7 = 2131886237;
        public static final int menu_b8 = 2131886238;
        public static final int zma_btn_msg_1 = 2131886313;
        public static final int zma_btn_msg_2 = 2131886314;
        public static final int zma_btn_msg_3 = 2131886315;
        public static final int zma_enter_title = 2131886316;
        public static final int zma_enter_title_2 = 2131886317;
        public static final int zma_enter_title_3 = 2131886318;
        public static final int zma_enter_title_4 = 2131886319;
        public static final int zma_enter_title_5 = 2131886320;
        public static final int zma_general_item = 2131886321;
        public static final int zma_menu_a1 = 2131886322;
        public static final int zma_menu_a2 = 2131886323;
        public static final int zma_menu_a3 = 2131886324;
        public static final int zma_menu_a4 = 2131886325;
        public static final int zma_menu_a5 = 2131886326;
        public static final int zma_menu_a6 = 2131886327;
        public static final int zma_menu_a7 = 2131886328;
        public static final int zma_menu_a8 = 2131886329;
        public static final int zma_menu_a9 = 2131886330;
        public static final int zma_menu_c1 = 2131886331;
        public static final int zma_menu_c2 = 2131886332;
        public static final int zma_menu_c3 = 2131886333;
        public static final int zma_menu_c4 = 2131886334;
        public static final int zma_menu_c5 = 2131886335;
        public static final int zma_menu_c6 = 2131886336;
        public static final int zma_msg_1 = 2131886337;
        public static final int zma_msg_2 = 2131886338;
        public static final int zma_not_remove = 2131886339;
        public static final int zma_ok_word = 2131886340;
        public static final int zma_price_msg_1 = 2131886341;
        public static final int zma_price_msg_2 = 2131886342;
        public static final int zma_remove = 2131886343;
        public static final int zma_state_1 = 2131886344;
        public static final int zma_state_2 = 2131886345;
        public static final int zma_state_3 = 2131886346;
        public static final int zma_state_4 = 2131886347;
        public static final int zma_state_5 = 2131886348;
        public static final int zma_to_do_a11 = 2131886349;
        public static final int zuni_app_name = 2131886350;
        public static final int zuni_btn_msg_1 = 2131886351;
        public static final int zuni_btn_msg_2 = 2131886352;
        public static final int zuni_btn_msg_3 = 2131886353;
        public static final int zuni_enter_title = 2131886354;
        public static final int zuni_enter_title_2 = 2131886355;
        public static final int zuni_enter_title_3 = 2131886356;
        public static final int zuni_enter_title_4 = 2131886357;
        public static final int zuni_enter_title_5 = 2131886358;
        public static final int zuni_general_item = 2131886359;
        public static final int zuni_make_image_list = 2131886360;
        public static final int zuni_menu_a1 = 2131886361;
        public static final int zuni_menu_a10 = 2131886362;
        public static final int zuni_menu_a2 = 2131886363;
        public static final int zuni_menu_a3 = 2131886364;
        public static final int zuni_menu_a4 = 2131886365;
        public static final int zuni_menu_a5 = 2131886366;
        public static final int zuni_menu_a6 = 2131886367;
        public static final int zuni_menu_a7 = 2131886368;
        public static final int zuni_menu_a8 = 2131886369;
        public static final int zuni_menu_a9 = 2131886370;
        public static final int zuni_menu_c1 = 2131886371;
        public static final int zuni_menu_c2 = 2131886372;
        public static final int zuni_menu_c3 = 2131886373;
        public static final int zuni_menu_c4 = 2131886374;
        public static final int zuni_menu_c5 = 2131886375;
        public static final int zuni_menu_c6 = 2131886376;
        public static final int zuni_msg_1 = 2131886377;
        public static final int zuni_msg_2 = 2131886378;
        public static final int zuni_not_remove = 2131886379;
        public static final int zuni_ok_word = 2131886380;
        public static final int zuni_password_suggest = 2131886381;
        public static final int zuni_password_suggest_a = 2131886382;
        public static final int zuni_price_msg_1 = 2131886383;
        public static final int zuni_price_msg_2 = 2131886384;
        public static final int zuni_remove = 2131886385;
        public static final int zuni_state_1 = 2131886386;
        public static final int zuni_state_2 = 2131886387;
        public static final int zuni_state_3 = 2131886388;
        public static final int zuni_state_4 = 2131886389;
        public static final int zuni_state_5 = 2131886390;
        public static final int zuni_to_do_a11 = 2131886391;

        private string() {
        }
    }

    public static final class style {
        public static final int AppThemeDemo = 2131951627;
        public static final int AppThemeNoActionBar = 2131951628;
        public static final int BlankTheme = 2131951905;
        public static final int LoginTheme = 2131951910;
        public static final int MainTheme = 2131951911;
        public static final int PrimaryButton = 2131951946;
        public static final int PrimaryFlatButton = 2131951947;
        public static final int SplashTheme = 2131952028;
        public static final int SplashThemeEng = 2131952029;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132082688;

        private xml() {
        }
    }

    private R() {
    }
}
