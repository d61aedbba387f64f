package ch.dalranex.sipservice;

/**
 * A codec of the SIP stack and the priority it is given; 0 disables it, the highest is tried
 * first.
 */
public class CodecPriority {

    public static final int PRIORITY_MAX = 254;
    public static final int PRIORITY_DISABLED = 0;

    private final String codecName;
    private int priority;

    public CodecPriority(String codecName, int priority) {
        this.codecName = codecName;
        this.priority = priority;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
