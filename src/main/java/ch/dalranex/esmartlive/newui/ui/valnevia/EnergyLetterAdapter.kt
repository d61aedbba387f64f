/*
 * Shows a horizontal strip of rows, each a fifth of the parent's width, with an item's title and
 * the title's first letter. It keeps at most one row selected: clicks and selectMatching both go
 * through selectItem, which redraws the old and new rows and then tells the listener.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.dalranex.esmartlive.R
import ch.dalranex.esmartlive.newui.model.SimpleListItem
import java.util.Locale

class EnergyLetterAdapter : RecyclerView.Adapter<EnergyLetterAdapter.LetterViewHolder>() {

  interface LetterSelectionListener {
    fun onItemSelected(item: SimpleListItem)
  }

  private var listener: LetterSelectionListener? = null
  /**
   * This is a row index, with -1 for no selection. setItems does not reset it.
   */
  private var selectedPosition = -1

  private var items: List<SimpleListItem> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.view_energy_history_item, parent, false)
    val lm = v.layoutParams as RecyclerView.LayoutParams
    // For example, a 1000 px parent gives 200 px rows. This relies on the parent being measured
    // before holders are created.
    lm.width = parent.measuredWidth / 5
    v.layoutParams = lm
    val holder = LetterViewHolder(v)
    holder.itemView.setOnClickListener {
      // The position is read at click time, and clicks during a pending update are ignored.
      val pos = holder.adapterPosition
      if (pos != RecyclerView.NO_POSITION) onItemClick(pos, items[pos])
    }
    return holder
  }

  fun setItems(items: ArrayList<SimpleListItem>) {
    // The given list itself is kept, not a copy.
    this.items = items
    notifyDataSetChanged()
  }

  fun setListener(listener: LetterSelectionListener?) {
    this.listener = listener
  }

  /**
   * Items match by id and secondaryAddress together, and only the first match is selected. With no
   * match, nothing changes.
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
    // The old row is redrawn first, then the new one, and the listener is called last with the
    // item it was given.
    notifyItemChanged(selectedPosition)
    selectedPosition = pos
    notifyItemChanged(selectedPosition)
    listener?.onItemSelected(item)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: LetterViewHolder, position: Int) {
    holder.bind(items[position])
    // The flag is set on every bind because holders are recycled between rows.
    holder.itemView.isSelected = selectedPosition == position
  }

  inner class LetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var titleView: TextView = itemView.findViewById(R.id.text1)
    private var letterView: TextView = itemView.findViewById(R.id.text2)

    fun bind(item: SimpleListItem) {
      titleView.text = item.title
      // Only the first character is kept and uppercased in the device's default locale, so
      // "heating" shows "H".
      letterView.text = item.title.substring(0, 1).uppercase(Locale.getDefault())
    }
  }

}
