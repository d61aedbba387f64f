/*
 * Holds fixed int ids as mutable public static fields, read elsewhere as IdResIds.NAME; the class
 * is abstract and has no methods, so it only groups names. The fields are not final, so they are
 * not compile-time constants. They cannot serve as switch case labels, they receive their values
 * when the class first initializes, and an assignment anywhere would change what every later
 * reader sees. The prefixed ID_ fields come first, followed by short aliases and then new names.
 */
package app.res2;

public abstract class IdResIds {

  /**
   * Upper-case letters A and B have four fields each: the bare letter and the suffixes 0, 1 and 2.
   * Their values grow with the suffix: ID_A is 2131558461, ID_A0 2131558537, ID_A1 2131558657 and
   * ID_A2 2131558718.
   */
  public static int ID_A = 2131558461;

  public static int ID_A0 = 2131558537;

  public static int ID_A1 = 2131558657;

  public static int ID_A2 = 2131558718;

  /**
   * Sorting by value gives a different order from the file. Bare lower-case a to z (2131558429 to
   * 2131558460) come first, then bare upper-case A to Z, then a0 to z0, A0 to Z0, a1 to z1, A1 to
   * Z1, a2 to z2, and finally A2 and B2. For example, ID_z is 2131558460 and ID_A is 2131558461;
   * ID_Z is 2131558507 and ID_a0 is 2131558508.
   */
  public static int ID_B = 2131558462;

  public static int ID_B0 = 2131558538;

  public static int ID_B1 = 2131558658;

  /**
   * ID_B2, at 2131558720, is the largest ID_ value, and the new names further down start above it
   * at 2131558723.
   */
  public static int ID_B2 = 2131558720;

  /**
   * From C through Z the upper-case groups stop at suffix 1, so ID_C1 (2131558659) is the last C
   * field.
   */
  public static int ID_C = 2131558463;

  public static int ID_C0 = 2131558539;

  public static int ID_C1 = 2131558659;

  public static int ID_D = 2131558464;

  public static int ID_D0 = 2131558540;

  public static int ID_D1 = 2131558660;

  public static int ID_E = 2131558465;

  public static int ID_E0 = 2131558541;

  public static int ID_E1 = 2131558661;

  public static int ID_F = 2131558466;

  public static int ID_F0 = 2131558542;

  public static int ID_F1 = 2131558662;

  public static int ID_G = 2131558467;

  public static int ID_G0 = 2131558543;

  public static int ID_G1 = 2131558663;

  public static int ID_H = 2131558468;

  public static int ID_H0 = 2131558544;

  public static int ID_H1 = 2131558664;

  public static int ID_I = 2131558469;

  public static int ID_I0 = 2131558545;

  public static int ID_I1 = 2131558665;

  public static int ID_J = 2131558470;

  public static int ID_J0 = 2131558546;

  public static int ID_J1 = 2131558666;

  public static int ID_K = 2131558471;

  public static int ID_K0 = 2131558547;

  public static int ID_K1 = 2131558667;

  public static int ID_L = 2131558472;

  /**
   * ID_L0 is 2131558567 while ID_K0 is 2131558547, so consecutive letters can be 20 apart and the
   * next letter's value cannot be computed from the previous one.
   */
  public static int ID_L0 = 2131558567;

  public static int ID_L1 = 2131558668;

  public static int ID_M = 2131558473;

  public static int ID_M0 = 2131558568;

  public static int ID_M1 = 2131558669;

  /**
   * ID_N is 2131558479, six above ID_M's 2131558473; the bare upper-case letters step by one only
   * within stretches, such as ID_A to ID_M.
   */
  public static int ID_N = 2131558479;

  public static int ID_N0 = 2131558602;

  public static int ID_N1 = 2131558670;

  public static int ID_O = 2131558480;

  public static int ID_O0 = 2131558603;

  public static int ID_O1 = 2131558671;

  /**
   * ID_P jumps to 2131558497 from ID_O's 2131558480; after that, P to Z step by one again up to
   * ID_Z's 2131558507.
   */
  public static int ID_P = 2131558497;

  public static int ID_P0 = 2131558604;

  public static int ID_P1 = 2131558672;

  public static int ID_Q = 2131558498;

