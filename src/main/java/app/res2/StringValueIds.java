/*
 * Holds fixed int ids as mutable public static fields, read elsewhere as StringValueIds.NAME; the
 * class is abstract and has no methods, so it only groups names. The fields are not final and
 * therefore not compile-time constants. They cannot label switch cases, they are assigned when the
 * class first initializes, and any assignment would change what every later reader sees. The
 * prefixed STRING_VALUE_ fields come first, then short aliases that copy some of them, then new
 * names, most of which form one consecutive run.
 */
package app.res2;

public abstract class StringValueIds {

  /**
   * Upper-case letters each have four fields: the bare letter and the suffixes 0, 1 and 2. Their
   * values grow with the suffix: STRING_VALUE_A is 2131886186, A0 2131886390, A1 2131886468 and A2
   * 2131886545.
   */
  public static int STRING_VALUE_A = 2131886186;

  public static int STRING_VALUE_A0 = 2131886390;

  public static int STRING_VALUE_A1 = 2131886468;

  public static int STRING_VALUE_A2 = 2131886545;

  /**
   * Sorted by value, the fields follow a different order from the file. Bare a to z (2131886107 to
   * 2131886184) come first, then bare A to Z, a0 to z0, A0 to Z0, a1 to z1, A1 to Z1, a2 to z2, A2
   * to Z2, and last a3 to k3. For example, STRING_VALUE_z is 2131886184 and STRING_VALUE_A is
   * 2131886186; Z2 is 2131886581 and a3 is 2131886582.
   */
  public static int STRING_VALUE_B = 2131886189;

  public static int STRING_VALUE_B0 = 2131886391;

  public static int STRING_VALUE_B1 = 2131886469;

  public static int STRING_VALUE_B2 = 2131886546;

  public static int STRING_VALUE_C = 2131886190;

  public static int STRING_VALUE_C0 = 2131886394;

  public static int STRING_VALUE_C1 = 2131886470;

  public static int STRING_VALUE_C2 = 2131886547;

  public static int STRING_VALUE_D = 2131886191;

  public static int STRING_VALUE_D0 = 2131886395;

  public static int STRING_VALUE_D1 = 2131886471;

  public static int STRING_VALUE_D2 = 2131886548;

  public static int STRING_VALUE_E = 2131886192;

  public static int STRING_VALUE_E0 = 2131886399;

  public static int STRING_VALUE_E1 = 2131886472;

  public static int STRING_VALUE_E2 = 2131886550;

  public static int STRING_VALUE_F = 2131886193;

  public static int STRING_VALUE_F0 = 2131886400;

  public static int STRING_VALUE_F1 = 2131886473;

  public static int STRING_VALUE_F2 = 2131886553;

  /**
   * STRING_VALUE_G, at 2131886194, also has a short alias G further down; only some prefixed
   * fields have one.
   */
  public static int STRING_VALUE_G = 2131886194;

  public static int STRING_VALUE_G0 = 2131886401;

  public static int STRING_VALUE_G1 = 2131886474;

  public static int STRING_VALUE_G2 = 2131886554;

  public static int STRING_VALUE_H = 2131886195;

  public static int STRING_VALUE_H0 = 2131886403;

  public static int STRING_VALUE_H1 = 2131886475;

  public static int STRING_VALUE_H2 = 2131886555;

  public static int STRING_VALUE_I = 2131886196;

  public static int STRING_VALUE_I0 = 2131886404;

  public static int STRING_VALUE_I1 = 2131886476;

  public static int STRING_VALUE_I2 = 2131886556;

  public static int STRING_VALUE_J = 2131886216;

  public static int STRING_VALUE_J0 = 2131886405;

  public static int STRING_VALUE_J1 = 2131886477;

  public static int STRING_VALUE_J2 = 2131886557;

  public static int STRING_VALUE_K = 2131886217;

  public static int STRING_VALUE_K0 = 2131886406;

  public static int STRING_VALUE_K1 = 2131886478;

  public static int STRING_VALUE_K2 = 2131886558;

  public static int STRING_VALUE_L = 2131886218;

  public static int STRING_VALUE_L0 = 2131886407;

  public static int STRING_VALUE_L1 = 2131886484;

  public static int STRING_VALUE_L2 = 2131886560;

  public static int STRING_VALUE_M = 2131886219;

  public static int STRING_VALUE_M0 = 2131886408;

