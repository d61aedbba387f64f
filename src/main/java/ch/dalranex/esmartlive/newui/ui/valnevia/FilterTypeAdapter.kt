/*
 * Supplies a row of filter tabs and keeps track of one selected tab. Each tab is a fifth of the
 * parent's width and shows an item's title with its upper-cased first letter. Clicks and
 * selectMatchingItem both go through updateSelection, which redraws the previous and new rows and
 * then calls the listener. Unlike EnergyFilterAdapter, it does this even when the same row is
 * chosen again.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.R
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem
import java.util.Locale

class FilterTypeAdapter : RecyclerView.Adapter<FilterTypeAdapter.FilterTypeViewHolder>() {

    private var items: List<FilterTypeItem> = emptyList()

    // Callback for when an item is selected
    private var listener: FilterSelectListener? = null

    /**
     * Index of the chosen tab or NO_POSITION; setItems does not reset it.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    interface FilterSelectListener {
        fun onSelected(item: FilterTypeItem)
    }

    private fun selectItem(position: Int, item: FilterTypeItem) {
        updateSelection(position, item)
    }

    private fun updateSelection(position: Int, item: FilterTypeItem) {
        // The old row is notified before the index changes, so it rebinds as unselected.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
        listener?.onSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_filter_tab_new, parent, false)
        // Calculate dynamic item width based on parent's width
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Five tabs fill the parent's measured width: a 1000 px parent gives 200 px tabs.
        layoutParams.width = parent.measuredWidth / 5
        view.layoutParams = layoutParams
        val holder = FilterTypeViewHolder(view)

        holder.itemView.setOnClickListener {
            // The position is read at click time because holders are reused; NO_POSITION is
            // ignored.
            holder.getAdapterPosition()
                .let { pos ->
                    if (pos != RecyclerView.NO_POSITION) {
                        selectItem(pos, items[pos])

                    }
                }

        }
        return holder
    }

    override fun onBindViewHolder(holder: FilterTypeViewHolder, position: Int) {
        val selected = selectedPosition == position
        holder.bind(items[position])
        // The selection shows only through isSelected, for state-based drawables in the tab
        // layout.
        holder.itemView.isSelected = selected
    }

    fun setItems(newItems: List<FilterTypeItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun setListener(listener: FilterSelectListener) {
        this.listener = listener
    }

    /**
     * Selects the first item matching on both id and secondaryAddress; with no match the selection
     * is unchanged.
     */
    fun selectMatchingItem(item: FilterTypeItem) {
        for (i in items.indices) {
            if (items[i].id == item.id && items[i].secondaryAddress == item.secondaryAddress) {
                updateSelection(i, item)
                break
            }
        }
    }

    inner class FilterTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val initialView: TextView = itemView.findViewById(R.id.initial)

        fun bind(item: FilterTypeItem) {
            titleView.text = item.title
            // Takes the title's first character and upper-cases it with the device locale; an
            // empty title makes substring throw.
            initialView.text = item.title.substring(0, 1).uppercase(Locale.getDefault())
        }
    }
}