  public static int ID_Q0 = 2131558605;

  public static int ID_Q1 = 2131558673;

  public static int ID_R = 2131558499;

  public static int ID_R0 = 2131558606;

  public static int ID_R1 = 2131558674;

  public static int ID_S = 2131558500;

  public static int ID_S0 = 2131558607;

  public static int ID_S1 = 2131558675;

  public static int ID_T = 2131558501;

  public static int ID_T0 = 2131558608;

  public static int ID_T1 = 2131558676;

  public static int ID_U = 2131558502;

  public static int ID_U0 = 2131558609;

  public static int ID_U1 = 2131558677;

  public static int ID_V = 2131558503;

  public static int ID_V0 = 2131558610;

  public static int ID_V1 = 2131558678;

  public static int ID_W = 2131558504;

  public static int ID_W0 = 2131558611;

  public static int ID_W1 = 2131558679;

  public static int ID_X = 2131558505;

  public static int ID_X0 = 2131558612;

  public static int ID_X1 = 2131558680;

  public static int ID_Y = 2131558506;

  public static int ID_Y0 = 2131558613;

  public static int ID_Y1 = 2131558681;

  public static int ID_Z = 2131558507;

  public static int ID_Z0 = 2131558614;

  public static int ID_Z1 = 2131558682;

  /**
   * Lower-case letters have four fields each (the bare letter and suffixes 0, 1 and 2) and hold
   * the smallest ID_ values: ID_a is 2131558429, ID_a0 2131558508, ID_a1 2131558615 and ID_a2
   * 2131558683.
   */
  public static int ID_a = 2131558429;

  public static int ID_a0 = 2131558508;

  public static int ID_a1 = 2131558615;

  public static int ID_a2 = 2131558683;

  public static int ID_b = 2131558430;

  public static int ID_b0 = 2131558509;

  public static int ID_b1 = 2131558616;

  public static int ID_b2 = 2131558684;

  /**
   * ID_c is 2131558432, two above ID_b's 2131558430; the bare lower-case values skip a number here
   * and at several later letters, such as before ID_h and ID_k.
   */
  public static int ID_c = 2131558432;

  public static int ID_c0 = 2131558510;

  public static int ID_c1 = 2131558619;

  public static int ID_c2 = 2131558685;

  public static int ID_d = 2131558433;

  public static int ID_d0 = 2131558511;

  public static int ID_d1 = 2131558633;

  public static int ID_d2 = 2131558689;

  public static int ID_e = 2131558434;

  public static int ID_e0 = 2131558512;

  public static int ID_e1 = 2131558634;

  public static int ID_e2 = 2131558691;

  public static int ID_f = 2131558435;

  public static int ID_f0 = 2131558513;

  public static int ID_f1 = 2131558635;

  public static int ID_f2 = 2131558692;

  public static int ID_g = 2131558436;

  public static int ID_g0 = 2131558515;

  public static int ID_g1 = 2131558636;

  public static int ID_g2 = 2131558693;

  public static int ID_h = 2131558438;

  public static int ID_h0 = 2131558517;

  public static int ID_h1 = 2131558637;

  public static int ID_h2 = 2131558694;

  public static int ID_i = 2131558440;

  public static int ID_i0 = 2131558518;

  public static int ID_i1 = 2131558638;

  public static int ID_i2 = 2131558695;

  public static int ID_j = 2131558441;

  public static int ID_j0 = 2131558519;

  public static int ID_j1 = 2131558639;

  public static int ID_j2 = 2131558696;

  public static int ID_k = 2131558443;

  public static int ID_k0 = 2131558520;

  public static int ID_k1 = 2131558640;

  public static int ID_k2 = 2131558697;

  public static int ID_l = 2131558444;

  public static int ID_l0 = 2131558521;

  public static int ID_l1 = 2131558641;

  public static int ID_l2 = 2131558698;

  public static int ID_m = 2131558445;

  public static int ID_m0 = 2131558522;

  public static int ID_m1 = 2131558642;

  public static int ID_m2 = 2131558699;

  public static int ID_n = 2131558447;

  public static int ID_n0 = 2131558523;

  public static int ID_n1 = 2131558643;

  public static int ID_n2 = 2131558700;

