package app.res2;

/**
 * Values rise in name order a–z, A–Z, a0–z0, A0–Z0, a1–z1, A1–Z1, a2–z2, A2–Z2, then a3–k3. The
 * runs have uneven gaps, so no ID may be computed from a neighbour by offset. Every value is
 * distinct. The fields are not final, so they are read at runtime and cannot be used as switch
 * case labels.
 */
public abstract class StringValueIds {

  /**
   * Sits one past the lowercase run's end: STRING_VALUE_z is 2131886184, so 2131886185 carries no
   * name here.
   */
  public static int STRING_VALUE_A = 2131886186;

  /**
   * Follows STRING_VALUE_z0 = 2131886389 directly.
   */
  public static int STRING_VALUE_A0 = 2131886390;

  /**
   * Follows STRING_VALUE_z1 = 2131886467 directly.
   */
  public static int STRING_VALUE_A1 = 2131886468;

  /**
   * Follows STRING_VALUE_z2 = 2131886544 directly.
   */
  public static int STRING_VALUE_A2 = 2131886545;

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

  /**
   * Gap: STRING_VALUE_I is 2131886196 and this is 2131886216, leaving 19 values without a name.
   */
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

  public static int STRING_VALUE_Z = 2131886257;

  public static int STRING_VALUE_Z0 = 2131886434;

  public static int STRING_VALUE_Z1 = 2131886505;

  public static int STRING_VALUE_Z2 = 2131886581;

  /**
   * This is the lowest value in the class, 2131886107. The lowercase run ends at STRING_VALUE_z =
   * 2131886184.
   */
  public static int STRING_VALUE_a = 2131886107;

  /**
   * Starts the suffix-0 run at 2131886259. STRING_VALUE_Z is 2131886257, so 2131886258 carries no
   * name here.
   */
  public static int STRING_VALUE_a0 = 2131886259;

  /**
   * Follows STRING_VALUE_Z0 = 2131886434 directly.
   */
  public static int STRING_VALUE_a1 = 2131886435;

  /**
   * Follows STRING_VALUE_Z1 = 2131886505 directly.
   */
  public static int STRING_VALUE_a2 = 2131886506;

  /**
   * Starts the suffix-3 run right after STRING_VALUE_Z2 = 2131886581. The run ends at
   * STRING_VALUE_k3 = 2131886602, the highest value in the class. No l3 to z3 and no uppercase
   * suffix-3 names exist.
   */
  public static int STRING_VALUE_a3 = 2131886582;

  public static int STRING_VALUE_b = 2131886110;

  public static int STRING_VALUE_b0 = 2131886260;

  public static int STRING_VALUE_b1 = 2131886436;

  public static int STRING_VALUE_b2 = 2131886507;

  public static int STRING_VALUE_b3 = 2131886584;

  public static int STRING_VALUE_c = 2131886111;

  public static int STRING_VALUE_c0 = 2131886261;

  public static int STRING_VALUE_c1 = 2131886437;

  public static int STRING_VALUE_c2 = 2131886508;

  public static int STRING_VALUE_c3 = 2131886585;

  public static int STRING_VALUE_d = 2131886113;

  public static int STRING_VALUE_d0 = 2131886262;

  public static int STRING_VALUE_d1 = 2131886438;

  public static int STRING_VALUE_d2 = 2131886511;

  /**
   * Gap: STRING_VALUE_c3 is 2131886585 and this is 2131886594.
   */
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

  public static int STRING_VALUE_k3 = 2131886602;

  public static int STRING_VALUE_l = 2131886124;

  public static int STRING_VALUE_l0 = 2131886273;

  public static int STRING_VALUE_l1 = 2131886447;

  public static int STRING_VALUE_l2 = 2131886523;

  public static int STRING_VALUE_m = 2131886125;

  public static int STRING_VALUE_m0 = 2131886274;

  public static int STRING_VALUE_m1 = 2131886448;

  public static int STRING_VALUE_m2 = 2131886525;

  /**
   * Gap: STRING_VALUE_m is 2131886125, so 2131886126 to 2131886131 carry no name here.
   */
  public static int STRING_VALUE_n = 2131886132;

  /**
   * Gap: STRING_VALUE_m0 is 2131886274 and this is 2131886313, leaving 38 values without a name.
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
   * Gap: STRING_VALUE_t is 2131886141 and this is 2131886169, leaving 27 values without a name.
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

  public static int STRING_VALUE_x0 = 2131886387;

  public static int STRING_VALUE_x1 = 2131886463;

  public static int STRING_VALUE_x2 = 2131886542;

  public static int STRING_VALUE_y = 2131886183;

  public static int STRING_VALUE_y0 = 2131886388;

  public static int STRING_VALUE_y1 = 2131886465;

  public static int STRING_VALUE_y2 = 2131886543;

  public static int STRING_VALUE_z = 2131886184;

  public static int STRING_VALUE_z0 = 2131886389;

  public static int STRING_VALUE_z1 = 2131886467;

  public static int STRING_VALUE_z2 = 2131886544;
}
