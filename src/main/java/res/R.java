package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml (styleables
 * come from the generated R).
 */
public final class R {
    public static final class color {
        public static int button_tile = 2131100491;
        public static int colorSwitchBorder = 2131100492;
        public static int colorSwitchOff = 2131100493;
        public static int colorSwitchOn = 2131100494;
    }

    public static final class dimen {
        public static int CropStroke = 2131166200;
        public static int SwitchBorderWidth = 2131166201;
        public static int SwitchText = 2131166202;
        public static int SwitchThumbHeight = 2131166203;
        public static int SwitchThumbWidth = 2131166204;
        public static int margin = 2131166205;
        public static int regulatorsBottomGuidePanelBaseline = 2131166206;
        public static int regulatorsTopGuidePanelBaseline = 2131166207;
    }

    public static final class drawable {
        public static int ic_cold = 2131231745;
        public static int ic_electric = 2131231746;
        public static int ic_heat = 2131231747;
        public static int ic_heat_cooling = 2131231748;
        public static int ic_hotwater = 2131231749;
        public static int ic_main_component = 2131231750;
        public static int ic_water = 2131231751;
        public static int list_divider = 2131231629;
        public static int s_heating_easy_icon_on = 2131231752;
        public static int s_scene_bathroom_light_not_active = 2131231753;
        public static int s_scene_bathroom_light_off = 2131231754;
        public static int s_scene_bathroom_light_on = 2131231755;
    }

    public static final class id {
        public static int auto_manual_switcher_view = 2131363222;
        public static int bathroomLightIconIv = 2131363223;
        public static int buttonLayout = 2131363224;
        public static int comparison_rv = 2131363225;
        public static int current_temperature = 2131363226;
        public static int decrease = 2131363227;
        public static int easyIconBackground = 2131363228;
        public static int easyIconIv = 2131363229;
        public static int eight_digit_pressed = 2131363230;
        public static int eleven_digit_pressed = 2131363231;
        public static int expertIconIv = 2131363232;
        public static int fifteen_digit_pressed = 2131363233;
        public static int five_digit_pressed = 2131363234;
        public static int forget = 2131363235;
        public static int four_digit_pressed = 2131363236;
        public static int fourteen_digit_pressed = 2131363237;
        public static int icon = 2131362844;
        public static int icon_iv = 2131363238;
        public static int increase = 2131363239;
        public static int initial = 2131363240;
        public static int levels = 2131363241;
        public static int meters_rv = 2131363242;
        public static int minusIv = 2131363243;
        public static int name = 2131362850;
        public static int nameTv = 2131363244;
        public static int name_tv = 2131363245;
        public static int nine_digit_pressed = 2131363246;
        public static int one_digit_pressed = 2131363247;
        public static int pairing_demo_mode_16_digits_content = 2131363248;
        public static int period_rv = 2131363249;
        public static int plusIv = 2131363250;
        public static int powerButton = 2131362881;
        public static int progress_circular_inc = 2131363251;
        public static int progress_text = 2131363252;
        public static int recycler_view = 2131362854;
        public static int regulator_icon = 2131363253;
        public static int regulatorsBottomGuideline = 2131363254;
        public static int regulatorsTopGuideline = 2131363255;
        public static int removeIv = 2131363256;
        public static int remove_iv = 2131363257;
        public static int rename = 2131363258;
        public static int root_container = 2131363259;
        public static int screen_pairing_remote_backspace_button = 2131363260;
        public static int screen_pairing_remote_delete_button = 2131363261;
        public static int screen_pairing_remote_eight_button = 2131363262;
        public static int screen_pairing_remote_five_button = 2131363263;
        public static int screen_pairing_remote_four_button = 2131363264;
        public static int screen_pairing_remote_nine_button = 2131363265;
        public static int screen_pairing_remote_one_button = 2131363266;
        public static int screen_pairing_remote_seven_button = 2131363267;
        public static int screen_pairing_remote_six_button = 2131363268;
        public static int screen_pairing_remote_three_button = 2131363269;
        public static int screen_pairing_remote_two_button = 2131363270;
        public static int screen_pairing_remote_zero_button = 2131363271;
        public static int seek_bar_speed = 2131363272;
        public static int seek_bar_speed_container_v = 2131363273;
        public static int selectedIndicator = 2131363274;
        public static int setPointBarView = 2131363275;
        public static int setpointTv = 2131363276;
        public static int seven_digit_pressed = 2131363277;
        public static int six_digit_pressed = 2131363278;
        public static int sixteen_digit_pressed = 2131363279;
        public static int sub_type_rv = 2131363280;
        public static int temperature = 2131363281;
        public static int temperatureValveImage = 2131363282;
        public static int ten_digit_pressed = 2131363283;
        public static int thirteen_digit_pressed = 2131363284;
        public static int three_digit_pressed = 2131363285;
        public static int title = 2131362858;
        public static int twelve_digit_pressed = 2131363286;
        public static int two_digit_pressed = 2131363287;
    }

