package ch.dalranex.esmartlive.newui.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import app.databinding.NotificationDetailsBinding;
import notifications.NotificationsViewModel;
import app.res2.IdResIds;
import resources.Strings;

public class NotificationDetailsFragment extends NotificationsHiltFragment {

    public static NotificationDetailsFragment newInstance() {
        return new NotificationDetailsFragment();
    }

    private NotificationsViewModel viewModel;
    private NotificationDetailsBinding binding;

    /**
     * Does nothing when getActivity() is null. In landscape it clears the selection with selectAlert(null)
     * instead of popping the back stack.
     */
    public void navigateBack() {
        if (getActivity() != null) {
            if (isLandscape()) {
                this.viewModel.selectAlert(null);
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // binding comes from Z0, so P0 must run after it. The view model is obtained from getActivity(), so
        // every fragment using that owner gets the same NotificationsViewModel.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(NotificationsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedState) {
        binding = DataBindingUtil.inflate(layoutInflater, IdResIds.notification_details_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public String getFooterTitle() {
        // This is a fixed literal, not a string resource.
        return "NotificationDetailsScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.NONE;
    }

    @Override
    public String getSubtitle() {
        return getString(Strings.alerts);
    }

    @Override
    public void onStateChanged(PanelState panelState) {
    }

}
