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

import functions.NoArgFunction;

import java.util.List;

import kotlinbase.LazyFactory;
import kotlinbase.LazyMode;
import kotlinbase.LazyValue;

import kotlinsupport.ClassReflection;
import kotlinsupport.ConstructorMarker;
import ea.KotlinIntrinsics;
import kotlinsupport.LambdaBase;

/**
 * Shows the call history for the selected device, plus a large snapshot of the selected call.
 */
public final class CallarenHistoryFragment extends HiltBaseFragment
        implements CallHistoryAdapter.HistoryListener {

    private final LazyValue viewModelDelegate;
    private RecyclerListBinding binding;
    private CallHistoryAdapter adapter;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public final CallarenHistoryFragment create() {
            return new CallarenHistoryFragment();
        }

        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    /**
     * The view model is built lazily with this fragment as owner. viewModelFactory is read only
     * when the view model is first created, so it must be set before getViewModel is first called.
     */
    public CallarenHistoryFragment() {
        final class ViewModelFactoryProvider extends LambdaBase implements NoArgFunction {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory factory = viewModelFactory;
                return factory;
            }
        }
        final NoArgFunction factoryProvider = new ViewModelFactoryProvider();
        final NoArgFunction producer = new FragmentProvider(this);
        // The view model store owner is resolved lazily from this fragment.
        final LazyValue lazyOwner = LazyFactory.create(LazyMode.NONE, new ViewModelOwnerProvider(producer));

        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, ClassReflection.kotlinClassOf(CallarenHistoryViewModel.class),
                new ViewModelStoreProvider(lazyOwner),
                new CreationExtrasProvider(null, lazyOwner),
                factoryProvider);
    }

    private final void setupRecyclerView() {
        // A one-column grid lays out like a vertical list, and the divider takes its orientation
        // from it.
        LinearLayoutManager layoutManager = new GridLayoutManager(this.Q(), 1);
        this.binding.mList.setLayoutManager(layoutManager);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Q(), layoutManager.getOrientation());
        final Context context = this.getContext();
        // checkNotNull throws when the fragment has no context, so this must run while attached.
        KotlinIntrinsics.checkNotNull(context);
        final Drawable items = ContextCompat.getDrawable(context, ResourceIdsB.list_divider);
        KotlinIntrinsics.checkNotNull(items);
        dividerItemDecoration.setDrawable(items);
        this.binding.mList.addItemDecoration(dividerItemDecoration);

        this.adapter = new CallHistoryAdapter();
        this.adapter.setListener(this);
        this.binding.mList.setAdapter(this.adapter);
    }

    private final String getTabletId() {
        // The tablet id is the selected device normalized by normalizeMac. It must be non-null for
        // the view model's mapper.
        String tId = MacAddressUtils.normalizeMac(ESmartLiveApplication.getInstanceFor(this.Q()).getSelectedDevice());
        return tId;
    }

    private final CallarenHistoryViewModel getViewModel() {
        return (CallarenHistoryViewModel) viewModelDelegate.getValue();
    }

    public static final CallarenHistoryFragment newInstance() {
        return companion.create();
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Needs the binding created in onCreateView, so this must run after it.
        this.binding.setViewModel(this.getViewModel());
        this.getViewModel().getCalls().observe(this, calls -> onCallsChanged(this, (List) calls));
        // Calls are observed before the tablet id is set, so the first list for that id reaches
        // onCallsChanged.
        this.getViewModel().setTabletId(this.getTabletId());
        this.getViewModel().getSelectedCall().observe(this, call -> onSelectedCallChanged(this, (CallarenCall) call));
    }

    private static final void onCallsChanged(CallarenHistoryFragment this$0, final List calls) {
        if (calls != null) {
            this$0.adapter.setCalls(calls);
            // Every new non-empty list selects its first call, which also updates the view model's
            // selected call. An empty list keeps the previous selection.
            if (!calls.isEmpty()) this$0.adapter.selectMatchingCall((CallarenCall) calls.get(0));
        }
    }
    private static final void onSelectedCallChanged(CallarenHistoryFragment this$0, final CallarenCall item) {
        // A placeholder is centered without scaling up, while a loaded snapshot is cropped to fill
        // the view.
        if (item.getSnapshotUri().length() == 0) {
            this$0.binding.mImage.setImageResource(ResourceIdsB.call_snapshot_placeholder);
            this$0.binding.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            PicassoFactory.getPicasso(this$0.getContext()).k(item.getSnapshotUri()).b(ResourceIdsB.call_snapshot_placeholder).into(this$0.binding.mImage);
            this$0.binding.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        this.binding = (RecyclerListBinding) DataBindingUtil.inflate(inflater, IdResIds.callaren_history_fragment, container, false);
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        this.binding.setLifecycleOwner(this);
        this.setupRecyclerView();
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void a1() {
        super.a1();
        // Clears the listener so the adapter stops calling back into this fragment.
        this.adapter.setListener(null);
    }

    @Override
    public void onCallSelected(CallarenCall item) {
        this.getViewModel().selectCall(item);
    }

    @Override
    public void onCallDeleted(CallarenCall item) {
        this.getViewModel().deleteCall(item);
    }

    @Override
    public String getScreenName() {
        return "CallarenHistoryScreen";
    }

    @Override
    public PanelState getPanelState() {
        return PanelState.NONE;
    }

    @Override
    public String getTitle() {
        String v0 = this.getString(StringValueIds.callaren_history_title);
        return v0;
    }

    @Override
    public void onPanelStateChanged(PanelState state) {
    }
}
