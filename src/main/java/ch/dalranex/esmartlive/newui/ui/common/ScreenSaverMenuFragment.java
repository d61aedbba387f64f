/*
 * Menu for setting the screensaver image from the camera or the gallery, or restoring the default.
 * onItemClick routes choices through PermissionsHelper requests, whose grant callbacks and
 * onRequestPermissionsResult lead to ScreenSaverImageManager picking an image. onActivityResult
 * hands picked or cropped images back to that manager. Between onStart and onStop, outside demo
 * mode, the fragment listens to the XMPP helper. Connection events go to XmppConnListenerNotifier,
 * a tablet connection sends a valid cropped image, and download results post an upload answer on
 * the UI thread.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.ScreenSaverImageManager;
import ch.dalranex.esmartlive.model.listeners.DownloadListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.connection.XmppConnListenerNotifier;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;
import app.util.PermissionsHelper;

import java.util.ArrayList;

/**
 * Dedicated menu for screensaver image
 */
public class ScreenSaverMenuFragment extends InjectableFragment implements SimpleListAdapter.OnItemClickListener, DownloadListener, XmppConnListener, ScreenMarker {
  private static final String TAG = "ScreenSaverMenuFragment";
  /**
   * List of all menu items
   */
  private RecyclerView recyclerView;
  /**
   * Recycler view adapter
   */
  private SimpleListAdapter adapter;
  /**
   * Flag to detect if we are in landscape mode
   */
  private boolean isLandscape;
  /**
   * Image manager
   */
  public ScreenSaverImageManager screenSaverImageManager;
  /**
   * Own permission helper
   */
  private PermissionsHelper permissionHelper;
  /**
   * Menu items view model
   */
  private ScreenSaverMenuViewModel viewModel;
  /**
   * Launcher viewModel
   */
  private FooterViewModel launcherViewModel;
  /**
   * View model factory
   */
  public ViewModelProvider.Factory viewModelFactory3;

