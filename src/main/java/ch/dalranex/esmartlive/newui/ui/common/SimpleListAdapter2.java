package ch.dalranex.esmartlive.newui.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Simple list adapter with a setter to populate its items
 */

public class SimpleListAdapter2 extends RecyclerView.Adapter {
  /**
   * Holds all view items
   */
  private ArrayList items;
  /**
   * Called on item selected
   */
  private ItemClickListener listener;
  /**
   * Holds current app context
   */
  private final WeakReference contextRef;

  /**
   * The context is held weakly, so the item height is applied only while the context is still
   * reachable.
   */
  public SimpleListAdapter2(Context context) {
    this.contextRef = new WeakReference(context);
  }

  @Override
  public int getItemCount() {
    // Before setItems runs, items is null and the list counts as empty.
    return items != null ? items.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder is cast to ItemViewHolder, so all holders must come from this adapter.
    bindViewHolder((ItemViewHolder) holder, position);
  }

  /**
   * Called by the adapter to bind the view
   */
  public void bindViewHolder(ItemViewHolder holder, int position) {
    // Update corresponding display
    holder.bind((SimpleListItem) items.get(position));
  }


  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Get the display layout
    View view = LayoutInflater.from(parent.getContext())
            .inflate(IdResIds.simple_list_item, parent, false);

    // When the context is gone, the height from the inflated layout is kept.
    if (contextRef.get() != null) {
      // Gather button display
      GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
      // getDimension returns pixels as a float, and the cast truncates: 48.7 becomes 48.
      layoutParams.height = (int) ((Context) contextRef.get()).getResources().getDimension(ResourceIdsA.list_item_height);

      // Apply changes
      view.setLayoutParams(layoutParams);
    }

    // Create view holder for display item
    ItemViewHolder holder = new ItemViewHolder(view);
    // Configure display item
    holder.itemView.setOnClickListener(view1 -> onItemViewClick(holder, view1));
    return holder;
  }

  /**
   * Gets the item clicked and notifies the listener
   */
  private void onItemViewClick(ItemViewHolder holder, View view) {
    // Get item clicked and notifies the listener
    int currentIndex = holder.getAdapterPosition();
    // Clicks whose index is NO_POSITION are dropped.
    if (currentIndex != RecyclerView.NO_POSITION)
      notifyItemSelected((SimpleListItem) items.get(currentIndex));
  }

  /**
   * Notifies the listeners
   * @param searchResult - The item selected
   */
  private void notifyItemSelected(SimpleListItem searchResult) {
    // After clearListener, clicks are ignored.
    if (listener != null) {
      listener.onItemSelected(searchResult);
    }
  }

  /**
   * Updates outer item list
   * @param items - The new set of items
   */
  public void setItems(ArrayList items) {
    // The list is stored by reference, not copied, so later changes by the caller show up only
    // after another notify.
    this.items = items;
    // The whole list is redrawn on every set.
    notifyDataSetChanged();
  }

  /**
   * Removes listener
   */
  public void clearListener() {
    this.listener = null;
  }

  /**
   * Sets item click listener
   * @param listener - The callback interface that is called on item selected
   */
  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Holds a single list item display
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * title of the item
     */
    private TextView titleView;
    /**
     * Icon view
     */
    private ImageView iconView;

    /**
     * Initialises the display
     * @param itemView - The parent display
     */
    public ItemViewHolder(View itemView) {
      // Init holder item for layout
      super(itemView);
      // Find all display
      this.titleView = itemView.findViewById(ResourceIds.item_title);
      this.iconView = itemView.findViewById(ResourceIds.item_icon);
    }

    /**
     * Updates display with item info
     * @param item - The item to bind the view with
     */
    public void bind(SimpleListItem item) {
      titleView.setText(item.getTitle());
      // Id 0 clears the icon view, so a reused row shows no icon from its previous item.
      if (item.getIconResourceId() != 0)
        this.iconView.setImageResource(item.getIconResourceId());
      else
        this.iconView.setImageDrawable(null);
    }
  }

  /**
   * Interface used to notify on item selected
   */
  public interface ItemClickListener {
    /**
     * Called when an item is selected
     * @param result - The item selected
     */
    void onItemSelected(SimpleListItem result);
  }
}
