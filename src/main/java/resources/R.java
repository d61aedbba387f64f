package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml (styleables
 * come from the generated R).
 */
public final class R {
    public static final class drawable {
        public static int ic_heating_easy_active = 2131231796;
        public static int ic_heating_expert_active = 2131231797;
        public static int ic_heating_expert_inactive = 2131231798;
    }

    public static final class id {
        public static int con_rootlayout_count = 2131363301;
        public static int iconIv = 2131363302;
        public static int icon_iv = 2131363238;
        public static int iv_easy = 2131363303;
        public static int iv_expert = 2131363304;
        public static int iv_expert_background = 2131363305;
        public static int minus_iv = 2131363306;
        public static int nameTv = 2131363244;
        public static int name_tv = 2131363245;
        public static int offTv = 2131363307;
        public static int onTv = 2131363308;
        public static int plus_iv = 2131363309;
        public static int removeIv = 2131363256;
        public static int remove_iv = 2131363257;
        public static int rootContainer = 2131363295;
        public static int seekBarIntensity = 2131363310;
        public static int seekBarIntensityContainer = 2131363311;
        public static int set_point_bar_view = 2131363312;
        public static int setpoint_tv = 2131363313;
    }

    public static final class layout {
        public static int scenegalery_module_dimmable = 2131558906;
        public static int scenegalery_module_dimmable_left_seekbar = 2131558907;
        public static int scenegalery_module_switch = 2131558908;
        public static int vw_button_scene_heating = 2131558909;
        public static int vw_button_scene_light = 2131558910;
    }

    public static final class plurals {
        public static int unité_des_dégrés_en_abrégé = 2131755062;
    }

    public static final class styleable {
        public static int[] SceneNodeLightButton = ch.dalranex.esmartlive.R.styleable.SceneNodeLightButton;
        public static int SceneNodeLightButton_offIcon = ch.dalranex.esmartlive.R.styleable.SceneNodeLightButton_offIcon;
        public static int SceneNodeLightButton_onIcon = ch.dalranex.esmartlive.R.styleable.SceneNodeLightButton_onIcon;
        public static int[] SceneNodePlugButton = ch.dalranex.esmartlive.R.styleable.SceneNodePlugButton;
        public static int SceneNodePlugButton_moduleOffIcon = ch.dalranex.esmartlive.R.styleable.SceneNodePlugButton_moduleOffIcon;
        public static int SceneNodePlugButton_moduleOnIcon = ch.dalranex.esmartlive.R.styleable.SceneNodePlugButton_moduleOnIcon;
    }
}
