/*
 * Holds static int fields with small values and static int arrays, all set in the static block
 * when the class first initializes, followed by fields copied from R.styleable. The arrays are
 * shared mutable objects: a reader holding one sees any later element write, and reassigning a
 * field does not change arrays already handed out.
 */
package app.res2;

public abstract class StyleableIndexIds {
  /**
   * Int fields left out of the static block, such as INDEX_D, INDEX_G, INDEX_N and INDEX_c, keep
   * Java's default 0; those that are set hold 1, 2 or 3, for example INDEX_J is 3.
   */
  public static int INDEX_A;

  public static int INDEX_D;

  public static int INDEX_G;

  public static int INDEX_H;

  public static int INDEX_I;

  public static int INDEX_J;

  public static int INDEX_N;

  public static int INDEX_c;

  public static int INDEX_g;

  public static int INDEX_k;

  public static int INDEX_m;

  public static int INDEX_n;

  public static int INDEX_o;

  public static int INDEX_q;

  public static int INDEX_s;

  public static int INDEX_t;

  public static int INDEX_u;

  public static int INDEX_w;

  public static int INDEX_x;

  public static int INDEX_z;

  public static int[] INDEX_a;

  public static int[] INDEX_b;

  public static int[] INDEX_d;

  public static int[] INDEX_e;

  public static int[] INDEX_f;

  public static int[] INDEX_h;

  public static int[] INDEX_i;

  public static int[] INDEX_j;

  public static int[] INDEX_l;

  public static int[] INDEX_p;

  public static int[] INDEX_r;

  public static int[] INDEX_v;

  public static int[] INDEX_y;

  public static int[] INDEX_B;

  public static int[] INDEX_C;

  public static int[] INDEX_E;

  public static int[] INDEX_F;

  public static int[] INDEX_K;

  public static int[] INDEX_L;

  public static int[] INDEX_M;

  static {
    INDEX_A = 1;
    INDEX_x = 1;
    INDEX_u = 2;
    INDEX_t = 1;
    INDEX_o = 2;
    INDEX_n = 1;
    INDEX_J = 3;
    INDEX_I = 2;
    INDEX_H = 1;
    INDEX_a = new int[] {2130969399, 2130969400};
    INDEX_b = new int[] {2130969464};
    // INDEX_d holds seven values, so its valid positions run 0 to 6; reading position 7 throws
    // ArrayIndexOutOfBoundsException.
    INDEX_d = new int[] {16842948, 16842964, 16842966, 16842967, 16842968, 16842969, 2130969013};
    INDEX_e = new int[] {2130969413, 2130969603};
    INDEX_f = new int[] {2130969141};
    INDEX_h = new int[] {2130969311};
    INDEX_i = new int[] {2130969825};
    INDEX_j = new int[] {2130969462};
    INDEX_l = new int[] {2130968978, 2130969463, 2130969590};
    INDEX_p = new int[] {2130969177};
    INDEX_r = new int[] {2130968727, 2130968997, 2130968998};
    INDEX_v = new int[] {2130968980, 2130968981};
    // INDEX_y repeats the first two values of INDEX_l, 2130968978 and 2130969463, but as a
    // separate array, so writing into one leaves the other unchanged.
    INDEX_y = new int[] {2130968978, 2130969463};
    INDEX_B = new int[] {2130969011, 2130969134};
    INDEX_C = new int[] {2130969391};
    INDEX_E = new int[] {2130969145, 2130969819};
    INDEX_F = new int[] {16842901, 16842903, 16842904, 16843087};
    INDEX_K = new int[] {2130969304, 2130969401, 2130969550};
    INDEX_L = new int[] {2130969824};
    INDEX_M = new int[] {2130969565};
  }

  // Names that the code reads and this holder lacked: a short name is the field above with its prefix; every
  // other id is new, pinned in res/values/public.xml.
  public static int[] ChartView = ch.dalranex.esmartlive.R.styleable.ChartView;
  /**
   * These fields take their values from the matching fields of R.styleable once, when this class
   * initializes. Each int[] here refers to the same array object as its source, so an element
   * written through either name is seen through both.
   */
  public static int ChartView_refreshRate = ch.dalranex.esmartlive.R.styleable.ChartView_refreshRate;
  public static int[] OnOffButton = ch.dalranex.esmartlive.R.styleable.OnOffButton;
  public static int OnOffButton_clickable = ch.dalranex.esmartlive.R.styleable.OnOffButton_clickable;
  public static int OnOffButton_offImage = ch.dalranex.esmartlive.R.styleable.OnOffButton_offImage;
  public static int OnOffButton_onImage = ch.dalranex.esmartlive.R.styleable.OnOffButton_onImage;
  public static int[] PowerButton = ch.dalranex.esmartlive.R.styleable.PowerButton;
  public static int PowerButton_compact = ch.dalranex.esmartlive.R.styleable.PowerButton_compact;
  public static int PowerButton_nodeId = ch.dalranex.esmartlive.R.styleable.PowerButton_nodeId;
  public static int PowerButton_size = ch.dalranex.esmartlive.R.styleable.PowerButton_size;
  public static int[] graph_view = ch.dalranex.esmartlive.R.styleable.graph_view;
  public static int graph_view_style = ch.dalranex.esmartlive.R.styleable.graph_view_style;
}
