/*
 * Runs a camera barcode scanner screen. It asks for camera permission, and once that is granted it
 * builds a CodeScanner whose decode callback parses each result. Exactly 16 digits open the
 * 16-digit entry screen with that code. JSON carrying a mac opens the gateway screen and closes
 * this one. Anything else shows a toast and restarts the preview after two seconds. The preview
 * restarts on resume and on tapping the view, the camera is released on pause, and the activity
 * finishes whenever it stops.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;

import com.google.gson.Gson;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.util.PermissionsHelper;

import app.bindings.Navigator;

public class BarcodeScannerActivity extends BarcodeScannerBaseActivity implements View.OnClickListener {

    public static String DECODED_DATA_KEY = "barcode_decoded_data";

    /**
     * Only a granted result carrying this request code reaches initScanner in
     * onRequestPermissionsResult.
     */
    private final int cameraRequestCode = 1;
    private PermissionsHelper permissionHelper;

    /**
     * Stays null until initScanner runs after the grant, so startScanning and onPause check it and
     * do nothing before then.
     */
    private CodeScanner codeScanner;
    private CodeScannerView scannerView;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdResIds.barcodeScannerLayout);

        permissionHelper = PermissionsHelper.create(this);

        scannerView = findViewById(ResourceIds.scannerView);

        findViewById(ResourceIds.buttonManualEntry).setOnClickListener(this);

        // initScanner is handed to the helper as the action to run on grant.
        requestCameraPermission();

        // Tapping restarts the preview, which resumes decoding after it has stopped.
        scannerView.setOnClickListener(this::onScannerViewClicked);
    }

    @Override
    public String getScreenName() {
        return "BarCodeScanner";
    }

    @Override
    protected void onPause() {
        if (codeScanner != null) {
            codeScanner.releaseResources();
        }

        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        if (buttonId == ResourceIds.buttonManualEntry) {
            // A null code opens manual entry with nothing filled in.
            Navigator.open16Digit(this, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[]
                                                   grantResults) {

        // An empty or denied result finishes the activity, whatever the request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == cameraRequestCode) {
                initScanner();
            }
        } else {
            finish();
        }

    }

    private void requestCameraPermission() {
        permissionHelper.requestPermission(Manifest.permission.CAMERA, cameraRequestCode, getString(StringValueIds.cameraPermissionRationale), this::initScanner);
    }

    private void onScannerViewClicked(final View view) {
        startScanning();
    }

    // A 16-digit code is taken as is; anything else is expected to be JSON device info.
    private ScanResult parseBarcode(final String barcode) {
        // The string must be exactly 16 ASCII digits: "1234567890123456" matches, while 15 digits
        // or embedded spaces fall through to the JSON path.
        if (barcode.matches("^[0-9]{16}$")) {
            return new ScanResult.ManualCode(barcode);
        } else {

            try {
                final BarCodeInfo info = gson.fromJson(barcode, BarCodeInfo.class);
                // Gson returns null for empty input, and JSON without a mac is rejected too, so
                // both count as invalid.
                if (info == null || info.getMac() == null) {
                    return null;
                }
                return new ScanResult.DeviceInfo(info);
            } catch (JsonSyntaxException exception) {
                Log.e("Scanner-Screen", "Failed to parse json from QRCode", exception);
                return null;
            }
        }
    }

    private void showInvalidBarcodeAndRetry() {
        Toast.makeText(this, StringValueIds.invalidBarcode, Toast.LENGTH_LONG).show();

        // The 2000 ms delay leaves the toast visible before decoding resumes, and the Handler
        // binds to the calling thread's looper.
        new Handler().postDelayed(this::startScanning, 2000);
    }

    private void handleScanResult(Result result) {
        final String barcode = result.getText();

        final ScanResult scanResult = parseBarcode(barcode);

        // Only the invalid branch is posted through runOnUiThread, since it shows a toast and
        // creates a Handler.
        if (scanResult instanceof ScanResult.ManualCode) {
            Log.d("Scanner-Screen", "barcode scanning =" + barcode);

            Navigator.open16Digit(this, ((ScanResult.ManualCode) scanResult).getCode());
        } else if (scanResult instanceof ScanResult.DeviceInfo) {
            Log.d("Scanner-Screen", "barcode scanning =" + barcode);

            Navigator.openDinGateway(this,((ScanResult.DeviceInfo) scanResult).getInfo().getMac());
            // Only the gateway branch finishes here, while the 16-digit branch leaves this
            // activity to onStop.
            finish();

        } else {
            Log.d("Scanner-Screen", "barcode scanning - Invalid result, continue scanning");

            runOnUiThread(this::showInvalidBarcodeAndRetry);
        }
    }

    private void initScanner() {
        codeScanner = new CodeScanner(this, scannerView);

        codeScanner.setDecodeCallback(this::handleScanResult);

        startScanning();
    }

    private void startScanning() {
        if (codeScanner != null) {
            codeScanner.startPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScanning();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop finishes the activity, including navigating to the next screen, so a
        // backgrounded scanner is never resumed and must be relaunched.
        finish();
    }
}
