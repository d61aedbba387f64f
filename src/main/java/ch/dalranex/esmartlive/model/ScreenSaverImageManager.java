/*
 * Runs the screensaver image flow: the user takes a photo or picks one from the gallery, the image
 * is scaled and fitted to the tablet screen's aspect ratio, and it is passed to a crop activity.
 * The cropped result is then uploaded over HTTP, and the server's reply is sent on as a
 * screensaver download command. Three URI fields carry state between these steps: the source
 * image, the adjusted image given to the cropper, and the cropped output. The cropped output must
 * be set through updateCroppedImageUri before sendCroppedImageIfValid is called. With an Activity
 * host, camera and gallery results return to that activity under the public request codes; with a
 * Fragment host, they arrive through a registered launcher callback.
 */
package ch.dalranex.esmartlive.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import res.R;

import app.util.BitmapUtils;
import app.util.CrashReporter;
import app.util.Tls12SocketFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.protocol.ClearCommand;
import app.protocol.MessageType2;
import app.protocol.MessageType;

public class ScreenSaverImageManager {

    /**
     * Fixed name, used only by the file-URI camera path, so each capture on that path overwrites
     * the same file.
     */
    private static final String TEMP_CAMERA_IMAGE_FILE = "temp_acmehome_camera_image.jpg";
    private static final String TAG = "ScreenSaverImageManager";
    private static final String TEMP_CAMERA_IMAGE_FILE_NAME = "temp_acmehome_camera_image";
    private static final String TEMP_CAMERA_IMAGE_FILE_EXT = "jpg";
    private static final String ADJUSTED_CAMERA_IMAGE_FILE_NAME = "adjusted_acmehome_camera_image";
    private static final String ADJUSTED_CAMERA_IMAGE_FILE_EXT = "jpg";
    /**
     * Request codes passed to startActivityForResult when the host is an Activity; the host
     * receives results under these codes and continues the flow with processImage or
     * processImageFromGallery.
     */
    public static final int CAMERA_REQUEST_CODE = 1002;
    public static final int GALLERY_REQUEST_CODE = 1003;
    private static final String POST_IMAGE_URL = "https://webplatform.example/uploads/upload_screensaver.php";
    private AlertDialog mAlertDialog;
    /**
     * Output of the crop step. It is set only through updateCroppedImageUri and is read by the
     * upload and by the result dialog.
     */
    private Uri mCropedImageUri;
    /**
     * Source image: the camera output target or the picked gallery URI. processImage decodes from
     * it.
     */
    private Uri mTempImageUri;
    /**
     * Exactly one of these two weak references is set, depending on the constructor. Holding them
     * weakly means the manager does not keep a finished screen alive, so any lookup can yield
     * null.
     */
    private WeakReference<Activity> destinationActivity;
    private WeakReference<Fragment> destinationFragment;
    private File mTempImageFile;//nougat---
    /**
     * Input given to the cropper: either a newly saved fitted bitmap or, for images that are
     * already square, mTempImageUri itself.
     */
    private Uri mAdjustedImageUri;

    /**
     * Only the Fragment constructor assigns this, so the launcher-based paths are reachable only
     * for a Fragment host.
     */
    private ImprovedActivityResultLauncher<Intent, ActivityResult> activityLauncher = null;

    public ScreenSaverImageManager(Activity activity) {
        destinationActivity = new WeakReference<>(activity);
    }

    public ScreenSaverImageManager(Fragment fragment) {
        destinationFragment = new WeakReference<>(fragment);
        // Registers in the constructor because result launchers must be registered while the
        // fragment is being created, not when a pick starts.
        activityLauncher = ImprovedActivityResultLauncher.registerActivityForResult(destinationFragment.get());
    }

    /**
     * Returns true only when mkdirs actually created the folder and the folder could then be made
     * writable. An existing folder yields false. Callers ignore the result and re-check exists and
     * canWrite themselves.
     */
    private static boolean createStorageFolder(File storageFolder) {
        try {
            if (storageFolder.mkdirs()) {
                Log.d(TAG, "createStorageFolder: dir created: "+storageFolder.getAbsolutePath());
                return setWritePermissionsToStorageFolder(storageFolder);
            }
            Log.d(TAG, "createStorageFolder: not able to create dir: "+storageFolder.getAbsolutePath());
        } catch (Exception ex) {
            Log.e(TAG, "createStorageFolder: ", ex);
            CrashReporter.recordException(ex);
        }
        return false;
    }