    public static final class layout {
        public static int activity_connections_layout = 2131558885;
        public static int button_bathroom_light_scene_node_config2 = 2131558886;
        public static int button_bathroom_regulation_config = 2131558887;
        public static int connections_item = 2131558888;
        public static int fragment_energy_history_filter_comparison = 2131558889;
        public static int fragment_energy_history_filter_meters = 2131558890;
        public static int fragment_energy_history_filter_period = 2131558891;
        public static int fragment_energy_history_filter_sub_type = 2131558892;
        public static int item_energy_chip = 2131558893;
        public static int item_filter_tab_new = 2131558894;
        public static int item_filter_tab_power = 2131558895;
        public static int new_regulator_view = 2131558896;
        public static int new_screen_pairing_remote_16_digits = 2131558897;
        public static int scenes_button_ventillation = 2131558898;
        public static int scenes_button_ventillation_left_sb = 2131558899;
        public static int temperature_button = 2131558900;
    }

    public static final class plurals {
        public static int degrees_celcius = 2131755061;
    }

    public static final class string {
        public static int app_not_found = 2131886773;
        public static int auto_mode_active_message = 2131886774;
        public static int cold_water = 2131886775;
        public static int connect_mode_automatic = 2131886776;
        public static int connect_mode_manual = 2131886777;
        public static int cooling_energy = 2131886778;
        public static int default_screensaver_restored = 2131886779;
        public static int delete_device = 2131886780;
        public static int download_screensaver = 2131886781;
        public static int electricity = 2131886659;
        public static int error_external_storage_not_available = 2131886782;
        public static int error_image_reference = 2131886783;
        public static int ev_unit = 2131886784;
        public static int file_provider_authority = 2131886785;
        public static int heat = 2131886786;
        public static int heat_cold = 2131886787;
        public static int hot_water = 2131886788;
        public static int new_device_name = 2131886789;
        public static int newui_secure_connection_remote_pairing_header = 2131886790;
        public static int pick_paired_tablet = 2131886791;
        public static int process_state_edit_image_result = 2131886792;
        public static int rename_device = 2131886793;
        public static int screen_connect_searching_for_tablet_progress = 2131886794;
        public static int screen_tablet_no_response = 2131886795;
        public static int setpoint_max = 2131886796;
        public static int setpoint_min = 2131886797;
        public static int string_off = 2131886798;
        public static int string_on = 2131886799;
        public static int system_error_cropImage = 2131886800;
        public static int system_error_getImage = 2131886801;
        public static int system_error_postImage = 2131886802;
    }

    public static final class styleable {
        public static int[] TemperatureButton = ch.dalranex.esmartlive.R.styleable.TemperatureButton;
        public static int TemperatureButton_showsValue = ch.dalranex.esmartlive.R.styleable.TemperatureButton_showsValue;
    }
}
