package chart.model;

/**
 * The values of one chart, their labels, and the value whose tooltip is shown (-1 for none).
 */
public class ChartData {
    private final float[] values;
    private final String[] labels;
    private int selectedIndex = -1;

    public ChartData(float[] values, String[] labels) {
        this.values = values;
        this.labels = labels;
    }

    public float[] getValues() {
        return values;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The largest value, or 1 when no value is above 0, so that values can be divided by it.
     */
    public float getMax() {
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max > 0 ? max : 1;
    }

    /**
     * The sum of the values above 0, which share a pie.
     */
    public float getTotal() {
        float total = 0;
        for (float value : values) {
            if (value > 0) {
                total += value;
            }
        }
        return total;
    }
}