  public static int STRING_VALUE_M1 = 2131886485;

  public static int STRING_VALUE_M2 = 2131886561;

  /**
   * N jumps to 2131886224 from M's 2131886219, and later S, U and W jump again; for example S is
   * 2131886237 after R's 2131886231.
   */
  public static int STRING_VALUE_N = 2131886224;

  public static int STRING_VALUE_N0 = 2131886411;

  public static int STRING_VALUE_N1 = 2131886489;

  public static int STRING_VALUE_N2 = 2131886562;

  public static int STRING_VALUE_O = 2131886225;

  public static int STRING_VALUE_O0 = 2131886413;

  public static int STRING_VALUE_O1 = 2131886490;

  public static int STRING_VALUE_O2 = 2131886564;

  public static int STRING_VALUE_P = 2131886226;

  public static int STRING_VALUE_P0 = 2131886414;

  public static int STRING_VALUE_P1 = 2131886491;

  public static int STRING_VALUE_P2 = 2131886565;

  public static int STRING_VALUE_Q = 2131886229;

  public static int STRING_VALUE_Q0 = 2131886420;

  public static int STRING_VALUE_Q1 = 2131886492;

  public static int STRING_VALUE_Q2 = 2131886566;

  public static int STRING_VALUE_R = 2131886231;

  public static int STRING_VALUE_R0 = 2131886424;

  public static int STRING_VALUE_R1 = 2131886493;

  public static int STRING_VALUE_R2 = 2131886567;

  public static int STRING_VALUE_S = 2131886237;

  public static int STRING_VALUE_S0 = 2131886425;

  public static int STRING_VALUE_S1 = 2131886494;

  public static int STRING_VALUE_S2 = 2131886568;

  public static int STRING_VALUE_T = 2131886239;

  public static int STRING_VALUE_T0 = 2131886428;

  public static int STRING_VALUE_T1 = 2131886497;

  public static int STRING_VALUE_T2 = 2131886569;

  /**
   * U, at 2131886246, sits 7 above T's 2131886239, and W, at 2131886254, sits 7 above V's
   * 2131886247.
   */
  public static int STRING_VALUE_U = 2131886246;

  public static int STRING_VALUE_U0 = 2131886429;

  public static int STRING_VALUE_U1 = 2131886499;

  public static int STRING_VALUE_U2 = 2131886570;

  public static int STRING_VALUE_V = 2131886247;

  public static int STRING_VALUE_V0 = 2131886430;

  public static int STRING_VALUE_V1 = 2131886500;

  public static int STRING_VALUE_V2 = 2131886573;

  public static int STRING_VALUE_W = 2131886254;

  public static int STRING_VALUE_W0 = 2131886431;

  public static int STRING_VALUE_W1 = 2131886502;

  public static int STRING_VALUE_W2 = 2131886574;

  public static int STRING_VALUE_X = 2131886255;

  public static int STRING_VALUE_X0 = 2131886432;

  public static int STRING_VALUE_X1 = 2131886503;

  public static int STRING_VALUE_X2 = 2131886579;

  public static int STRING_VALUE_Y = 2131886256;

  public static int STRING_VALUE_Y0 = 2131886433;

  public static int STRING_VALUE_Y1 = 2131886504;

  public static int STRING_VALUE_Y2 = 2131886580;

  /**
   * STRING_VALUE_Z, at 2131886257, is the top bare upper-case value; a0 follows at 2131886259.
   */
  public static int STRING_VALUE_Z = 2131886257;

  public static int STRING_VALUE_Z0 = 2131886434;

  public static int STRING_VALUE_Z1 = 2131886505;

  public static int STRING_VALUE_Z2 = 2131886581;

  /**
   * Lower-case letters have bare, 0, 1 and 2 fields, and a to k also have suffix 3. STRING_VALUE_a
   * therefore has five values: 2131886107, 2131886259, 2131886435, 2131886506 and 2131886582.
   */
  public static int STRING_VALUE_a = 2131886107;

  public static int STRING_VALUE_a0 = 2131886259;

  public static int STRING_VALUE_a1 = 2131886435;

  public static int STRING_VALUE_a2 = 2131886506;

  /**
   * STRING_VALUE_a3, at 2131886582, is the first suffix-3 value, one above STRING_VALUE_Z2's
   * 2131886581.
   */
  public static int STRING_VALUE_a3 = 2131886582;

