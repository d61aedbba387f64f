/*
 * Re-exports styleable entries for the TemperatureButton and TitleTextView views from the app's
 * generated R, so code can read them through this class.
 */
package resources;

/**
 * Resource ids that the code names by this class; each is pinned in res/values/public.xml.
 */
public abstract class Styleables {
    /**
     * Each int[] is a styleable's attribute list, copied from the generated R when the class
     * loads, and each int named after it is an index into that array for use with TypedArray.
     */
    public static int[] TemperatureButton = ch.dalranex.esmartlive.R.styleable.TemperatureButton;
    public static int TemperatureButton_nodeId = ch.dalranex.esmartlive.R.styleable.TemperatureButton_nodeId;
    public static int TemperatureButton_size = ch.dalranex.esmartlive.R.styleable.TemperatureButton_size;
    public static int[] TitleTextView = ch.dalranex.esmartlive.R.styleable.TitleTextView;
    public static int TitleTextView_text = ch.dalranex.esmartlive.R.styleable.TitleTextView_text;
    public static int TitleTextView_textColor = ch.dalranex.esmartlive.R.styleable.TitleTextView_textColor;
    public static int TitleTextView_textSize = ch.dalranex.esmartlive.R.styleable.TitleTextView_textSize;
    public static int TitleTextView_textStyle = ch.dalranex.esmartlive.R.styleable.TitleTextView_textStyle;
}
