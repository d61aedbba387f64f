package ch.dalranex.esmartlive.model.xmpp;

import static ch.dalranex.esmartlive.model.xmpp.GatewayLinkTest.await;
import static ch.dalranex.esmartlive.model.xmpp.GatewayLinkTest.draw;
import static ch.dalranex.esmartlive.model.xmpp.GatewayLinkTest.idle;
import static ch.dalranex.esmartlive.model.xmpp.GatewayLinkTest.tap;
import static ch.dalranex.esmartlive.model.xmpp.GatewayLinkTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import app.res2.ResourceIds;
import ch.dalranex.esmartlive.HostApplication;
import standin.GatewayStandIn;

/**
 * The screensaver, paired with the stand-in gateway: settings menu, wallpaper, a picture picked from the gallery,
 * cropped, uploaded to the upload platform, downloaded by the gateway, whose answer the dialog shows; the default
 * restored; then the platform refuses the upload. Draws the screens to target/gateway-link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w800dp-h1280dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensaverUploadTest {
    private final GatewayLinkTest app = new GatewayLinkTest();

    @Test
    public void aGalleryPictureBecomesTheGatewaysScreensaver() throws Exception {
        GatewayStandIn gateway = GatewayLinkTest.start();
        try {
            Activity launcher = app.pairedLauncher(gateway);
            draw(launcher.getWindow().getDecorView(), "start");
            tap(((ViewGroup) ((ViewGroup) launcher.findViewById(ResourceIds.footer_container)).getChildAt(0)).getChildAt(0));
            draw(launcher.getWindow().getDecorView(), "settings");
            tap(text(launcher.getWindow().getDecorView(), "menu_wallpaper"));
            draw(launcher.getWindow().getDecorView(), "wallpaper");

            assertEquals("upload_image_succeeded", upload(launcher));
            assertNotNull(gateway.screensaver);

            tap(text(launcher.getWindow().getDecorView(), "settings_option_4"));
            await("default screensaver", () -> gateway.screensaver == null);

            gateway.closeUploads();
            tap(text(launcher.getWindow().getDecorView(), "menu_wallpaper"));
            assertEquals("system_error_postimage", upload(launcher));
        } finally {
            app.stop(gateway);
        }
    }

    /** Picks a picture in the gallery, crops it and comes back to the launcher; the message of the dialog that ends it. */
    private String upload(Activity launcher) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(text(launcher.getWindow().getDecorView(), "settings_option_3"));
        Uri picture = Uri.parse("content://media/external/images/media/" + SystemClock.uptimeMillis());
        Bitmap photo = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(launcher.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        away(launcher, new Intent().setData(picture));
        away(launcher, null);
        await("answer", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog answer = ShadowDialog.getLatestDialog();
        String message = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
        draw(answer.getWindow().getDecorView(), message);
        tap(answer.findViewById(android.R.id.button1));
        return message;
    }

    /**
     * The launcher leaves for the screen it started (the gallery, which answers picked, or else the crop screen, run
     * on its intent) and comes back with its answer, as on a device: paused, stopped, restarted, the answer, resumed.
     */
    private void away(Activity launcher, Intent picked) {
        ShadowActivity.IntentForResult started;
        do { // past the permission requests (which the user skips)
            started = shadowOf(launcher).getNextStartedActivityForResult();
        } while (started.intent.getComponent() != null && started.intent.getComponent().getClassName().endsWith("PermissionsActivity"));
        app.current.pause().stop();
        Activity cropper = picked != null ? null : Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        app.current.restart();
        shadowOf(launcher).receiveResult(started.intent, picked != null ? Activity.RESULT_OK : shadowOf(cropper).getResultCode(),
                picked != null ? picked : shadowOf(cropper).getResultIntent());
        app.current.resume();
        idle();
    }
}
