/*
 * Shows a horizontal strip of rows, three or five to a parent width, each with an item's title and
 * a value label built from its id. It keeps at most one row selected: clicks, selectFirstItem and
 * selectItemByIdentity all go through selectItem, which redraws the previous and new rows and then
 * tells the listener. setItems swaps the list without resetting the selected index.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.EnergyChart
import ch.dalranex.esmartlive.R
import ch.dalranex.esmartlive.newui.model.SimpleListItem

class ValneViaAdapter(private val threeColumns: Boolean)
  : RecyclerView.Adapter<ValneViaAdapter.ValneViaViewHolder>() {

  interface OnItemSelectedListener {
    fun onItemSelected(item: SimpleListItem)
  }

  private var itemSelectedListener: OnItemSelectedListener? = null
  /**
   * This is a row index, with -1 for no selection, and it is kept across setItems.
   */
  private var selectedPosition = -1

  private var items: List<SimpleListItem> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValneViaViewHolder {
    val v = LayoutInflater.from(parent.context).inflate(R.layout.view_energy_history_item, parent, false)
    val lm = v.layoutParams as RecyclerView.LayoutParams
    // With threeColumns set, a 900 px parent gives 300 px rows; without it, 180 px. The parent
    // must already be measured when holders are created.
    lm.width = parent.measuredWidth / (if(threeColumns) 3 else 5)

    v.layoutParams = lm
    val holder = ValneViaViewHolder(v)
    holder.itemView.setOnClickListener {
      // The position is read when the click happens, and clicks during a pending update are
      // ignored.
      val pos = holder.adapterPosition
      if (pos != RecyclerView.NO_POSITION) onItemClick(pos, items[pos])
    }
    return holder
  }

  fun setItems(items: ArrayList<SimpleListItem>) {
    // The passed list itself is kept, not a copy.
    this.items = items
    notifyDataSetChanged()
  }

  fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
    this.itemSelectedListener = listener
  }

  fun selectFirstItem() {
    // Nothing happens on an empty list. Otherwise row 0 is selected and the listener is told, even
    // when row 0 was already selected.
    if (items.isNotEmpty()) selectItem(0, items[0])
  }

  /**
   * A match needs equal id and secondaryAddress, and the first match is selected. With no match,
   * the selection and listener are left as they were.
   */
  fun selectItemByIdentity(selectedItem: SimpleListItem) {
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
    // The old row is redrawn as unselected before the new row is marked, and the listener is
    // called last.
    notifyItemChanged(selectedPosition)
    selectedPosition = pos
    notifyItemChanged(selectedPosition)
    itemSelectedListener?.onItemSelected(item)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: ValneViaViewHolder, position: Int) {
    holder.bind(items[position])
    // The flag is set on every bind because holders are recycled between rows.
    holder.itemView.isSelected = selectedPosition == position
  }

  inner class ValneViaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var titleView: TextView = itemView.findViewById(R.id.text1)
    private var valueView: TextView = itemView.findViewById(R.id.text2)

    fun bind(item: SimpleListItem) {
      titleView.text = item.title
      // An id equal to the ordinal of NO_COMP shows "X", and any other id is shown as its number;
      // for example, id 2 shows "2".
      if (item.id == EnergyChart.ComputationMode.NO_COMP.ordinal) {
        valueView.text = "X"
      } else {
        valueView.text = item.id.toString()
      }
    }
  }

}
