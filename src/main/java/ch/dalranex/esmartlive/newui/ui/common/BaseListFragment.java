/*
 * Base for list screens that fill part of the window next to a dimming overlay; subclasses supply
 * the adapter through createAdapter and the bound header model through createHeader. onCreate
 * reads which side the list takes from the arguments. onCreateView inflates the bound layout, pins
 * the filter layout and the overlay to opposite sides of a guideline, and wires the RecyclerView.
 * onActivityCreated then binds the header, so it relies on the binding made in onCreateView. The
 * overlay becomes visible when the enter animation ends, or at once when the view is rebuilt from
 * saved state, and onCloseClicked hides it before popping the back stack.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListLayoutBinding;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import viewmodel.DeviceViewModel;

public abstract class BaseListFragment extends BaseFooterActivity {
  /**
   * Adapter returned by createAdapter in onCreateView; null until the view has been created.
   */
  private RecyclerView.Adapter adapter;
  /**
   * Read from the argument "mShowListOnTheStartSide" in onCreate. It stays false when there are no
   * arguments or the key is absent, which puts the filter layout on the end side in portrait and
   * at the bottom in landscape.
   */
  private boolean showListOnStartSide = false;
  /**
   * List of all items
   */
  private RecyclerView recyclerView;
  /**
   * Header model from createHeader, assigned in onActivityCreated and bound to the layout there.
   */
  private DeviceViewModel header;
  private ListLayoutBinding binding;
  /**
   * Looked up from the binding root in onCreateView; setOverlayVisible dereferences it, so no
   * visibility change may happen before the view exists.
   */
  private View overlayView;

  /**
   * Called by the enter animation listener to reach the private setOverlayVisible of the given
   * fragment.
   */
  static void showOverlayAfterAnimation(BaseListFragment fragment, boolean show) {
    fragment.setOverlayVisible(show);
  }

  /**
   * Changes the overlay visibility
   *
   * @param visible - {@code true} to set overlay visible, {@code false} otherwise
   */
  private void setOverlayVisible(boolean visible) {
    // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
    overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void onCloseClicked(View view) {
    // The overlay is hidden even when getActivity() returns null.
    setOverlayVisible(false);
    if (getActivity() != null) {
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  /**
   * Creates a list of constraints to apply
   */
  protected ConstraintSet createConstraints(View fragmentView, boolean isLandscapeOrientation, boolean showListOnStartSide, View overlayView) {
    ConstraintLayout rootLayout = fragmentView.findViewById(ResourceIds.root_layout);
    ConstraintLayout filterLayout = fragmentView.findViewById(ResourceIds.filter_layout);
    Guideline horizontalGuideline = fragmentView.findViewById(ResourceIds.guideline);

    ConstraintSet constraints = new ConstraintSet();

    // Cloning first keeps every constraint the layout already has, so the helpers below only
    // replace the anchors of the filter layout and the overlay.
    constraints.clone(rootLayout);

    // Constraints for location filter
    if (isLandscapeOrientation) {
      // Filters on top
      applyTopLayout(filterLayout, horizontalGuideline, constraints, showListOnStartSide, overlayView);
    } else {
      // Filters on the left
      applySideLayout(filterLayout, horizontalGuideline, constraints, showListOnStartSide, overlayView);
    }

    // The changes are written into rootLayout here, so callers do not need to apply the returned
    // set again.
    constraints.applyTo(rootLayout);

    return constraints;
  }

  /**
   * Splits the width at the guideline. In ConstraintSet, 6 is START, 7 is END and 0 is PARENT_ID,
   * so each branch ties one view between the parent's start and the guideline and the other
   * between the guideline and the parent's end. With the flag true, the filter layout runs from
   * parent start to the guideline's start and the overlay from the guideline's end to parent end;
   * with false the two swap.
   */
  private void applySideLayout(ConstraintLayout filterLayout, Guideline horizontalGuideline, ConstraintSet constraints, boolean showListOnTheStartSide, View overlayView) {
    if (showListOnTheStartSide) {
      // filters on the left
      constraints.connect(filterLayout.getId(), 7, horizontalGuideline.getId(), 6, 0);
      constraints.connect(filterLayout.getId(), 6, 0, 6, 0);
      // overlay on right
      constraints.connect(overlayView.getId(), 6, horizontalGuideline.getId(), 7, 0);
      constraints.connect(overlayView.getId(), 7, 0, 7, 0);
    } else {
      // filters on the right side
      constraints.connect(filterLayout.getId(), 6, horizontalGuideline.getId(), 7, 0);
      constraints.connect(filterLayout.getId(), 7, 0, 7, 0);
      // overlay on left
      constraints.connect(overlayView.getId(), 7, horizontalGuideline.getId(), 6, 0);
      constraints.connect(overlayView.getId(), 6, 0, 6, 0);
    }
  }

  /**
   * Same split along the height, where 3 is TOP and 4 is BOTTOM. With the flag true, the filter
   * layout spans from parent top to the guideline and the overlay from the guideline to parent
   * bottom; with false they swap.
   */
  private void applyTopLayout(ConstraintLayout filterLayout, Guideline horizontalGuideline, ConstraintSet constraints, boolean showListOnTheStartSide, View overlayView) {
    if (showListOnTheStartSide) {
      // layout on top
      constraints.connect(filterLayout.getId(), 4, horizontalGuideline.getId(), 3, 0);
      constraints.connect(filterLayout.getId(), 3, 0, 3, 0);
      // overlay at bottom
      constraints.connect(overlayView.getId(), 3, horizontalGuideline.getId(), 4, 0);
      constraints.connect(overlayView.getId(), 4, 0, 4, 0);
    } else {
      // layout at bottom
      constraints.connect(filterLayout.getId(), 3, horizontalGuideline.getId(), 4, 0);
      constraints.connect(filterLayout.getId(), 4, 0, 4, 0);
      // overlay on top
      constraints.connect(overlayView.getId(), 4, horizontalGuideline.getId(), 3, 0);
      constraints.connect(overlayView.getId(), 3, 0, 3, 0);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    header = createHeader();
    // binding is already set here because onCreateView runs before onActivityCreated.
    binding.setViewModel(header);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the flag keeps its default of false.
    if (getArguments() != null)
      this.showListOnStartSide = getArguments().getBoolean("mShowListOnTheStartSide", false);
  }

  /**
   * Loads the animation from nextAnim and attaches a listener that shows the overlay only when an
   * enter animation ends. If nextAnim cannot be resolved, for example 0 when no custom animation
   * is set, loadAnimation throws Resources.NotFoundException. In that case the method returns null
   * and this path never shows the overlay.
   */
  @Override
  public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
    Animation anim = null;
    try {
      anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // Only enter animations show the overlay; exit animations leave its visibility
          // unchanged.
          if (enter)
            showOverlayAfterAnimation(BaseListFragment.this, true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
    return anim;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView;
    // Kept in a field because onActivityCreated later sets the header model on this binding.
    binding = DataBindingUtil.inflate(inflater, IdResIds.half_side_fragment_list, container, false);
    overlayView = binding.getRoot().findViewById(ResourceIds.overlay);
    // The constraints depend on the orientation and on showListOnStartSide, which onCreate has
    // already read.
    createConstraints(binding.getRoot(), isLandscape(), showListOnStartSide, overlayView);
    binding.setUiModel(this);
    fragmentView = binding.getRoot();
    // Setup recycler view
    recyclerView = fragmentView.findViewById(ResourceIds.list_recycler_view);

    // Handle orientation change for recycler view
    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
    // A grid with one span acts as a single column in portrait, and as a single horizontal row in
    // landscape; its orientation also drives the decoration below.
    if (isLandscape())
      layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);

    // Used only for spacing, because the empty onDraw draws no divider line. In portrait the item
    // at position 0 gets a top offset of 0 and every later item gets 15 pixels, so positions 0, 1
    // and 2 get 0, 15 and 15. In landscape only the offsets from DividerItemDecoration itself
    // apply.
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation()) {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!isLandscape()) {
          // no top margin for the first item, spacing for the others
          if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = 0;
          else
            outRect.top = 15;
        }
      }

      @Override
      public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // avoid divider
      }
    };
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setLayoutManager(layoutManager);

    // Set recycler adapter
    adapter = createAdapter();
    recyclerView.setAdapter(adapter);

    // With saved state the overlay is shown at once instead of waiting for the end of an enter
    // animation.
    if (savedInstanceState != null) {
      setOverlayVisible(true);
    }
    return binding.getRoot();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Each pause collapses the footer and resets the toolbar title to the list title.
    setFooterState(PanelState.SCREEN_LAUNCHER_COLLAPSED);
    setToolbarTitle(getString(StringValueIds.list_title));
  }

  @Override
  public PanelState getInitialState() {
    return PanelState.SCREEN_LAUNCHER_COLLAPSED;
  }

  /**
   * Footer state changes cause no reaction here.
   */
  @Override
  public void onStateChanged(PanelState newState) {

  }

  /**
   * Called once in every onCreateView; the result becomes the RecyclerView adapter.
   */
  public abstract RecyclerView.Adapter createAdapter();

  /**
   * Called in onActivityCreated; the result is bound as the layout's view model.
   */
  public abstract DeviceViewModel createHeader();
}