  public static int STRING_VALUE_b = 2131886110;

  public static int STRING_VALUE_b0 = 2131886260;

  public static int STRING_VALUE_b1 = 2131886436;

  public static int STRING_VALUE_b2 = 2131886507;

  /**
   * b3 is 2131886584, two above a3, and d3 is 2131886594, nine above c3's 2131886585; the suffix-3
   * set is ordered by letter but not evenly spaced.
   */
  public static int STRING_VALUE_b3 = 2131886584;

  public static int STRING_VALUE_c = 2131886111;

  public static int STRING_VALUE_c0 = 2131886261;

  public static int STRING_VALUE_c1 = 2131886437;

  public static int STRING_VALUE_c2 = 2131886508;

  public static int STRING_VALUE_c3 = 2131886585;

  /**
   * STRING_VALUE_d is 2131886113, two above c's 2131886111; the bare lower-case values step
   * unevenly, by anything from 1 to 28.
   */
  public static int STRING_VALUE_d = 2131886113;

  public static int STRING_VALUE_d0 = 2131886262;

  public static int STRING_VALUE_d1 = 2131886438;

  public static int STRING_VALUE_d2 = 2131886511;

  public static int STRING_VALUE_d3 = 2131886594;

  public static int STRING_VALUE_e = 2131886115;

  public static int STRING_VALUE_e0 = 2131886265;

  public static int STRING_VALUE_e1 = 2131886439;

  public static int STRING_VALUE_e2 = 2131886512;

  public static int STRING_VALUE_e3 = 2131886595;

  public static int STRING_VALUE_f = 2131886116;

  public static int STRING_VALUE_f0 = 2131886266;

  public static int STRING_VALUE_f1 = 2131886440;

  public static int STRING_VALUE_f2 = 2131886513;

  public static int STRING_VALUE_f3 = 2131886597;

  public static int STRING_VALUE_g = 2131886117;

  public static int STRING_VALUE_g0 = 2131886267;

  public static int STRING_VALUE_g1 = 2131886442;

  public static int STRING_VALUE_g2 = 2131886514;

  public static int STRING_VALUE_g3 = 2131886598;

  public static int STRING_VALUE_h = 2131886118;

  public static int STRING_VALUE_h0 = 2131886268;

  public static int STRING_VALUE_h1 = 2131886443;

  public static int STRING_VALUE_h2 = 2131886516;

  public static int STRING_VALUE_h3 = 2131886599;

  public static int STRING_VALUE_i = 2131886119;

  public static int STRING_VALUE_i0 = 2131886269;

  public static int STRING_VALUE_i1 = 2131886444;

  public static int STRING_VALUE_i2 = 2131886520;

  public static int STRING_VALUE_i3 = 2131886600;

  public static int STRING_VALUE_j = 2131886122;

  public static int STRING_VALUE_j0 = 2131886270;

  public static int STRING_VALUE_j1 = 2131886445;

  public static int STRING_VALUE_j2 = 2131886521;

  public static int STRING_VALUE_j3 = 2131886601;

  public static int STRING_VALUE_k = 2131886123;

  public static int STRING_VALUE_k0 = 2131886272;

  public static int STRING_VALUE_k1 = 2131886446;

  public static int STRING_VALUE_k2 = 2131886522;

  /**
   * STRING_VALUE_k3, at 2131886602, is the largest prefixed value; letters l to z end at suffix 2.
   */
  public static int STRING_VALUE_k3 = 2131886602;

  public static int STRING_VALUE_l = 2131886124;

  public static int STRING_VALUE_l0 = 2131886273;

  public static int STRING_VALUE_l1 = 2131886447;

  public static int STRING_VALUE_l2 = 2131886523;

  public static int STRING_VALUE_m = 2131886125;

  public static int STRING_VALUE_m0 = 2131886274;

  public static int STRING_VALUE_m1 = 2131886448;

  public static int STRING_VALUE_m2 = 2131886525;

  public static int STRING_VALUE_n = 2131886132;

  /**
   * n0 is 2131886313, 39 above m0's 2131886274.
   */
  public static int STRING_VALUE_n0 = 2131886313;

  public static int STRING_VALUE_n1 = 2131886449;

  public static int STRING_VALUE_n2 = 2131886526;

  public static int STRING_VALUE_o = 2131886135;

