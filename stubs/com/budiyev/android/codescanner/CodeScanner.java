// Stand-in for com.budiyev.android:code-scanner (CodeScanner), which no registry here serves.
// The real scanner reads camera frames and decodes them with ZXing; here there is no camera, so
// the preview only records its state and nothing is ever decoded.
package com.budiyev.android.codescanner;

import android.content.Context;

public final class CodeScanner {
    private final Context context;
    private final CodeScannerView scannerView;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.context = context;
        this.scannerView = scannerView;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }
}
