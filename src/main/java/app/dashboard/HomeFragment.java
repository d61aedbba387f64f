/*
 * Hosts the home screen and places its child fragments on each onCreateView. In askAlfred mode the
 * child is a webpages fragment; otherwise it shows the cockpit and objectives fragments. The home
 * page fragment is placed in both modes. Outside demo mode it registers as the XMPP connection
 * listener in onAttach and removes itself in onDestroyView. Once a tablet connects, it asks for a
 * weekly overall history and current data. Connection changes are passed on to
 * XmppConnListenerNotifier. The private detail helpers resize a detail frame with a height
 * animation.
 */
package app.dashboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;

import app.connection.XmppConnListenerNotifier;

import app.protocol.EnergyType;
import app.protocol.MessageType;
import app.protocol.StatisticsPeriod;

import app.res2.R;

public class HomeFragment extends SavedStateFragment implements XmppConnListener {

    private LinearLayout mainLayout;
    private FrameLayout detailFragment;
    private View aRoot;

    public static void resetDemo() {
    }

    /**
     * Show the detail view
     *
     * @param detailView the view
     * @param startAnim  the animation
     */
    public static void showDetailView(View detailView, boolean startAnim) {
        // Delegates to the application's custom helper instead of touching any fragment instance.
        ESmartLiveApplication.getCustomHelper().showDetail(detailView, startAnim);
    }

    /**
     * hide the detail view from static method
     */
    public static void hideDetailStatic() {
        ESmartLiveApplication.getCustomHelper().hideDetailAnimated();
    }

    /**
     * Show the detail view
     *
     * @param detailView the view
     * @param startAnim  the animation
     */
    private void showDetail(View detailView, boolean startAnim) {
        // Made visible before measuring so the frame takes part in layout again.
        detailFragment.setVisibility(View.VISIBLE);

        //reset detail layout params
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure lets the frame measure its own size freely, without limits from
        // its parent.
        detailFragment.measure(widthSpec, heightSpec);

        // Reset detail
        detailFragment.removeAllViews();
        detailFragment.addView(detailView);

        //prepare spacing between top and bottom elements & Calculate and set new height
        int deltaHeight = ESmartLiveApplication.getDataStoreHelper().getDotsHeight();
        // The frame takes the main layout's height minus a dot-row gap at top and bottom, e.g.
        // 1200 - 2 × 40 = 1120 px.
        int heightDetail = mainLayout.getMeasuredHeight() - (2 * deltaHeight);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailFragment
                .getLayoutParams();
        params.setMargins(0, deltaHeight, 0, deltaHeight);

        // Without startAnim the frame keeps its current height; only the views and margins change.
        if (startAnim) {
            ValueAnimator anim = createHeightAnimator(ESmartLiveApplication.getDataStoreHelper().getPagerHeight(),
                    heightDetail);
            anim.setDuration(500);
            anim.start();
        }
    }

    /**
     * hide detail view
     */
    private void hideDetailAnimated() {
        // Shrinks from the current height back to the pager height.
        ValueAnimator anim = createHeightAnimator(detailFragment.getHeight(),
                ESmartLiveApplication.getDataStoreHelper().getPagerHeight());

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hidden only at the end; onAnimationCancel does nothing, so a cancelled animation
                // leaves the frame visible at its last height.
                detailFragment.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        anim.start();
    }

    /**
     * animation of the height
     *
     * @param currHeight current height
     * @param newHeight  new height
     */
    private ValueAnimator createHeightAnimator(int currHeight, int newHeight) {
        // Interpolates integer heights; each frame goes to applyAnimatedHeight.
        ValueAnimator animator = ValueAnimator.ofInt(currHeight, newHeight);
        animator.addUpdateListener(this::applyAnimatedHeight);
        animator.setDuration(500);

        return animator;
    }

    private void applyAnimatedHeight(ValueAnimator valueAnimator) {
        int newValue = (int) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = detailFragment.getLayoutParams();
        layoutParams.height = newValue;
        // setLayoutParams is needed so that the new height triggers a layout pass.
        detailFragment.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registration depends on demo mode; onDestroyView checks the same flag, so adding and
        // removing the listener stay paired.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().setListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	if (aRoot == null) {
            aRoot = inflater.inflate(R.layout.fragment_home, container, false);
        }

        // Looked up on every call, because the cached root may be reused and the fields must point
        // into it.
        mainLayout = (LinearLayout) aRoot.findViewById(R.id.homefragment_main_layout);
        detailFragment = (FrameLayout) aRoot.findViewById(R.id.home_detail_frame);

        // Each view creation commits new child fragment instances that replace any already in
        // those containers.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Webpages mode (the askAlfred app mode) fills its own container. Otherwise the cockpit and objectives fragments
        // are placed.
        if (ESmartLiveApplication.isAskAlfredMode()) {
            WebpagesFragment2 webpagesFragment = WebpagesFragment2.newInstance();
            transaction.replace(R.id.frag_WebpagesFragment2, webpagesFragment);
        } else {
            CockpitFragment cockpitCurrentFragment = CockpitFragment.newInstance();
            transaction.replace(R.id.frag_cockpit, cockpitCurrentFragment);

            ObjectivesFragment cockpitObjectivesFragment = ObjectivesFragment.newInstance();
            transaction.replace(R.id.frag_cockpit_objective, cockpitObjectivesFragment);
        }

        HomePageFragment homePageFragment = ESmartLiveApplication.getDataStoreHelper();
        transaction.replace(R.id.frag_home, homePageFragment);

        // commit is asynchronous, so the child fragments attach after this method returns.
        transaction.commit();

        return aRoot;
    }

    @Override
    public void onDestroyView() {
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            // The listener is removed before the view is torn down, so no connection callback
            // reaches a destroyed view.
            ESmartLiveApplication.getXmppConnHelper().removeListener(this);
        }
        super.onDestroyView();
        if (aRoot != null) {
            // Detaching the cached root from its parent lets it be added again on the next
            // onCreateView.
            ViewGroup parent = (ViewGroup) aRoot.getParent();
            if (parent != null) {
                parent.removeView(aRoot);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "Home Fragment");
    }

    @Override
    public void restoreState() {
    }

    @Override
    public void saveState() {
    }

    @Override
    public void connectedToServer() {
    }

    @Override
    public void connectedToTablet() {
        // ask for an history immediately
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.history, EnergyType.overall,
                StatisticsPeriod.week);
        // The history request comes first, then a general data request.
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.data);
    }

    @Override
    public void tabletPaired(String fullTabletName) {}

    @Override
    public void disconnectedFromSelectedTablet() {
        // Passes disconnects and drops of the tablet link on to the shared notifier, each under
        // its own notifier call.
        XmppConnListenerNotifier.onReconnecting(this);
    }

    @Override
    public void disconnectedFromServer() {}

    @Override
    public void disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    public void connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this);
    }

    @Override
    public void connectionToTabletBackOnline() {
        XmppConnListenerNotifier.onAuthenticated(this);
    }
}