  public static int STRING_VALUE_o0 = 2131886314;

  public static int STRING_VALUE_o1 = 2131886451;

  public static int STRING_VALUE_o2 = 2131886527;

  public static int STRING_VALUE_p = 2131886136;

  public static int STRING_VALUE_p0 = 2131886315;

  public static int STRING_VALUE_p1 = 2131886454;

  public static int STRING_VALUE_p2 = 2131886528;

  public static int STRING_VALUE_q = 2131886137;

  public static int STRING_VALUE_q0 = 2131886316;

  public static int STRING_VALUE_q1 = 2131886455;

  public static int STRING_VALUE_q2 = 2131886530;

  public static int STRING_VALUE_r = 2131886138;

  public static int STRING_VALUE_r0 = 2131886317;

  public static int STRING_VALUE_r1 = 2131886456;

  public static int STRING_VALUE_r2 = 2131886531;

  public static int STRING_VALUE_s = 2131886140;

  public static int STRING_VALUE_s0 = 2131886318;

  public static int STRING_VALUE_s1 = 2131886457;

  public static int STRING_VALUE_s2 = 2131886532;

  public static int STRING_VALUE_t = 2131886141;

  public static int STRING_VALUE_t0 = 2131886320;

  public static int STRING_VALUE_t1 = 2131886458;

  public static int STRING_VALUE_t2 = 2131886535;

  /**
   * STRING_VALUE_u, at 2131886169, is 28 above t's 2131886141; the bare lower-case run then ends
   * at z's 2131886184.
   */
  public static int STRING_VALUE_u = 2131886169;

  public static int STRING_VALUE_u0 = 2131886321;

  public static int STRING_VALUE_u1 = 2131886459;

  public static int STRING_VALUE_u2 = 2131886536;

  public static int STRING_VALUE_v = 2131886170;

  public static int STRING_VALUE_v0 = 2131886322;

  public static int STRING_VALUE_v1 = 2131886460;

  public static int STRING_VALUE_v2 = 2131886537;

  public static int STRING_VALUE_w = 2131886171;

  public static int STRING_VALUE_w0 = 2131886323;

  public static int STRING_VALUE_w1 = 2131886462;

  public static int STRING_VALUE_w2 = 2131886540;

  public static int STRING_VALUE_x = 2131886182;

  /**
   * x0 is 2131886387, 64 above w0's 2131886323, and the lower-case suffix-0 run ends at z0's
   * 2131886389, one below A0.
   */
  public static int STRING_VALUE_x0 = 2131886387;

  public static int STRING_VALUE_x1 = 2131886463;

  public static int STRING_VALUE_x2 = 2131886542;

  public static int STRING_VALUE_y = 2131886183;

  public static int STRING_VALUE_y0 = 2131886388;

  public static int STRING_VALUE_y1 = 2131886465;

  public static int STRING_VALUE_y2 = 2131886543;

  public static int STRING_VALUE_z = 2131886184;

  public static int STRING_VALUE_z0 = 2131886389;

  /**
   * z1 is 2131886467 and A1 is 2131886468, the same hand-over between cases as for suffix 0.
   */
  public static int STRING_VALUE_z1 = 2131886467;

