/*
 * Screen listing the call history for the device chosen in shared preferences, beside a large
 * image of the selected call's snapshot. onCreateView inflates the binding and builds the adapter,
 * and onActivityCreated then wires the view model, so that order must hold. Setting the tablet id
 * starts the repository query. Each emitted list is pushed into the adapter and its first call is
 * selected. That selection comes back through onCallSelected into the view model, whose
 * selected-call LiveData drives the large image. Delete taps go from the adapter to the view
 * model.
 */
package callaren.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerListBinding;

import app.model.CallarenCall;

import app.res2.IdResIds;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.util.MacAddressUtils;
import app.util.PicassoFactory;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallarenHistoryFragment extends HiltBaseFragment
        implements CallHistoryAdapter.HistoryListener {

    /**
     * Resolves the view model on first getViewModel call, not at construction.
     */
    private final Lazy viewModelDelegate;
    private RecyclerListBinding binding;
    private CallHistoryAdapter adapter;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public final CallarenHistoryFragment create() {
            return new CallarenHistoryFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the lazy view model wiring: the store and default extras come from this fragment, and
     * the factory is read from viewModelFactory when the view model is first created.
     */
    public CallarenHistoryFragment() {
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Read at invoke time, so the injection done during attach has already filled the
                // field before the view model is first needed.
                ViewModelProvider.Factory factory = viewModelFactory;
                return factory;
            }
        }
        final Function0 factoryProvider = new ViewModelFactoryProvider();
        final Function0 producer = new FragmentProvider(this);
        // The view model store owner is resolved lazily from this fragment.
        final Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(producer));

        // The null extras producer makes CreationExtrasProvider fall back to this fragment's
        // default extras.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CallarenHistoryViewModel.class),
                new ViewModelStoreProvider(lazyOwner),
                new CreationExtrasProvider(null, lazyOwner),
                factoryProvider);
    }

    private final void setupRecyclerView() {
        // A one-span grid lays rows out as a vertical list; its orientation also sets the divider
        // direction.
        LinearLayoutManager layoutManager = new GridLayoutManager(this.requireActivity(), 1);
        this.binding.mList.setLayoutManager(layoutManager);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), layoutManager.getOrientation());
        final Context context = this.getContext();
        // Throws if the fragment has no context, and the next check throws if the divider drawable
        // cannot be loaded.
        Intrinsics.checkNotNull(context);
        final Drawable items = ContextCompat.getDrawable(context, ResourceIdsB.list_divider);
        Intrinsics.checkNotNull(items);
        dividerItemDecoration.setDrawable(items);
        this.binding.mList.addItemDecoration(dividerItemDecoration);

        // A new adapter is created for each view, with this fragment as its listener until
        // onDestroyView clears it.
        this.adapter = new CallHistoryAdapter();
        this.adapter.setListener(this);
        this.binding.mList.setAdapter(this.adapter);
    }

    private final String getTabletId() {
        // The tablet id is the selected device from shared preferences, passed through
        // MacAddressUtils.normalizeMac.
        String tId = MacAddressUtils.normalizeMac(ESmartLiveApplication.getXmppSharePreferences(this.requireActivity()).getSelectedDevice());
        return tId;
    }

    private final CallarenHistoryViewModel getViewModel() {
        return (CallarenHistoryViewModel) viewModelDelegate.getValue();
    }

    public static final CallarenHistoryFragment newInstance() {
        return companion.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hands the view model to the layout so its binding expressions can read it.
        this.binding.setViewModel(this.getViewModel());
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        this.getViewModel().getCalls().observe(this.getViewLifecycleOwner(), calls -> onCallsChanged(this, (List) calls));
        // Setting the id makes the view model's switchMap query the repository for this tablet.
        this.getViewModel().setTabletId(this.getTabletId());
        this.getViewModel().getSelectedCall().observe(this.getViewLifecycleOwner(), call -> onSelectedCallChanged(this, (CallarenCall) call));
    }

    /**
     * Null emissions are ignored. Every non-empty emission reselects index 0: if the user had
     * picked the third call, a new list moves the highlight and the large image back to the first
     * call.
     */
    private static final void onCallsChanged(CallarenHistoryFragment this$0, final List calls) {
        if (calls != null) {
            this$0.adapter.setCalls(calls);
            if (!calls.isEmpty()) this$0.adapter.selectMatchingCall((CallarenCall) calls.get(0));
        }
    }
    /**
     * The placeholder is centered without cropping, while a real snapshot is cropped to fill the
     * image view.
     */
    private static final void onSelectedCallChanged(CallarenHistoryFragment this$0, final CallarenCall item) {
        if (item.getSnapshotUri().length() == 0) {
            this$0.binding.mImage.setImageResource(ResourceIdsB.call_snapshot_placeholder);
            this$0.binding.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            PicassoFactory.getPicasso(this$0.getContext()).load(item.getSnapshotUri()).placeholder(ResourceIdsB.call_snapshot_placeholder).into(this$0.binding.mImage);
            this$0.binding.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The lifecycle owner set here is the fragment, not its view lifecycle.
        this.binding = (RecyclerListBinding) DataBindingUtil.inflate(inflater, IdResIds.callaren_history_fragment, container, false);
        this.binding.setLifecycleOwner(this);
        this.setupRecyclerView();
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment so clicks on the old adapter no longer reach it once its view is
        // gone.
        this.adapter.setListener(null);
    }

    @Override
    public void onCallSelected(CallarenCall item) {
        // Each adapter selection becomes the view model's selected call, which the observer set up
        // in onActivityCreated turns into the large image.
        this.getViewModel().selectCall(item);
    }

    @Override
    public void onCallDeleted(CallarenCall item) {
        this.getViewModel().deleteCall(item);
    }

    @Override
    public String getFooterTitle() {
        // Fixed footer title, not taken from resources.
        return "CallarenHistoryScreen";
    }

    @Override
    public PanelState getInitialState() {
        // Starts with no panel open; onStateChanged ignores later panel changes.
        return PanelState.NONE;
    }

    @Override
    public String getSubtitle() {
        String v0 = this.getString(StringValueIds.callaren_history_title);
        return v0;
    }

    @Override
    public void onStateChanged(PanelState state) {
    }
}
