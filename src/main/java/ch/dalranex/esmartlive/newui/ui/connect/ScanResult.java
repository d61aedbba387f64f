package ch.dalranex.esmartlive.newui.ui.connect;

/**
 * What a scanned barcode holds: a 16-digit code typed as is, or the device info of a gateway.
 */
public abstract class ScanResult {

    public static final class ManualCode extends ScanResult {
        private final String code;

        public ManualCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public static final class DeviceInfo extends ScanResult {
        private final BarCodeInfo info;

        public DeviceInfo(BarCodeInfo info) {
            this.info = info;
        }

        public BarCodeInfo getInfo() {
            return info;
        }
    }

    private ScanResult() {
    }
}
