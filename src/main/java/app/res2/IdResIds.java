package app.res2;

/**
 * Values rise in name order a–z, A–Z, a0–z0, A0–Z0, a1–z1, A1–Z1, a2–z2, then A2 and B2. There are
 * gaps, so no ID may be derived from another by adding an offset. Every value is distinct, which
 * lookup of a view by its ID relies on. The fields are not final, so javac cannot inline them and
 * they cannot serve as switch case labels.
 */
public abstract class IdResIds {

  /**
   * Follows ID_z directly: 2131558460 + 1 = 2131558461.
   */
  public static int ID_A = 2131558461;

  public static int ID_A0 = 2131558537;

  public static int ID_A1 = 2131558657;

  public static int ID_A2 = 2131558718;

  public static int ID_B = 2131558462;

  public static int ID_B0 = 2131558538;

  public static int ID_B1 = 2131558658;

  /**
   * This is the highest value in the class, 2131558720. ID_A2 is 2131558718, so 2131558719 carries
   * no name here.
   */
  public static int ID_B2 = 2131558720;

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
   * Gap: ID_K0 is 2131558547 and ID_L0 is 2131558567, leaving 19 values without a name.
   */
  public static int ID_L0 = 2131558567;

  public static int ID_L1 = 2131558668;

  public static int ID_M = 2131558473;

  public static int ID_M0 = 2131558568;

  public static int ID_M1 = 2131558669;

  /**
   * Gap: ID_M is 2131558473 and ID_N is 2131558479, so the five values between them carry no name
   * here.
   */
  public static int ID_N = 2131558479;

  public static int ID_N0 = 2131558602;

  public static int ID_N1 = 2131558670;

  public static int ID_O = 2131558480;

  public static int ID_O0 = 2131558603;

  public static int ID_O1 = 2131558671;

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
   * This is the lowest value in the class, 2131558429. ID_b is 2131558430, but ID_c is 2131558432,
   * the first skipped value.
   */
  public static int ID_a = 2131558429;

  /**
   * Follows ID_Z = 2131558507 directly and starts the suffix-0 run.
   */
  public static int ID_a0 = 2131558508;

  public static int ID_a1 = 2131558615;

  public static int ID_a2 = 2131558683;

  public static int ID_b = 2131558430;

  public static int ID_b0 = 2131558509;

  public static int ID_b1 = 2131558616;

  public static int ID_b2 = 2131558684;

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
}
