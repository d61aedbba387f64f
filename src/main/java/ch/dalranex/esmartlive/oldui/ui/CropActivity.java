/*
 * Shows an image from the URI in the launch extras inside a crop view, limited to the aspect ratio
 * given by aspectX and aspectY. The image is loaded only after the crop view's first global
 * layout, when its real width and height are known; the bitmap is then scaled to fit that size.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.oldui.gui.CropView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.util.BitmapUtils;

import java.io.IOException;

public class CropActivity extends CropBaseActivity
{

    private int width, height;
    private int aspectX, aspectY;
    private Uri imageUri;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(IdResIds.g);

        cropView = (CropView) findViewById(ResourceIds.A0);
        cropView.measure(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Without extras, imageUri stays null and both aspect values stay 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            imageUri = Uri.parse(extras.getString("input"));
            aspectX = extras.getInt("aspectX");
            aspectY = extras.getInt("aspectY");
        }

        final ViewTreeObserver observer = cropView.getViewTreeObserver();
        if (observer.isAlive())
        {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {

                @Override
                public void onGlobalLayout()
                {
                    // The listener removes itself, so loading runs once, on the first layout pass
                    // only.
                    cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    width = cropView.getWidth();
                    height = cropView.getHeight();

                    // onGlobalLayout already runs on the UI thread, so runOnUiThread calls
                    // loadImage right away.
                    runOnUiThread(this::loadImage);
                }

                private void loadImage()
                {
                    try
                    {
                        // If reading the image fails, the error is logged and the crop view gets
                        // no bitmap.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        cropView.clampCropSize(aspectX, aspectY);
                        cropView.setImageBitmap(BitmapUtils.fitBitmap(bitmap, width, height));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        ESmartLiveApplication.getServiceController().logScreenView(CropActivity.this,
                "Crop Activity");
    }
}