    /**
     * Treats the URI path as a filesystem path. A failed delete is only printed, so cleanup never
     * interrupts the caller.
     */
    private void deleteFileIfExists(Uri imageUri) {
        if (imageUri != null && imageUri.getPath() != null) {
            try {
                File file = new File(imageUri.getPath());
                if (file.exists()) {
                    if (!file.delete()) {
                        throw new Exception("File " + file.getAbsolutePath() + " was not deleted");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only resolves the storage path (which may create folders) and logs its state. Any failure is
     * reported to the crash reporter instead of being thrown.
     */
    private void fixMediaDir() {
        try {
            File mediaDir = getStoragePath(getCurrentContext());
            if (mediaDir != null) {
                Log.d(TAG, String.format("fixMediaDir: mediaDir: %s | exists: %s | canWrite: %s", mediaDir, mediaDir.exists(), mediaDir.canWrite()));
            }
        } catch (Exception e) {
            CrashReporter.logMessage("fixMediaDir: Error while ensuring media storage is available");
            CrashReporter.recordException(e);
        }
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private Intent getCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Allows the camera app to write the captured photo into the URI passed as EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // nougat
            setUriForCameraForNougatAndHigher();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // lollipop
            setUriForCameraFile();
        } else {
            setUriForCameraFromContentResolver();
        }
        Log.d(TAG, "getCameraIntent: mTempImageUri: " + mTempImageUri);
        // If building the URI failed, mTempImageUri is still null here, and the camera receives no
        // output location.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTempImageUri);

        return cameraIntent;
    }

    @Nullable
    private Context getCurrentContext() {
        // Prefers the Activity host; for a Fragment host, the fragment must still be attached to
        // an activity, otherwise the result is null.
        if (destinationActivity != null && destinationActivity.get() != null) {
            return destinationActivity.get();
        } else if (destinationFragment != null && destinationFragment.get() != null && destinationFragment.get().getActivity() != null) {
            return destinationFragment.get().getActivity();
        }
        return null;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private Intent getGalleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Tries four locations in order, stopping at the first that exists and is writable: the app's
     * external Pictures folder, the public Pictures folder, the public DCIM folder, and the
     * external storage root. Each candidate gets one creation attempt. The last candidate is
     * returned even if it is still not writable.
     */
    public static File getStoragePath(Context context) {
        File folder = null;

        if (context != null) {
            folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        Log.d(TAG, "getStoragePath: 1 ");
        if (folder != null && (!folder.exists() || !folder.canWrite())) {
            createStorageFolder(folder);
        }

        if (folder == null || !folder.exists() || !folder.canWrite()) {
            Log.d(TAG, "getStoragePath: 2");
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (folder != null && (!folder.exists() || !folder.canWrite())) {
                createStorageFolder(folder);
            }
        }

        if (folder == null || !folder.exists() || !folder.canWrite()) {
            Log.d(TAG, "getStoragePath: 3");
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (folder != null && (!folder.exists() || !folder.canWrite())) {
                createStorageFolder(folder);
            }
        }

        if (folder == null || !folder.exists() || !folder.canWrite()) {
            Log.d(TAG, "getStoragePath: 4");
            folder = Environment.getExternalStorageDirectory();
            if (folder != null && (!folder.exists() || !folder.canWrite())) {
                createStorageFolder(folder);
            }
        }

        Log.d(TAG, "getStoragePath: 5 storagePath -> " +folder.getAbsolutePath());
        return folder;
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        // Mounted read-only also counts as readable here, unlike isExternalStorageWritable.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private boolean observerIsActivity() {
        return destinationActivity != null && destinationActivity.get() != null;
    }

    private void openCameraForResult(Intent cameraIntent) {
        // The callback decodes the image on success. Any other result code, such as the user
        // cancelling, shows the error dialog, but only while a context is still available.
        activityLauncher.launch(cameraIntent, (result) -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                processImage();
            } else {
                Context context = getCurrentContext();
                if (context != null) {
                    showUploadImageAnswer(true, context.getString(R.string.system_error_getImage));
                }
            }
        });
    }

    private void openGalleryForResult(Intent galleryIntent) {
        activityLauncher.launch(galleryIntent, (result) -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A successful pick with no returned Intent is treated the same as a cancelled
                // pick.
                Intent data = result.getData();
                if (data != null) {
                    processImageFromGallery(data.getData());
                } else {
                    Context context = getCurrentContext();
                    if (context != null) {
                        showUploadImageAnswer(true, context.getString(R.string.system_error_getImage));
                    }
                }

            } else {
                Context context = getCurrentContext();
                if (context != null) {
                    showUploadImageAnswer(true, context.getString(R.string.system_error_getImage));
                }
            }
        });
    }

    /**
     * Asks the crop library for output matching the screen's width-to-height ratio, locked so the
     * user cannot change it. The output is resized to fit within the screen size. The crop result
     * goes to the host activity or fragment, not to this class.
     */
    private void performCrop() {
        try {
            CropImage.ActivityBuilder cropActivityBuilder = CropImage.activity(mAdjustedImageUri).setRequestedSize(ESmartLiveApplication.getTabletCapabilities().getScreenWidth(), ESmartLiveApplication.getTabletCapabilities().getScreenHeight(), CropImageView.RequestSizeOptions.RESIZE_FIT)
                    .setAspectRatio(ESmartLiveApplication.getTabletCapabilities().getScreenWidth(), ESmartLiveApplication.getTabletCapabilities().getScreenHeight())
                    .setAllowRotation(false)
                    .setAutoZoomEnabled(true)
                    .setFixAspectRatio(true);
            if (observerIsActivity()) {
                cropActivityBuilder.start(destinationActivity.get());
            } else {
                cropActivityBuilder.start(getCurrentContext(), destinationFragment.get());
            }
        } catch (ActivityNotFoundException anfe) {
            showUploadImageAnswer(true, getCurrentContext().getString(R.string.system_error_cropImage));
        }
    }

    private Uri saveAdjustedBitmap(Bitmap bm) {
        Uri adjustedImageUri = null;
        // First tries to store the bitmap in the MediaStore, which yields a content URI.
        // showUploadImageAnswer later removes that entry through the ContentResolver.
        String path = MediaStore.Images.Media.insertImage(getCurrentContext().getContentResolver(),
                bm, "adjusted image", "Adjusted screensaver image");
        if (path != null) {
            adjustedImageUri = Uri.parse(path);
        } else {
            // Fall back to a temp file in the app's storage folder
            File tempFile = null;
            try {
                // The temp file gets a unique generated name in the storage folder. If creating it
                // fails, tempFile stays null and no URI is returned.
                tempFile = File.createTempFile(ADJUSTED_CAMERA_IMAGE_FILE_NAME, "."+ADJUSTED_CAMERA_IMAGE_FILE_EXT, getStoragePath(getCurrentContext()));
            } catch (IOException e) {
                Log.e(TAG, "saveAdjustedBitmap: Error opening camera app", e);
                CrashReporter.recordExceptionWithState(getCurrentContext(), e);
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(tempFile);
                // The file keeps its jpg extension even though the bytes written are PNG.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                // PNG is a lossless format, the compression factor (100) is ignored
                Log.d(TAG, "saveAdjustedBitmap filename: " + tempFile.getAbsolutePath());
            } catch (Exception ex) {
                Log.e(TAG, "saveAdjustedBitmap-Exception", ex);
                CrashReporter.recordExceptionWithState(getCurrentContext(), ex);
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (tempFile != null) {
                // The file is exposed through the app's FileProvider authority so the crop
                // activity can read it.
                adjustedImageUri = FileProvider.getUriForFile(getCurrentContext(), getCurrentContext().getString(R.string.file_provider_authority), tempFile);
            }
        }
        return adjustedImageUri;
    }

    private void setUriForCameraFile() {
        if (!isExternalStorageWritable()) {
            // Caught in pickFromCamera, which shows the storage-unavailable message instead of the
            // generic one.
            throw new UnsupportedOperationException("External storage not mounted");
        }
        mTempImageUri = Uri.fromFile(new File(getStoragePath(getCurrentContext()) + File.separator + TEMP_CAMERA_IMAGE_FILE));
    }

    private void setUriForCameraForNougatAndHigher() {
        try {
            // Creates a uniquely named empty file that the camera will fill. If this fails,
            // mTempImageFile stays null and mTempImageUri is left unset.
            mTempImageFile = File.createTempFile(TEMP_CAMERA_IMAGE_FILE_NAME, "."+TEMP_CAMERA_IMAGE_FILE_EXT, getCurrentContext().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            CrashReporter.logMessage("goToCameraApp: Error opening camera app");
            CrashReporter.recordException(e);
        }

        if (mTempImageFile != null) {
            mTempImageUri = FileProvider.getUriForFile(getCurrentContext(), getCurrentContext().getString(R.string.file_provider_authority), mTempImageFile);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setUriForCameraFromContentResolver() {
        // Ensures the media directory is resolved before asking the MediaStore for a new image
        // entry. The returned content URI is where the camera writes the photo.
        fixMediaDir();

        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        mTempImageUri = getCurrentContext().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static boolean setWritePermissionsToStorageFolder(File fileToSetPermissions) {
        // The false argument applies the write permission to all users, not just the owner.
        if (fileToSetPermissions.setWritable(true, false)) {
            Log.d(TAG, "setWritePermissionsToStorageFolder: write permissions granted to: "+fileToSetPermissions.getAbsolutePath());
            return true;
        }
        Log.d(TAG, "setWritePermissionsToStorageFolder: write permissions denied to: "+fileToSetPermissions.getAbsolutePath());
        return false;
    }

    public void pickFromCamera() {
        // Clears the URIs from any earlier run, so a cancelled or failed pick cannot reuse a stale
        // image.
        resetTempImageInfo();

        try {
            Intent intent = getCameraIntent();
            // An Activity host launches only if some app can handle the intent. The Fragment
            // branch launches without that check, and any other case shows an app-not-found
            // message.
            if (observerIsActivity() && intent.resolveActivity(destinationActivity.get().getPackageManager()) != null) {
                destinationActivity.get().startActivityForResult(intent, CAMERA_REQUEST_CODE);
            } else if (!observerIsActivity() && destinationFragment.get().getActivity() != null) {
                openCameraForResult(intent);
            } else if (getCurrentContext() != null) {
                Toast.makeText(getCurrentContext(), R.string.app_not_found, Toast.LENGTH_LONG).show();
            }
        } catch (UnsupportedOperationException ex) {
            Log.e(TAG, "pickFromCamera: ", ex);
            CrashReporter.recordException(ex);
            Toast.makeText(getCurrentContext(), R.string.error_external_storage_not_available, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Log.e(TAG, "pickFromCamera: ", ex);
            CrashReporter.recordException(ex);
            Toast.makeText(getCurrentContext(), R.string.error_image_reference, Toast.LENGTH_LONG).show();
        }
    }

    public void pickFromGallery() {
        // Unlike the camera path, this method has no try block, so an exception from an intent
        // launch here reaches the caller.
        resetTempImageInfo();

        Intent intent = getGalleryIntent();
        if (observerIsActivity() && intent.resolveActivity(destinationActivity.get().getPackageManager()) != null) {
            destinationActivity.get().startActivityForResult(intent, GALLERY_REQUEST_CODE);
        } else if (!observerIsActivity() && destinationFragment.get().getActivity() != null) {
            openGalleryForResult(intent);
        } else if (getCurrentContext() != null) {
            Toast.makeText(getCurrentContext(), R.string.app_not_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes mTempImageUri, so it must be set by a camera capture or by processImageFromGallery
     * before this runs. Every failure ends in the error dialog, and all intermediate bitmaps are
     * recycled in the finally block.
     */
    public void processImage() {
        fixMediaDir();

        Bitmap tempBitmap = null,
            bitmapFitted = null,
            bitmapAdjusted = null;

        try {
            if (getCurrentContext() != null) {
                tempBitmap = MediaStore.Images.Media.getBitmap(getCurrentContext().getContentResolver(), mTempImageUri);
            }
            if (tempBitmap != null) {
                // Scales down only, along the longer side. Example with a 1280x800 screen: a
                // 4000x3000 photo scales by 1280/4000 = 0.32 to 1280x960, and a 3000x4000 photo
                // scales by 800/4000 = 0.2 to 600x800. Images already inside the limit are left
                // unscaled.
                if (tempBitmap.getHeight() > tempBitmap.getWidth()) {
                    if (tempBitmap.getHeight() > ESmartLiveApplication.getTabletCapabilities().getScreenHeight()) {
                        float scaleFactor = Integer.valueOf(ESmartLiveApplication.getTabletCapabilities().getScreenHeight()).floatValue() / tempBitmap.getHeight();
                        bitmapAdjusted = BitmapUtils.scaleBitmap(tempBitmap, scaleFactor);
                    } else {
                        bitmapAdjusted = tempBitmap;
                    }
                } else {
                    if (tempBitmap.getWidth() > ESmartLiveApplication.getTabletCapabilities().getScreenWidth()) {
                        float scaleFactor = Integer.valueOf(ESmartLiveApplication.getTabletCapabilities().getScreenWidth()).floatValue() / tempBitmap.getWidth();
                        bitmapAdjusted = BitmapUtils.scaleBitmap(tempBitmap, scaleFactor);
                    } else {
                        bitmapAdjusted = tempBitmap;
                    }
                }

                // Keeps the longer side and derives the other from the screen ratio, using integer
                // division. Continuing the example: 1280x960 gives a target of 1280 x
                // (1280*800/1280) = 1280x800, and 600x800 gives (800*1280/800) x 800 = 1280x800.
                // Square images skip this step, and the original URI goes straight to the cropper.
                if (bitmapAdjusted.getWidth()!= bitmapAdjusted.getHeight()) {
                    int targetWidth;
                    int targetHeight;
                    if (bitmapAdjusted.getHeight() > bitmapAdjusted.getWidth()) {
                        targetHeight = bitmapAdjusted.getHeight();
                        targetWidth = (bitmapAdjusted.getHeight()* ESmartLiveApplication.getTabletCapabilities().getScreenWidth())/ESmartLiveApplication.getTabletCapabilities().getScreenHeight();
                    } else {
                        targetWidth = bitmapAdjusted.getWidth();
                        targetHeight = (bitmapAdjusted.getWidth()* ESmartLiveApplication.getTabletCapabilities().getScreenHeight())/ESmartLiveApplication.getTabletCapabilities().getScreenWidth();
                    }
                    bitmapFitted = BitmapUtils.fitBitmap(bitmapAdjusted, targetWidth, targetHeight);

                    mAdjustedImageUri = saveAdjustedBitmap(bitmapFitted);
                } else {
                    mAdjustedImageUri = mTempImageUri;
                }
                // Cropping starts only after mAdjustedImageUri has been set on both branches.
                performCrop();
            } else {
                showUploadImageAnswer(true, getCurrentContext().getString(R.string.system_error_getImage));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showUploadImageAnswer(true, getCurrentContext().getString(R.string.system_error_getImage));
        } finally {
            // bitmapAdjusted may be the same object as tempBitmap. The isRecycled checks stop it
            // from being recycled twice.
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }

            if (bitmapFitted != null && !bitmapFitted.isRecycled()) {
                bitmapFitted.recycle();
            }

            if (bitmapAdjusted != null && !bitmapAdjusted.isRecycled()) {
                bitmapAdjusted.recycle();
            }
        }
    }

    public void processImageFromGallery(Uri data) {
        // A gallery URI replaces the camera target, so the rest of processing is the same for both
        // sources.
        this.mTempImageUri = data;
        processImage();
    }

    public void restoreDefault() {
        // In demo mode nothing is sent and no toast appears. Otherwise, a clear command for the
        // screensaver is sent, and the user is told the default has been restored.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.screensaver, ClearCommand.clear);
            if (getCurrentContext() != null) {
                Toast.makeText(getCurrentContext(), R.string.default_screensaver_restored, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void sendCroppedImageIfValid() {
        // Does nothing until updateCroppedImageUri has supplied a crop result. The callback shows
        // the upload error dialog only if a context still exists.
        if (mCropedImageUri != null) {
            new SendImageToServerTask(getCurrentContext(), mCropedImageUri, () -> {
                if (getCurrentContext() != null) {
                    showUploadImageAnswer(true, getCurrentContext().getString(R.string.system_error_postImage));
                }
            }).execute();
        }
    }

    public void showUploadImageAnswer(boolean error, String msg) {
        // Dismisses any earlier dialog, so at most one result dialog is on screen at a time.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentContext());
        builder.setTitle(getCurrentContext().getString(R.string.process_state_edit_image_result));
        builder.setMessage(msg);

        try {
            // The cropped image is previewed only on success. If decoding it fails, the message is
            // replaced with the get-image error, but the dialog is still shown.
            if (!error && mCropedImageUri != null) {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getCurrentContext().getContentResolver(),mCropedImageUri);

                ImageView showImg = new ImageView(getCurrentContext());
                showImg.setAdjustViewBounds(true);
                showImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                showImg.setImageBitmap(bm);

                int margin = ((int) getCurrentContext().getResources().getDimension(R.dimen.margin));
                showImg.setPadding(margin, margin, margin, margin);

                builder.setView(showImg);
            } else {
                builder.setView(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.setMessage(getCurrentContext().getString(R.string.system_error_getImage));
        }

        builder.setPositiveButton(getCurrentContext().getText(android.R.string.ok), (dialog, which) -> dialog.dismiss());

        mAlertDialog = builder.create();

        mAlertDialog.show();

        // Cleanup runs after the dialog has been built, so a decoded preview bitmap is already in
        // memory. The MediaStore entry is deleted only when it differs from mTempImageUri, which
        // in the square case can be the user's own gallery image.
        deleteFileIfExists(mCropedImageUri);
        deleteFileIfExists(mAdjustedImageUri);
        if (mAdjustedImageUri != null && !mAdjustedImageUri.equals(mTempImageUri) && "content".equals(mAdjustedImageUri.getScheme())) {
            try {
                getCurrentContext().getContentResolver().delete(mAdjustedImageUri, null, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void resetTempImageInfo() {
        mTempImageUri = null;
        mCropedImageUri = null;
        mAdjustedImageUri = null;
        mTempImageFile = null;
    }

    /**
     * Must be called with the crop activity's output before sendCroppedImageIfValid. Passing null
     * makes that upload a no-op.
     */
    public void updateCroppedImageUri(Uri croppedImageUri) {
        this.mCropedImageUri = croppedImageUri;
    }

    /**
     * Called on the main thread, from onPostExecute, when the upload yields no usable response.
     */
    private interface UploadImageToServerListener {
        void onUploadFailed();
    }

    /**
     * A static class that holds only a weak context, so a running upload does not keep the screen
     * alive. The task parameters are unused, because all input comes through the constructor.
     */
    private static class SendImageToServerTask extends AsyncTask<String, Void, Boolean> {
        WeakReference<Context> mContext;
        Uri mImageUriToSend;
        UploadImageToServerListener listener;

        SendImageToServerTask(Context context, Uri imageUriToSend, UploadImageToServerListener listener) {
            this.mContext = new WeakReference<>(context);
            this.mImageUriToSend = imageUriToSend;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (mContext.get() != null) {
                Toast.makeText(mContext.get(), R.string.download_screensaver, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // A non-empty response body is forwarded as a screensaver download command from the
            // background thread. A null or empty body counts as a failure.
            String response = postImage();
            if (response != null && !"".equals(response)) {
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.download, MessageType2.screensaver, response);
                return true;
            } else {
                return false;
            }
        }

        private String postImage() {
            String responseStr = null;
            try {
                OkHttpClient okHttpClient = new OkHttpClient();
                // The client is limited to HTTP/1.1 and uses a TLS 1.2 socket factory for the
                // connection.
                okHttpClient.setProtocols(Arrays.asList(new Protocol[] {Protocol.HTTP_1_1}));

                okHttpClient.setSslSocketFactory(new Tls12SocketFactory());

                // Reads the file at the URI's path, so the cropped URI must refer to a local file.
                File sourceFile = new File(mImageUriToSend.getPath());

                // Sends the file as a multipart form field named file, under the file's own name,
                // with an image/jpeg media type.
                RequestBody body = new MultipartBuilder()
                        .type(MultipartBuilder.FORM)
                        .addFormDataPart("file", sourceFile.getName(),
                                RequestBody.create(MediaType.parse("image/jpeg"), sourceFile))
                        .build();

                Request request = new Request.Builder()
                        .url(POST_IMAGE_URL)
                        .post(body)
                        .build();

                Response response = okHttpClient.newCall(request).execute();
                // Only status 200 yields a body string. Other statuses close the body and return
                // null, and any exception is reported and also returns null.
                if (response.code() == 200) {
                    responseStr = response.body().string();
                } else {
                    response.body().close();
                }
            } catch (Exception e) {
                CrashReporter.logMessage("postImage: Error while posting screensaver to server");
                CrashReporter.recordException(e);
            }
            return responseStr;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread and calls the listener only on failure. A successful upload
            // produces no callback here.
            if (!result) {
                listener.onUploadFailed();
            }
        }
    }
}
