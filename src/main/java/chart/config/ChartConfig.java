package chart.config;

/**
 * Colors and sizes that the chart renderers draw with.
 */
public class ChartConfig {
    /**
     * One color per value (bar, slice, ring); value i takes colors[i % colors.length]. Lines,
     * areas and markers take the first.
     */
    private final int[] colors;
    private final int axisColor;
    private final int textColor;
    private final float strokeWidth;
    private final float textSize;

    public ChartConfig(int[] colors, int axisColor, int textColor, float strokeWidth, float textSize) {
        this.colors = colors;
        this.axisColor = axisColor;
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        this.textSize = textSize;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public int getAxisColor() {
        return axisColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getTextSize() {
        return textSize;
    }
}