  public static int ID_o = 2131558448;

  public static int ID_o0 = 2131558524;

  public static int ID_o1 = 2131558644;

  public static int ID_o2 = 2131558701;

  public static int ID_p = 2131558449;

  public static int ID_p0 = 2131558525;

  public static int ID_p1 = 2131558645;

  public static int ID_p2 = 2131558703;

  public static int ID_q = 2131558450;

  public static int ID_q0 = 2131558526;

  public static int ID_q1 = 2131558646;

  public static int ID_q2 = 2131558708;

  public static int ID_r = 2131558451;

  public static int ID_r0 = 2131558527;

  public static int ID_r1 = 2131558647;

  public static int ID_r2 = 2131558709;

  public static int ID_s = 2131558453;

  public static int ID_s0 = 2131558528;

  public static int ID_s1 = 2131558649;

  public static int ID_s2 = 2131558710;

  public static int ID_t = 2131558454;

  public static int ID_t0 = 2131558530;

  public static int ID_t1 = 2131558650;

  public static int ID_t2 = 2131558711;

  public static int ID_u = 2131558455;

  public static int ID_u0 = 2131558531;

  public static int ID_u1 = 2131558651;

  public static int ID_u2 = 2131558712;

  public static int ID_v = 2131558456;

  public static int ID_v0 = 2131558532;

  public static int ID_v1 = 2131558652;

  public static int ID_v2 = 2131558713;

  public static int ID_w = 2131558457;

  public static int ID_w0 = 2131558533;

  public static int ID_w1 = 2131558653;

  public static int ID_w2 = 2131558714;

  public static int ID_x = 2131558458;

  public static int ID_x0 = 2131558534;

  public static int ID_x1 = 2131558654;

  public static int ID_x2 = 2131558715;

  public static int ID_y = 2131558459;

  public static int ID_y0 = 2131558535;

  public static int ID_y1 = 2131558655;

  public static int ID_y2 = 2131558716;

  public static int ID_z = 2131558460;

  public static int ID_z0 = 2131558536;

  public static int ID_z1 = 2131558656;