  /**
   * Navigates to prev. fragment
   */
  private void navigateBack() {
    if (getActivity() != null) {
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  /**
   * Goes to camera to capture an image
   */
  private void goToCameraApp() {
    // Logs the camera screen view, then hands capture to the image manager.
    ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "CameraScreen");
    Log.d(TAG, "goToCameraApp: ");
    screenSaverImageManager.pickFromCamera();
  }

  /**
   * Goes to gallery app to choose an image
   */
  private void goToGalleryApp() {
    Log.d(TAG, "goToGalleryApp: ");
    screenSaverImageManager.pickFromGallery();
  }

  /**
   * Called when user selects camera option
   */
  private void onCameraSelected() {
    services.logScreensaver("camera_selected");
    // On API 30 (R) and above only camera permission is requested. Below that, storage permission
    // comes first and the camera request is chained as its grant callback. The storage request uses
    // code 7, which p1 routes to requestCameraPermission; the camera request uses code 5, which p1
    // routes to goToCameraApp.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      requestCameraPermission();
    else
      permissionHelper.requestPermissionFromFragment(Manifest.permission.WRITE_EXTERNAL_STORAGE, 7, getString(StringValueIds.storage_permission_rationale), this::requestCameraPermission, this);
  }

  /**
   * Camera permission helper
   */
  private void requestCameraPermission() {
    // The grant callback goes straight to goToCameraApp, and code 5 leads there too in
    // onRequestPermissionsResult.
    permissionHelper.requestPermissionFromFragment(Manifest.permission.CAMERA, 5, getString(StringValueIds.camera_permission_rationale),
            this::goToCameraApp, this);
  }

  /**
   * Called when user selects gallery option
   */
  private void onGallerySelected() {
    services.logScreensaver("gallery_selected");
    // From API 30 (R) the gallery opens without a permission request. Below that, storage
    // permission is requested with code 6, which leads to goToGalleryApp.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      goToGalleryApp();
    else
      permissionHelper.requestPermissionFromFragment(Manifest.permission.WRITE_EXTERNAL_STORAGE, 6, getString(StringValueIds.storage_permission_rationale), this::goToGalleryApp, this);
  }

  /**
   * Called when user selects to reset image
   */
  private void onResetSelected() {
    services.logScreensaver("reset_selected");
    // Reset needs no permission and leaves the menu at once.
    screenSaverImageManager.restoreDefault();
    navigateBack();
  }

  /**
   * Reports download failure
   */
  private void reportDownloadFailed() {
    // true goes with the failure text here, and false goes with the success text in
    // reportDownloadSucceeded.
    screenSaverImageManager.showUploadImageAnswer(true, getString(StringValueIds.upload_image_failed));
  }

  /**
   * Reports download success
   */
  private void reportDownloadSucceeded() {
    screenSaverImageManager.showUploadImageAnswer(false, getString(StringValueIds.upload_image_succeeded));
  }

  public static ScreenSaverMenuFragment newInstance() {
    return new ScreenSaverMenuFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Created once the activity is attached; the camera and gallery handlers rely on this field
    // being set.
    permissionHelper = PermissionsHelper.create(getActivity());
    // Both models come from the activity scope through viewModelFactory3, which
    // ScreenSaverMenuViewModelBinder must have set beforehand.
    viewModel = ViewModelProviders.of(getActivity(), viewModelFactory3).get(ScreenSaverMenuViewModel.class);
    viewModel.loadResults().observe(getViewLifecycleOwner(), items -> updateItems((ArrayList) items));
    launcherViewModel = ViewModelProviders.of(getActivity(), viewModelFactory3).get(FooterViewModel.class);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The whole result is ignored when getActivity() returns null.
    if (getActivity() != null) {
      // -1 is Activity.RESULT_OK. Any other result code shows the failure answer whatever the
      // request code, and an OK result with an unmatched request code does nothing.
      if (resultCode == -1) {
        // 1002 goes to processImage without intent data, 1003 passes the URI from data, and 203
        // reads the crop result.
        if (requestCode == 1002) {
          screenSaverImageManager.processImage();
        } else if (requestCode == 1003) {
          screenSaverImageManager.processImageFromGallery(data.getData());
        } else if (requestCode == 203) {
          // crop finished
          final CropImageView.CropResult result = CropImage.getActivityResult(data);
          screenSaverImageManager.updateCroppedImageUri(result.getUri());
        }
      } else {
        screenSaverImageManager.showUploadImageAnswer(true, getString(StringValueIds.upload_image_failed));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Built before any view or permission callback and given this fragment; every image action
    // below goes through it.
    screenSaverImageManager = new ScreenSaverImageManager(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(IdResIds.fragment_screen_saver_menu, container, false);

    // Setup recycler view
    recyclerView = fragmentView.findViewById(ResourceIds.screen_saver_menu_list);

    // Handle orientation change for recycler view
    GridLayoutManager portraitLayout = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, true);
    isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    // Portrait uses 4 columns filled from the bottom; landscape uses 9 columns in normal order.
    GridLayoutManager layoutManager = isLandscape ? new GridLayoutManager(getContext(), 9, GridLayoutManager.VERTICAL, false) : portraitLayout;

    recyclerView.setLayoutManager(layoutManager);

    // Set recycler adapter
    adapter = new SimpleListAdapter(getContext());
    recyclerView.setAdapter(adapter);

    return fragmentView;
  }

  @Override
  public void onItemClick(SimpleListItem listItem) {
    // Ids 1 to 4 map to back, camera, gallery and reset; any other id only shows a short toast.
    switch (listItem.getId()) {
      case 1:
        navigateBack();
        break;
      case 2:
        onCameraSelected();
        break;
      case 3:
        onGallerySelected();
        break;
      case 4:
        onResetSelected();
        break;
      default:
        Toast.makeText(getActivity(), "Not implemented yet!", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void connectedToServer() {
    // Apart from connectedToTablet, each connection callback only forwards this fragment, with
    // tabletPaired also passing its string, to a matching XmppConnListenerNotifier method.
    XmppConnListenerNotifier.onConnected(this);
  }

  @Override
  public void connectedToTablet() {
    // When a tablet connection exists, the manager sends a waiting cropped image if it is valid.
    screenSaverImageManager.sendCroppedImageIfValid();
  }

  @Override
  public void connectionToTabletBackOnline() {
    XmppConnListenerNotifier.onAuthenticated(this);
  }

  @Override
  public void connectionToTabletLost() {
    XmppConnListenerNotifier.onAuthFailed(this);
  }

  @Override
  public void disconnectedFromSelectedTablet() {
    XmppConnListenerNotifier.onReconnecting(this);
  }

  @Override
  public void disconnectedFromServer() {
    XmppConnListenerNotifier.onConnectionError(this);
  }

  @Override
  public void disconnectedFromTablet() {
    XmppConnListenerNotifier.onConnectionClosed(this);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Clicks are ignored until onResume sets the listener again, and the footer stays collapsed
    // while paused.
    adapter.clearListener();
    // Ensure that the footer with the screens is collapsed
    launcherViewModel.setState(PanelState.SCREEN_LAUNCHER_COLLAPSED);
  }

  @Override
  public void onDownloadFailed() {
    if (getActivity() != null) {
      // The report is posted with runOnUiThread. It is dropped when getActivity() returns null.
      getActivity().runOnUiThread(this::reportDownloadFailed);
    }
  }

  /**
   * Posts the success answer on the UI thread in the same way as onDownloadFailed.
   */
  @Override
  public void onDownloadSuccess() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(this::reportDownloadSucceeded);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissionsToRequest, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissionsToRequest, grantResults);
    Log.d(TAG, "onRequestPermissionsResult: ");
    // Only the first grant result is checked. An empty result, a denial or an unknown request code
    // does nothing.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      switch (requestCode) {
        case 5:
          goToCameraApp();
          break;
        case 6:
          goToGalleryApp();
          break;
        case 7:
          requestCameraPermission();
          break;
        default:
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    adapter.setListener(this);
    // Ensure that the footer with the screens is expanded
    launcherViewModel.setState(PanelState.SCREEN_LAUNCHER_EXPANDED);
  }

  @Override
  public void onStart() {
    super.onStart();

    // No listeners are registered in demo mode; onStop checks the same condition so that
    // registration and removal stay paired.
    if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
      ESmartLiveApplication.getXmppConnHelper().setListener(this);
      ESmartLiveApplication.getXmppConnHelper().addDownloadListener(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
      ESmartLiveApplication.getXmppConnHelper().removeListener(this);
      ESmartLiveApplication.getXmppConnHelper().removeDownloadListener(this);
    }
  }

  @Override
  public void tabletPaired(String s) {
    XmppConnListenerNotifier.onMessageReceived(this, s);
  }

  private void updateItems(ArrayList items) {
    adapter.setItems(items);
  }
}
