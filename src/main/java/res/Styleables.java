package res;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Styleables {
    public static int[] DotsView = ch.dalranex.esmartlive.R.styleable.DotsView;
    public static int DotsView_numDots = ch.dalranex.esmartlive.R.styleable.DotsView_numDots;
    public static int[] PercentageSeekBar = ch.dalranex.esmartlive.R.styleable.PercentageSeekBar;
    public static int PercentageSeekBar_showText = ch.dalranex.esmartlive.R.styleable.PercentageSeekBar_showText;
    public static int PercentageSeekBar_showValueText = ch.dalranex.esmartlive.R.styleable.PercentageSeekBar_showValueText;
}
