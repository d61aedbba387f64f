/*
 * Shows a horizontal strip of fixed-width rows, each with an item's title and a count label taken
 * from its row position, and keeps at most one row selected. A click and selectMatching both lead
 * to selectItem, which redraws the old and new selected rows and then tells the listener. setItems
 * swaps the list but keeps the selected index.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.dalranex.esmartlive.R
import ch.dalranex.esmartlive.newui.model.SimpleListItem

/**
 * Same single-selection scheme as ValneViaAdapter, with the count label taken from the row
 * position.
 */
class EnergyCountAdapter(private val dense: Boolean) : RecyclerView.Adapter<EnergyCountAdapter.CountViewHolder>() {

  interface CountSelectionListener {
    fun onItemSelected(item: SimpleListItem)
  }

  private var listener: CountSelectionListener? = null
  /**
   * -1 means no row is selected. The value is a row index, so after setItems it points at whatever
   * item now sits at that position.
   */
  private var selectedPosition = -1

  private var items: List<SimpleListItem> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.view_energy_count_item, parent, false)
    val lm = v.layoutParams as RecyclerView.LayoutParams
    // Each row gets a fifth of the parent's measured width, so five rows fill the strip. For
    // example, a 1000 px parent gives 200 px rows. This relies on the parent being measured before
    // holders are created.
    lm.width = parent.measuredWidth / 5
    v.layoutParams = lm
    val holder = CountViewHolder(v)
    holder.itemView.setOnClickListener {
      // The position is read when the click happens, not when the row is bound, so the right item
      // is used after rows move. NO_POSITION clicks during a pending update are ignored.
      val pos = holder.adapterPosition
      if (pos != RecyclerView.NO_POSITION) onItemClick(pos, items[pos])
    }
    return holder
  }

  fun setItems(items: List<SimpleListItem>) {
    this.items = items
    notifyDataSetChanged()
  }

  fun setListener(listener: CountSelectionListener?) {
    this.listener = listener
  }

  /**
   * A match needs both id and secondaryAddress to be equal, and the first match wins. With no
   * match, neither the selection nor the listener changes. The listener gets the passed item, not
   * the stored one.
   */
  fun selectMatching(selectedItem: SimpleListItem) {
    for (i in items.indices) {
      if (items[i].id == selectedItem.id && items[i].secondaryAddress == selectedItem.secondaryAddress) {
        selectItem(i, selectedItem)
        return
      }
    }
  }

  private fun onItemClick(pos: Int, item: SimpleListItem) {
    selectItem(pos, item)
  }

  private fun selectItem(pos: Int, item: SimpleListItem) {
    // The old row is redrawn as unselected and the new row as selected before the listener is
    // told.
    notifyItemChanged(selectedPosition)
    selectedPosition = pos
    notifyItemChanged(selectedPosition)
    listener?.onItemSelected(item)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
    holder.bind(items[position])
    // The selected flag is set on every bind because recycled holders may still carry the flag
    // from another row.
    holder.itemView.isSelected = selectedPosition == position
  }

  inner class CountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var titleView: TextView = itemView.findViewById(R.id.text1)
    private var countView: TextView = itemView.findViewById(R.id.text2)

    fun bind(item: SimpleListItem) {
      titleView.text = item.title
      // Row 0 shows "X", and every other row shows its own position; for example, row 3 shows "3".
      if (adapterPosition > 0) {
        countView.text = (adapterPosition).toString()
      } else {
        countView.text = "X"
      }
    }
  }

}
