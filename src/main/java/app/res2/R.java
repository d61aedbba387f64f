package app.res2;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml (styleables
 * come from the generated R).
 */
public final class R {
    public static final class IdResIds {
        public static int permission_description = 2131558849;
        public static int rss_item = 2131558850;
        public static int scene_widget_item = 2131558851;
        public static int slide_view = 2131558852;
    }

    public static final class RawResIds {
        public static int background = 2131100472;
        public static int power_indicator_mid = 2131100473;
    }

    public static final class ResourceIds {
        public static int backButton = 2131362861;
        public static int bottomGuide = 2131362862;
        public static int cameraView = 2131362863;
        public static int contentLayout = 2131362864;
        public static int controlsGroup = 2131362865;
        public static int date = 2131362866;
        public static int description_text = 2131362867;
        public static int durationText = 2131362868;
        public static int footerText = 2131362869;
        public static int fullscreenButton = 2131362870;
        public static int graphImage = 2131362871;
        public static int graphLayout = 2131362872;
        public static int graphScrollView = 2131362873;
        public static int graphText = 2131362874;
        public static int headerImage = 2131362875;
        public static int headerLayout = 2131362876;
        public static int headerText = 2131362877;
        public static int histoGraphView = 2131362878;
        public static int middleGuide = 2131362879;
        public static int playButton = 2131362880;
        public static int powerButton = 2131362881;
        public static int progress = 2131362882;
        public static int refreshButton = 2131362883;
        public static int scene_image = 2131362884;
        public static int scene_name = 2131362885;
        public static int scenesActionList = 2131362886;
        public static int scenesEmptyText = 2131362887;
        public static int scenesIconView = 2131362888;
        public static int scenesSceneList = 2131362889;
        public static int scenesTitleText = 2131362890;
        public static int secondHeaderImage = 2131362891;
        public static int slide_dots = 2131362892;
        public static int slide_pager = 2131362893;
        public static int slide_title = 2131362894;
        public static int statusGroup = 2131362895;
        public static int statusText = 2131362896;
        public static int subtitleText = 2131362897;
        public static int thirdHeaderImage = 2131362898;
        public static int thumbnailFour = 2131362899;
        public static int thumbnailOne = 2131362900;
        public static int thumbnailThree = 2131362901;
        public static int thumbnailTwo = 2131362902;
        public static int timeText = 2131362903;
        public static int title = 2131362858;
        public static int titleText = 2131362904;
        public static int topGuide = 2131362905;
        public static int web_view = 2131362906;
    }

    public static final class ResourceIdsA {
        public static int scene_icon_size = 2131166150;
        public static int scene_icon_spacing = 2131166151;
    }

    public static final class StringResIds {
        public static int grid_column_count = 2131427402;
    }

    public static final class StringValueIds {
        public static int ok = 2131886606;
        public static int scene_icon_picker_title = 2131886607;
    }

    public static final class StyleableIndexIds {
        public static int[] PowerButton = ch.dalranex.esmartlive.R.styleable.PowerButton;
        public static int PowerButton_nodeId = ch.dalranex.esmartlive.R.styleable.PowerButton_nodeId;
        public static int PowerButton_size = ch.dalranex.esmartlive.R.styleable.PowerButton_size;
        public static int[] SquareImageView = ch.dalranex.esmartlive.R.styleable.SquareImageView;
        public static int SquareImageView_scaleMode = ch.dalranex.esmartlive.R.styleable.SquareImageView_scaleMode;
    }

    public static final class dimen {
        public static int tab_margin_default = 2131166152;
        public static int tab_margin_small = 2131166153;
    }

    public static final class drawable {
        public static int tab_background_fifth = 2131231540;
        public static int tab_background_first = 2131231541;
        public static int tab_background_fourth = 2131231542;
        public static int tab_background_second = 2131231543;
        public static int tab_background_third = 2131231544;
    }

    public static final class id {
        public static int frag_WebpagesFragment2 = 2131362907;
        public static int frag_cockpit = 2131362908;
        public static int frag_cockpit_objective = 2131362909;
        public static int frag_home = 2131362910;
        public static int histoGraphView = 2131362878;
        public static int home_detail_frame = 2131362911;
        public static int homefragment_main_layout = 2131362912;
        public static int mini_plot = 2131362913;
        public static int powerButton = 2131362881;
        public static int power_button = 2131362914;
        public static int spinnerComparison = 2131362915;
        public static int spinnerPeriod = 2131362916;
        public static int spinnerType = 2131362917;
        public static int splash_message = 2131362918;
        public static int tab_fifth = 2131362919;
        public static int tab_first = 2131362920;
        public static int tab_fourth = 2131362921;
        public static int tab_second = 2131362922;
        public static int tab_third = 2131362923;
        public static int temperature_button = 2131362924;
        public static int webpage_image_first = 2131362925;
        public static int webpage_image_fourth = 2131362926;
        public static int webpage_image_second = 2131362927;
        public static int webpage_image_third = 2131362928;
        public static int webpage_layout_first = 2131362929;
        public static int webpage_layout_fourth = 2131362930;
        public static int webpage_layout_second = 2131362931;
        public static int webpage_layout_third = 2131362932;
        public static int webpage_slide2 = 2131362933;
        public static int webpage_title_first = 2131362934;
        public static int webpage_title_fourth = 2131362935;
        public static int webpage_title_second = 2131362936;
        public static int webpage_title_third = 2131362937;
        public static int webpages_slide_view = 2131362938;
    }

    public static final class layout {
        public static int fragment_cockpit = 2131558853;
        public static int fragment_history = 2131558854;
        public static int fragment_home = 2131558766;
        public static int fragment_splash = 2131558855;
        public static int fragment_tab_bar = 2131558856;
        public static int fragment_webpages = 2131558857;
        public static int slide = 2131558858;
        public static int spinner_list_item = 2131558859;
        public static int spinner_list_item_checkable = 2131558860;
    }
}