  /**
   * z2 is 2131886544 and A2 is 2131886545, repeating the hand-over once more.
   */
  public static int STRING_VALUE_z2 = 2131886544;

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int A2 = STRING_VALUE_A2;
  /**
   * Each alias copies its source once, during class initialization; for example B takes
   * STRING_VALUE_B's 2131886189, and a later assignment to STRING_VALUE_B would leave B as it was.
   * Java rejects a simple-name read of a static field declared further down, so each alias must
   * stay below its source, and a new alias belongs in this block for the same reason.
   */
  public static int B = STRING_VALUE_B;
  public static int C0 = STRING_VALUE_C0;
  /**
   * G and STRING_VALUE_G both hold 2131886194, so comparing a read id against either name gives
   * the same result.
   */
  public static int G = STRING_VALUE_G;
  public static int H1 = STRING_VALUE_H1;
  public static int I2 = STRING_VALUE_I2;
  public static int J2 = STRING_VALUE_J2;
  public static int K = STRING_VALUE_K;
  public static int N1 = STRING_VALUE_N1;
  public static int O = STRING_VALUE_O;
  public static int Q = STRING_VALUE_Q;
  public static int T0 = STRING_VALUE_T0;
  public static int T1 = STRING_VALUE_T1;
  public static int U0 = STRING_VALUE_U0;
  public static int U1 = STRING_VALUE_U1;
  public static int V0 = STRING_VALUE_V0;
  public static int W0 = STRING_VALUE_W0;
  public static int X0 = STRING_VALUE_X0;
  public static int Y0 = STRING_VALUE_Y0;
  public static int Y1 = STRING_VALUE_Y1;
  public static int Z0 = STRING_VALUE_Z0;
  public static int Z1 = STRING_VALUE_Z1;
  /**
   * Short names repeat across holders with different values: a here is 2131886107, while
   * IdResIds.a is 2131558429. A bare a in a class that static-imports both holders on demand would
   * therefore not compile where it is used.
   */
  public static int a = STRING_VALUE_a;
  public static int a1 = STRING_VALUE_a1;
  public static int b = STRING_VALUE_b;
  public static int b1 = STRING_VALUE_b1;
  public static int c1 = STRING_VALUE_c1;
  public static int d1 = STRING_VALUE_d1;
  public static int e1 = STRING_VALUE_e1;
  /**
   * e3 copies STRING_VALUE_e3, 2131886595, one of the suffix-3 values that only letters a to k
   * carry.
   */
  public static int e3 = STRING_VALUE_e3;
  public static int f1 = STRING_VALUE_f1;
  public static int f2 = STRING_VALUE_f2;
  public static int g1 = STRING_VALUE_g1;
  public static int g2 = STRING_VALUE_g2;
  public static int g3 = STRING_VALUE_g3;
  public static int h1 = STRING_VALUE_h1;
  public static int h3 = STRING_VALUE_h3;
  public static int i1 = STRING_VALUE_i1;
  public static int i2 = STRING_VALUE_i2;
  public static int j1 = STRING_VALUE_j1;
  public static int j2 = STRING_VALUE_j2;
  public static int j3 = STRING_VALUE_j3;
  public static int k1 = STRING_VALUE_k1;
  public static int l1 = STRING_VALUE_l1;
  public static int l2 = STRING_VALUE_l2;
  public static int m1 = STRING_VALUE_m1;
  /**
   * n takes 2131886132 and n1 below takes 2131886449; a digit on a short name selects a different
   * prefixed field, not an offset from the bare one.
   */
  public static int n = STRING_VALUE_n;
  public static int n1 = STRING_VALUE_n1;
  public static int o0 = STRING_VALUE_o0;
  public static int o1 = STRING_VALUE_o1;
  public static int p1 = STRING_VALUE_p1;
  public static int q1 = STRING_VALUE_q1;
  public static int r1 = STRING_VALUE_r1;
  public static int s1 = STRING_VALUE_s1;
  /**
   * t copies STRING_VALUE_t, 2131886141; it differs from T0 and T1, which copy 2131886428 and
   * 2131886497.
   */
  public static int t = STRING_VALUE_t;
  public static int u0 = STRING_VALUE_u0;
  public static int v2 = STRING_VALUE_v2;
  public static int w0 = STRING_VALUE_w0;
  public static int w2 = STRING_VALUE_w2;
  /**
   * y (2131886183) and y1 (2131886465) close the alias block, and the new names start right after.
   */
  public static int y = STRING_VALUE_y;
  public static int y1 = STRING_VALUE_y1;
  /**
   * New names start at 2131886608, six above the largest prefixed value, k3's 2131886602. Apart
   * from webpages, they rise by one in the names' character order, where upper-case letters sort
   * before underscore and underscore before lower-case; for example allMeters (2131886613) comes
   * before all_scenes (2131886614).
   */
  public static int agency_news_title = 2131886608;
  public static int air_cooling = 2131886609;
  public static int air_heating = 2131886610;
  public static int alert_type_message = 2131886611;
  public static int alert_type_other = 2131886612;
  public static int allMeters = 2131886613;
  public static int all_scenes = 2131886614;
  public static int answerCallLabel = 2131886615;
  public static int answered_call_text = 2131886616;
  public static int average_label = 2131886617;
  public static int bathRoomHeatingTitle = 2131886618;
  public static int batteryOptimisationWarning = 2131886619;
  public static int blacklistWarning = 2131886620;
  /**
   * The call_ names, 2131886621 to 2131886627, come before callaren at 2131886628 because
   * underscore sorts before lower-case a.
   */
  public static int call_action_ignore = 2131886621;
  public static int call_action_open_door = 2131886622;
  public static int call_answered = 2131886623;
  public static int call_answered_by_someone_else = 2131886624;
  public static int call_ignored = 2131886625;
  public static int call_missed = 2131886626;
  public static int call_terminated = 2131886627;
  public static int callaren = 2131886628;
  public static int callaren_history_title = 2131886629;
  public static int cameraPermissionRationale = 2131886630;
  /**
   * cameraPermissionRationale (2131886630) and camera_permission_rationale (2131886631) are
   * separate names with separate values; the same holds for upload_image_succeeded and
   * upload_image_success further down.
   */
  public static int camera_permission_rationale = 2131886631;
  public static int climate_mode_off = 2131886632;
  public static int climate_regulation = 2131886633;
  public static int coldWater = 2131886634;
  public static int command_and_consumption = 2131886635;
  public static int command_won_t_be_sent_while_settings_are_invalid_ = 2131886636;
  /**
   * The compare_ names run from 2131886637 to 2131886646 in name order, so day, hour, month, week
   * and year follow the alphabet rather than period length.
   */
  public static int compare_day_period_1 = 2131886637;
  public static int compare_day_period_2 = 2131886638;
  public static int compare_hour_period_1 = 2131886639;
  public static int compare_hour_period_2 = 2131886640;
  public static int compare_month_period_1 = 2131886641;
  public static int compare_month_period_2 = 2131886642;
  public static int compare_none = 2131886643;
  public static int compare_week_period_1 = 2131886644;
  public static int compare_week_period_2 = 2131886645;
  public static int compare_year_period_1 = 2131886646;
  public static int connect_header = 2131886647;
  public static int connected_automatically = 2131886648;
  public static int connected_manually = 2131886649;
  public static int connected_to = 2131886650;
  public static int connecting = 2131886651;
  public static int connection_failed = 2131886652;
  public static int connection_successful = 2131886653;
  public static int connection_timeout = 2131886654;
  /**
   * connection_timeout_error, at 2131886655, is one above connection_timeout and is a distinct
   * value, as is no_network_error beside no_network_connection.
   */
  public static int connection_timeout_error = 2131886655;
  public static int cooling = 2131886656;
  public static int demo_device_name = 2131886657;
  public static int demo_mode = 2131886658;
  public static int electricity = 2131886659;
  public static int electricityType = 2131886660;
  public static int filterTypeAll = 2131886661;
  public static int filter_cold_water = 2131886662;
  public static int filter_cooling = 2131886663;
  public static int filter_default = 2131886664;
  public static int filter_electricity = 2131886665;
  public static int filter_electricity_consumption = 2131886666;
  public static int filter_electricity_production = 2131886667;
  public static int filter_global_energy = 2131886668;
  public static int filter_heating = 2131886669;
  public static int filter_heating_cooling = 2131886670;
  public static int filter_hot_water = 2131886671;
  public static int freecooling_off = 2131886672;
  public static int freecooling_on = 2131886673;
  public static int globalEnergyType = 2131886674;
  public static int graph_average = 2131886675;
  public static int heating = 2131886676;
  public static int heatingMixed = 2131886677;
  /**
   * heating, heatingMixed and heatingType take 2131886676 to 2131886678 and are separate from
   * LayoutResIds' heatingDay at 2131820600.
   */
  public static int heatingType = 2131886678;
  public static int holidayModeTitle = 2131886679;
  public static int holiday_mode_end = 2131886680;
  public static int hotWater = 2131886681;
  public static int hourlyMovementsOffText = 2131886682;
  public static int hourlyMovementsOnText = 2131886683;
  public static int hourly_movements = 2131886684;
  public static int ignoreCallLabel = 2131886685;
  public static int incoming_call_text = 2131886686;
  public static int individualCommandsTitle = 2131886687;
  public static int invalidBarcode = 2131886688;
  public static int list_title = 2131886689;
  public static int live_title = 2131886690;
  public static int mac_data_missing = 2131886691;
  public static int main_menu = 2131886692;
  public static int menu_building_management = 2131886693;
  public static int menu_community_life = 2131886694;
  public static int menu_doors = 2131886695;
  public static int menu_news = 2131886696;
  public static int menu_option_1 = 2131886697;
  public static int menu_post_it_messages = 2131886698;
  public static int menu_push_alerts = 2131886699;
  public static int menu_wallpaper = 2131886700;
  /**
   * message here is 2131886701, while IdResIds.message is 2131362848; the class name in front
   * decides which value is read.
   */
  public static int message = 2131886701;
  public static int message_post_it_not_set = 2131886702;
  public static int message_sending = 2131886703;
  public static int messages_title = 2131886704;
  public static int missedCallTitleFormat = 2131886705;
  public static int navigation_drawer_close = 2131886706;
  public static int navigation_drawer_open = 2131886707;
  public static int neighbourhood_news_title = 2131886708;
  public static int new_message = 2131886709;
  public static int news_feed_title = 2131886710;
  public static int news_rts = 2131886711;
  /**
   * noData, at 2131886712, precedes no_network_connection because upper-case D sorts before
   * underscore.
   */
  public static int noData = 2131886712;
  public static int no_network_connection = 2131886713;
  public static int no_network_error = 2131886714;
  public static int no_news = 2131886715;
  public static int notification_title = 2131886716;
  public static int notifications_title = 2131886717;
  public static int objectiveTarget = 2131886718;
  public static int objectives = 2131886719;
  public static int objectivesSubtitle = 2131886720;
  public static int objectives_title = 2131886721;
  public static int openDoorLabel = 2131886722;
  /**
   * period_day to period_year take 2131886723 to 2131886727, again in alphabetical rather than
   * length order.
   */
  public static int period_day = 2131886723;
  public static int period_hour = 2131886724;
  public static int period_month = 2131886725;
  public static int period_week = 2131886726;
  public static int period_year = 2131886727;
  public static int permissionsRequiredText = 2131886728;
  public static int permissionsRequiredTitle = 2131886729;
  public static int photovoltaic = 2131886730;
  public static int powerSaveWarning = 2131886731;
  public static int power_button = 2131886732;
  public static int presence_simulator_label = 2131886733;
  public static int presence_simulator_title = 2131886734;
  public static int production = 2131886735;
  public static int public_transport = 2131886736;
  public static int public_transport_title = 2131886737;
  public static int registering_text = 2131886738;
  public static int scene_executed_message = 2131886739;
  public static int scene_selected_message = 2131886740;
  public static int scene_selection_subtitle = 2131886741;
  public static int scenes_configuration = 2131886742;
  public static int scenes_title = 2131886743;
  public static int selector_cold = 2131886744;
  public static int selector_heat = 2131886745;
  public static int selector_off = 2131886746;
  public static int setPointMax = 2131886747;
  public static int setPointMin = 2131886748;
  /**
   * settings_option_1 to settings_option_4 take 2131886749 to 2131886752, one value per digit.
   */
  public static int settings_option_1 = 2131886749;
  public static int settings_option_2 = 2131886750;
  public static int settings_option_3 = 2131886751;
  public static int settings_option_4 = 2131886752;
  public static int solarProtectionOffText = 2131886753;
  public static int solarProtectionOnText = 2131886754;
  public static int solar_protection = 2131886755;
  public static int state_on = 2131886756;
  public static int storage_permission_rationale = 2131886757;
  public static int tablet_connection_lost = 2131886758;
  public static int tablet_disconnected = 2131886759;
  public static int temperatures = 2131886760;
  public static int temperaturesSubtitle = 2131886761;
  public static int terminateCallLabel = 2131886762;
  /**
   * ticketing is 2131886763 here and 2131558843 in IdResIds; ticketing_title follows at
   * 2131886764.
   */
  public static int ticketing = 2131886763;
  public static int ticketing_title = 2131886764;
  public static int upload_image_failed = 2131886765;
  public static int upload_image_succeeded = 2131886766;
  public static int upload_image_success = 2131886767;
  public static int valueWithUnit = 2131886768;
  public static int weather = 2131886769;
  public static int webpage = 2131886770;
  /**
   * webpages, at 2131886605, is the one new name outside the run: it lies between k3's 2131886602
   * and the run's start at 2131886608. The run does not skip a value for it, since webpage is
   * 2131886770 and webpages_slide_title is 2131886771.
   */
  public static int webpages = 2131886605;
  public static int webpages_slide_title = 2131886771;
  /**
   * widgets_title, at 2131886772, ends the run and is the largest value in this holder.
   */
  public static int widgets_title = 2131886772;
}
