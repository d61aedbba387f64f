/*
 * Builds the launcher's button list. It reads the buttons from the application's screen launcher
 * helper, drops types the views can't show and types the tablet's XMPP version is too old for,
 * sorts by position and publishes the result through LiveData. getButtons2 creates the LiveData
 * lazily and reloads on every call. refresh reloads into that same LiveData, so getButtons2 must
 * have run first.
 */
package launcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonBase;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonType;

import app.bindings.ButtonListConverter;
import app.bindings.ButtonViews;

import io.github.g00fy2.versioncompare.Version;

import java.util.ArrayList;
import java.util.Collections;

public class ScreenLauncherViewModel extends ViewModel {

    private MutableLiveData<ArrayList<ButtonBase>> buttonsLiveData;

    /**
     * Sorts ascending by pos: pos 3 compared with pos 1 returns 1, so the button at 1 comes first.
     * Equal positions return 0 and keep their input order, because Collections.sort is stable.
     */
    private static int compareByPosition(ButtonBase lhs, ButtonBase rhs) {
        if (lhs.pos == rhs.pos) {
            return 0;
        }
        return rhs.pos > lhs.pos
                ? -1 : 1;
    }

    private void loadButtons() {
        ArrayList<ButtonBase> baseButtons = filterButtons(
                (ArrayList<ButtonBase>) ButtonListConverter.toArrayList(ESmartLiveApplication.getScreenLauncherHelper().getButtons()),
                TabletConfig.getTabletXMPPVersion());
        Collections.sort(baseButtons, (role, roleAnother) -> compareByPosition(role, roleAnother));
        buttonsLiveData.setValue(baseButtons);
    }

    public LiveData<ArrayList<ButtonBase>> getButtons2() {
        if (buttonsLiveData == null) {
            buttonsLiveData = new MutableLiveData<>();
        }
        loadButtons();
        return buttonsLiveData;
    }

    ArrayList<ButtonBase> filterButtons(ArrayList<ButtonBase> all, String version) {
        ArrayList<ButtonBase> supportedVersion = new ArrayList<>(all.size());
        Version versionChecker = new Version(version);
        // For example, tablet version 1.11.0 keeps Message buttons (at least 1.10.0) but drops
        // ScenesConf buttons (below 1.12.0).
        boolean isVersionSupportedForSceneConf = versionChecker.isAtLeast("1.12.0");
        boolean isVersionSupportedForMessage = versionChecker.isAtLeast("1.10.0");
        for (ButtonBase button : all) {
            if (!ButtonViews.isSupportedType(button)) {
                continue;
            }
            if (button.type == ButtonType.Message && !isVersionSupportedForMessage) {
                continue;
            }
            if (button.type == ButtonType.ScenesConf && !isVersionSupportedForSceneConf) {
                continue;
            }
            supportedVersion.add(button);
        }
        return supportedVersion;
    }

    public void refresh() {
        loadButtons();
    }
}
