/*
 * Help screen that sets its layout through data binding and gives the binding this activity as its
 * activity variable; onClose finishes the activity, and the screen reports its name as
 * "PairingRemoteHelpScreen".
 */
package ch.dalranex.esmartlive.newui.ui.help;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.HelpBinding;

import app.res2.IdResIds;

public class NewHelpActivity extends HelpActivityBase {

    @Override
    public String getScreenName() {
        return "PairingRemoteHelpScreen";
    }

    public void onClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpBinding binding = DataBindingUtil.setContentView(this, IdResIds.activity_help_new_ui);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
    }
}
