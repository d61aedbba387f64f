package newsdetails;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

/**
 * News details screen. The fragment component fills its view model factory and analytics tracker
 * through NewsDetailsFragmentInjector.
 */
public class NewsDetailsFragment extends BaseFragment {
}