  public static int ID_z2 = 2131558717;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int D = ID_D;
  /**
   * Each short alias copies its source once, during class initialization: K0 gets ID_K0's
   * 2131558547, and a later assignment to ID_K0 would leave K0 unchanged. Java rejects a
   * simple-name read of a static field declared further down, so every alias must stay below its
   * source.
   */
  public static int K0 = ID_K0;
  /**
   * a and ID_a both hold 2131558429, so comparing a value against either name gives the same
   * answer; the short names do not carry over to other holders, where for example StringValueIds.a
   * is 2131886107.
   */
  public static int a = ID_a;
  public static int e = ID_e;
  public static int e2 = ID_e2;
  public static int g = ID_g;
  public static int g2 = ID_g2;
  public static int h2 = ID_h2;
  public static int i2 = ID_i2;
  public static int j2 = ID_j2;
  public static int k2 = ID_k2;
  public static int l2 = ID_l2;
  public static int m2 = ID_m2;
  public static int n2 = ID_n2;
  public static int o = ID_o;
  public static int o2 = ID_o2;
  public static int p = ID_p;
  public static int q0 = ID_q0;
  public static int r = ID_r;
  public static int r0 = ID_r0;
  public static int s = ID_s;
  public static int t = ID_t;
  public static int u = ID_u;
  public static int x = ID_x;
  /**
   * New names start at 2131558723 and, in this main run, rise by one in the names' character
   * order, where upper-case letters sort before lower-case. BLINDS_TYPE is 2131558723 and
   * DIMMER_TYPE 2131558724, on up to WINDOW_TYPE at 2131558746, followed by activity_help_new_ui
   * at 2131558747.
   */
  public static int BLINDS_TYPE = 2131558723;
  public static int DIMMER_TYPE = 2131558724;
  public static int DOOR_TYPE = 2131558725;
  public static int FLOOR_ITEM = 2131558726;
  public static int GROUP_HEADER_TYPE = 2131558727;
  public static int GROUP_TYPE = 2131558728;
  public static int LIGHT_TYPE = 2131558729;
  public static int LOCKABLE_BLINDS_TYPE = 2131558730;
  public static int MULTISENSOR_TYPE = 2131558731;
  public static int PLUG_TYPE = 2131558732;
  public static int PULSE_TYPE = 2131558733;
  public static int ROOM_ITEM = 2131558734;
  /**
   * The SCENE_ITEM_TYPE suffixes skip M1 and S1, but the values do not: L1 is 2131558738 and N1 is
   * 2131558739, while R1 is 2131558743 and T1 is 2131558744.
   */
  public static int SCENE_ITEM_TYPE_I1 = 2131558735;
  public static int SCENE_ITEM_TYPE_J1 = 2131558736;
  public static int SCENE_ITEM_TYPE_K1 = 2131558737;
  public static int SCENE_ITEM_TYPE_L1 = 2131558738;
  public static int SCENE_ITEM_TYPE_N1 = 2131558739;
  public static int SCENE_ITEM_TYPE_O1 = 2131558740;
  public static int SCENE_ITEM_TYPE_P1 = 2131558741;
  public static int SCENE_ITEM_TYPE_Q1 = 2131558742;
  public static int SCENE_ITEM_TYPE_R1 = 2131558743;
  public static int SCENE_ITEM_TYPE_T1 = 2131558744;
  public static int VENTILATION_TYPE = 2131558745;
  public static int WINDOW_TYPE = 2131558746;
  public static int activity_help_new_ui = 2131558747;
  public static int activity_in_call = 2131558748;
  public static int activity_live = 2131558749;
  public static int activity_new_connect = 2131558750;
  public static int activity_screen_launcher = 2131558751;
  public static int activity_web_page = 2131558752;
  public static int alertDetails = 2131558753;
  public static int barcodeScannerLayout = 2131558754;
  public static int bathroomButton = 2131558755;
  public static int callaren_history_fragment = 2131558756;
  public static int carousel = 2131558757;
  /**
   * content_layout starts a second, interleaved run at 2131362840, far below its neighbours'
   * 2131558757 and 2131558758. Its members, from delete and fan through item_title, recycler_view
   * and title, rise by one in name order up to vertical_seekbar at 2131362860.
   */
  public static int content_layout = 2131362840;
  public static int delete = 2131362841;
  public static int detailItem = 2131558758;
  public static int dialog_input = 2131558759;
  public static int energy_history_fragment = 2131558760;
  public static int energy_objective_page = 2131558761;
  public static int fan = 2131362842;
  /**
   * footer (2131363059) and, further down, main_panel (2131363102) belong to neither run; both lie
   * between the second run's top, 2131362860, and the smallest ID_ value, 2131558429.
   */
  public static int footer = 2131363059;
  public static int footer_fragment = 2131558763;
  public static int fragment_door_menu = 2131558764;
  public static int fragment_floor_selector = 2131558765;
  /** HomePageFragment's layout (fragment_home_page), not HomeFragment's R.layout.fragment_home. */
  public static int fragment_home = 2131558912;
  /**
   * fragment_objectives is 2131558767, two above fragment_floor_selector's 2131558765;
   * fragment_home sorts between them by name but holds 2131558912, the largest value in this
   * holder.
   */
  public static int fragment_objectives = 2131558767;
  public static int fragment_plugs = 2131558768;
  public static int fragment_public_transport = 2131558769;
  public static int fragment_room_selector = 2131558770;
  public static int fragment_screen_saver_menu = 2131558771;
  public static int fragment_selected_room = 2131558772;
  public static int half_side_fragment_list = 2131558773;
  public static int headerItem = 2131558774;
  public static int header_fragment = 2131558775;
  public static int heatingButton = 2131362843;
  public static int heatingCoolingButton = 2131558776;
  public static int historyGraph = 2131558777;
  public static int holiday_mode = 2131558778;
  public static int home_scenes_page = 2131558779;
  public static int home_widgets_page = 2131558780;
  public static int icon = 2131362844;
  public static int iconItem = 2131558781;
  public static int iconView = 2131362845;
  public static int imagePair = 2131558782;
  public static int individual_commands_floor_selector_fragment = 2131558783;
  public static int individual_commands_fragment = 2131558784;
  public static int individual_commands_room_selector_fragment = 2131558785;
  public static int individual_commands_selected_room_fragment = 2131558786;
  public static int item_climate_mode = 2131558787;
  public static int item_floor = 2131558788;
  public static int item_room = 2131558789;
  public static int item_scene_node_bathroom_on_off = 2131558790;
  public static int item_scene_node_bathroom_regulation = 2131558791;
  public static int item_scene_node_blinds = 2131558792;
  public static int item_scene_node_floor_group = 2131558793;
  public static int item_scene_node_heating = 2131558794;
  public static int item_scene_node_heating_cooling = 2131558795;
  public static int item_scene_node_light = 2131558796;
  public static int item_scene_node_light_dimmer = 2131558797;
  public static int item_scene_node_ventilation = 2131558798;
  public static int item_title = 2131362846;
  public static int list_fragment = 2131558799;
  public static int list_item_scene = 2131558800;
  public static int list_layout = 2131558801;
  public static int main_panel = 2131363102;
  public static int menu_recycler_view = 2131362847;
  /**
   * message here is 2131362848 while StringValueIds.message is 2131886701; the same name in two
   * holders gives different values, so the class qualifier decides which value is read.
   */
  public static int message = 2131362848;
  public static int messages_post_it_fragment = 2131558803;
  public static int mode_view = 2131362849;
  public static int name = 2131362850;
  public static int nameLabel = 2131362851;
  public static int newBlindsButton = 2131558804;
  public static int newBlindsButtonLeft = 2131558805;
  public static int newHelp = 2131558806;
  public static int newLightDimmerButton = 2131558807;
  public static int newLightDimmerButtonLeft = 2131558808;
  public static int new_multi_sensor_button = 2131558809;
  public static int news_article_fragment = 2131558810;
  public static int news_feed_fragment = 2131558811;
  public static int news_item = 2131558812;
  public static int node_binary_state = 2131558813;
  public static int node_blind = 2131558814;
  public static int node_dimmer = 2131558815;
  public static int node_plug = 2131558816;
  public static int node_sensor = 2131558817;
  public static int node_state = 2131558818;
  public static int node_switch = 2131558819;
  public static int node_switch_compact = 2131558820;
  public static int node_temperature = 2131558821;
  public static int node_ventilation = 2131558822;
  public static int notification_details_fragment = 2131558823;
  public static int notifications_fragment = 2131558824;
  public static int objectives_fragment = 2131558825;
  public static int objectives_people_fragment = 2131558826;
  public static int objectives_type_fragment = 2131558827;
  public static int offButton = 2131362852;
  public static int onButton = 2131362853;
  public static int onOffButton = 2131558828;
  public static int presence_simulator_item = 2131558829;
  public static int profileItem = 2131558830;
  public static int public_transportation_add_fragment = 2131558831;
  public static int public_transportation_fragment = 2131558832;
  public static int pulseActionLayout = 2131558833;
  public static int pulseButton = 2131558834;
  /**
   * recycler_view and recyclerview differ only by an underscore but hold 2131362854 and
   * 2131362855, so the two names cannot be swapped.
   */
  public static int recycler_view = 2131362854;
  public static int recyclerview = 2131362855;
  public static int scene_item = 2131558835;
  public static int scenesConfiguration = 2131558836;
  public static int scenesLayout = 2131558837;
  public static int scenes_configuration_fragment = 2131558838;
  public static int scenes_configuration_menu_fragment = 2131558839;
  public static int seekbar_wrapper = 2131362856;
  public static int selectorView = 2131362857;
  public static int simple_list_item = 2131558840;
  public static int station_suggestion_item = 2131558841;
  public static int temperatureLayout = 2131558842;
  /**
   * ticketing is 2131558843 here but 2131886763 in StringValueIds.
   */
  public static int ticketing = 2131558843;
  public static int ticketing_fragment = 2131558844;
  public static int title = 2131362858;
  public static int valneViaFilterType = 2131558845;
  public static int valveImage = 2131362859;
  public static int vertical_seekbar = 2131362860;
  public static int volume_objective_page = 2131558846;
  /**
   * web_page_display_fragment, at 2131558847, ends the main run that began at BLINDS_TYPE.
   */
  public static int web_page_display_fragment = 2131558847;
}
