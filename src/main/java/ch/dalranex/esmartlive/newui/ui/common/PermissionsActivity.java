/*
 * Walks the user through pages of permission descriptions in a ViewPager, built from a JSON list
 * of integer ids passed in the permissionsList extra. Pressing Allow on a page with id 1 either
 * requests phone-state and record-audio permissions, plus post-notifications on API 33 and later,
 * or shows a settings dialog when the system prompt cannot be used. Later marks the first two
 * permissions as skipped. Each skip or permission result moves on one page; leaving the last page
 * finishes the activity, and an empty or missing list finishes it at once.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;

import res.Ids;
import res.Layouts;
import res.Strings;
import app.util.PermissionsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionsActivity extends HiltPermissionsActivityBase {

    private androidx.viewpager.widget.PagerAdapter pagerAdapter;
    private ViewPager pager;

    /**
     * Adapter over the permission ids: each page is a description fragment built from its id's
     * message, and getPermissionAt maps a page position back to its id.
     */
    private class PermissionsPagerAdapter extends FragmentPagerAdapter {
        private List<Integer> permissions;
        PermissionsPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Integer> permissions) {
            super(fm);
            this.permissions = permissions;
        }
        @Override
        public int getCount() {
            return permissions != null ? permissions.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            int permissionId = permissions.get(position);
            return PermissionDescriptionFragment.newInstance(getPermissionMessage(permissionId));
        }

        public int getPermissionAt(int pos) {
            return permissions.get(pos);
        }
    }

    private Button allowButton;
    private Button laterButton;

    /**
     * True only if phone state and record audio are granted and, on API 33 and later, post
     * notifications too; the notification check is skipped once either of the first two is
     * missing.
     */
    private boolean hasAllPermissions() {
        boolean allGranted = false;
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                allGranted = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (allGranted == true) {
                permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
        }
        return allGranted;
    }

    /**
     * Id 1 maps to the combined phone and audio description; any other id returns the fixed
     * English string below.
     */
    public String getPermissionMessage(int permissionId) {
        if (permissionId == 1) {
            return getString(Strings.permission_phone_audio_description);
        }
        return "NOT IMPLEMENTED";
    }

    /**
     * Id 1 gives request code 1000 and any other id gives -1000; onRequestPermissionsResult does
     * not look at the code.
     */
    public int getRequestCode(int permissionId) {
        if (permissionId == 1) {
            return 1000;
        }
        return -1000;
    }

    /**
     * The order of checks matters. If everything is granted, the page is skipped. A pending
     * rationale shows the settings dialog. Otherwise the system prompt is shown only if some
     * permission has never been asked; if all have been asked, the settings dialog appears
     * instead.
     */
    private void requestPermissionsForPage(int permissionId) {
        if (hasAllPermissions()) {
            goToNextPage();
        } else if (this.shouldShowRationale()) {
            // One of the permissions has been denied before
            PermissionSettingsDialogFragment.showPermissionSettingsDialog(getSupportFragmentManager(), "PermissionsActivity", getString(Strings.permission_settings_message), null);
        } else if (canRequestPermissions()) {
            // The first-time flags are cleared before the request, so later visits fall through to
            // the rationale check or the settings dialog instead of prompting again.
            PermissionsHelper.setFirstTimeAsking(this, Manifest.permission.READ_PHONE_STATE, false);
            PermissionsHelper.setFirstTimeAsking(this, Manifest.permission.RECORD_AUDIO, false);
            List<String> permissions = new ArrayList<>(Arrays.asList(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}));
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
                PermissionsHelper.setFirstTimeAsking(this, Manifest.permission.POST_NOTIFICATIONS, false);
                permissions.add(Manifest.permission.POST_NOTIFICATIONS);
            }
            // Example: on API 33, id 1 requests three permissions with request code 1000; on older
            // versions it requests two.
            androidx.core.app.ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), getRequestCode(permissionId));
        } else {
            PermissionSettingsDialogFragment.showPermissionSettingsDialog(getSupportFragmentManager(), "PermissionsActivity", getString(Strings.permission_settings_message), null);
        }
    }

    /**
     * True while any of the permissions has never been asked, according to PermissionsHelper's
     * stored flags; the notification flag only counts on API 33 and later.
     */
    private boolean canRequestPermissions() {
        boolean canRequest = false;
        boolean isFirstTime;
        isFirstTime = PermissionsHelper.isFirstTimeAsking(this, Manifest.permission.READ_PHONE_STATE);
        if (isFirstTime) {
            canRequest = true;
        } else {
            isFirstTime = PermissionsHelper.isFirstTimeAsking(this, Manifest.permission.RECORD_AUDIO);
            if (isFirstTime) {
                canRequest = true;
            }
        }
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
            if (!canRequest) {
                isFirstTime = PermissionsHelper.isFirstTimeAsking(this, Manifest.permission.POST_NOTIFICATIONS);
                if (isFirstTime) {
                    canRequest = true;
                }
            }
        }
        return canRequest;
    }

    private void onAllowClicked(View v) {
        requestCurrentPagePermission();
    }

    private void onLaterClicked(View v) {
        skipCurrentPermission();
    }

    private void goToNextPage() {
        // Example: with three pages the last index is 2. On index 2 the activity finishes; on
        // index 0 or 1 the pager moves forward one page.
        boolean isInLastPage = pager.getCurrentItem() == pagerAdapter.getCount() - 1;
        if (isInLastPage) {
            finish();
            return;
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    private void requestCurrentPagePermission() {
        int currentPermissionId = ((PermissionsPagerAdapter) pagerAdapter).getPermissionAt(pager.getCurrentItem());
        // Pressing Allow on a page whose id is not 1 does nothing.
        if (currentPermissionId == 1) {
            requestPermissionsForPage(currentPermissionId);
        }
    }

    private void skipCurrentPermission() {
        // Only phone state and record audio are marked as skipped before moving on; the
        // notification permission is not marked.
        PermissionsHelper.setPermissionSkipped(this, Manifest.permission.READ_PHONE_STATE, true);
        PermissionsHelper.setPermissionSkipped(this, Manifest.permission.RECORD_AUDIO, true);
        goToNextPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Neither the request code nor the grant results are checked; whatever the user chose, the
        // pager moves on or, on the last page, the activity finishes.
        goToNextPage();

    }

    /**
     * True if the system would show a rationale for any of the requested permissions, which means
     * one was denied before. The checks follow the same order as canRequestPermissions, and the
     * notification check only applies on API 33 and later.
     */
    private boolean shouldShowRationale() {
        boolean shouldShow = false;
        shouldShow = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
        if (shouldShow) {
            return shouldShow;
        } else {
            shouldShow = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean shouldShowPostNotifications = false;
            if (shouldShow == false) {
                // Check on Android 13 (TIRAMISU)
                shouldShowPostNotifications = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                if (shouldShowPostNotifications) {
                    shouldShow = shouldShowPostNotifications;
                }
            }
        }
        return shouldShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_permissions);
        List<Integer> permissions = getRequestedPermissions();
        // The activity finishes before the pager or buttons are set up, so an empty request never
        // shows a page.
        if (permissions == null || permissions.size() == 0) {
            finish();
            return;
        }
        pager = findViewById(Ids.permissions_pager);
        pagerAdapter = new PermissionsPagerAdapter(getSupportFragmentManager(), permissions);
        pager.setAdapter(pagerAdapter);
        allowButton = (Button) findViewById(Ids.allow_button);
        allowButton.setOnClickListener(view -> onAllowClicked(view));
        laterButton = (Button) findViewById(Ids.later_button);
        laterButton.setOnClickListener(view -> onLaterClicked(view));
    }

    private List<Integer> getRequestedPermissions() {
        List<Integer> permissions = null;
        // Without the extra this returns null, which onCreate treats the same as an empty list.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("permissionsList"))
        {
            String permissionsJson = getIntent().getExtras().getString("permissionsList", "");
            // Gson turns a JSON array such as [1] into a one-element list of integers, which gives
            // a one-page pager.
            permissions = (List<Integer>) new com.google.gson.Gson().fromJson(permissionsJson, new TypeToken<List<Integer>>(){}.getType());
        }
        return permissions;
    }
}
