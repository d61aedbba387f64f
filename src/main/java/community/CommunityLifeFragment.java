/*
 * Names its footer, image and subtitle, and once its activity exists gets its view model and hands
 * each list the news LiveData emits to showItems.
 */
package community;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import java.util.ArrayList;

/**
 * Community life, opened from the settings menu: the neighbourhood feed's items, newest first.
 */
public class CommunityLifeFragment extends HiltBaseFragment {
    private CommunityLifeViewModel viewModel;

    public static CommunityLifeFragment newInstance() {
        return new CommunityLifeFragment();
    }

    @Override
    public String getFooterTitle() {
        // A fixed name, not a localized resource like the subtitle.
        return "CommunityLifeScreen";
    }

    @Override
    protected int getImageResId() {
        return ResourceIdsB.ic_community_life;
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.menu_community_life);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(CommunityLifeViewModel.class);
        // Bound to the view lifecycle, so updates stop once the view is destroyed; each emission
        // is cast to ArrayList.
        this.viewModel.getNeighbourhoodNews().observe(getViewLifecycleOwner(), items -> showItems((ArrayList) items));
    }
}
