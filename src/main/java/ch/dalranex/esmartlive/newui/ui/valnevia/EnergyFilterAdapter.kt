/*
 * Shows energy filter choices in a RecyclerView and keeps track of one selected entry. The
 * constructor flag picks one row layout for the whole list. It is either an icon chip a fifth of
 * the parent's width, or a power tab whose button shows a meter symbol, a unit and a refreshed
 * value. Clicks and selectMatchingItem both go through updateSelection, which redraws the old and
 * new rows and then tells the listener. onBindViewHolder pushes the selection state into each
 * holder, and in power mode binding also resets the meter source of every row that is not
 * selected.
 */
package ch.dalranex.esmartlive.newui.ui.valnevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.MeterRef
import res.R
import ch.dalranex.esmartlive.newui.gui.NewPowerButton
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem
import ch.dalranex.esmartlive.newui.ui.common.BindableViewHolder

/**
 * powerMode is fixed for the adapter's lifetime, so every row shares one view type and one holder
 * class.
 */
class EnergyFilterAdapter(
    private val powerMode: Boolean,
) : RecyclerView.Adapter<BindableViewHolder>() {

    private var items: List<FilterTypeItem> = emptyList()

    // Callback for when an item is selected
    private var listener: EnergyFilterSelectListener? = null

    /**
     * Index into items of the chosen row, or NO_POSITION until something is chosen; only
     * updateSelection changes it, and setItems leaves it as it is.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    interface EnergyFilterSelectListener {
        fun onSelected(item: FilterTypeItem)
    }

    private fun selectItem(position: Int, item: FilterTypeItem) {
        updateSelection(position, item)
    }

    private fun updateSelection(position: Int, item: FilterTypeItem) {
        // Choosing the row that is already selected does nothing: no redraw and no listener call.
        // Moving from row 1 to row 3 redraws rows 1 and 3, then reports the item.
        if (selectedPosition != position) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
            // The listener runs after selectedPosition is updated, so it sees the new selection if
            // it reads back into the adapter.
            listener?.onSelected(item)
        }
    }

    /**
     * The result depends only on powerMode and never on position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (powerMode)
            VIEW_TYPE_POWER
        else
            VIEW_TYPE_ICON
    }

    /**
     * The else branch can only be reached with a type that getItemViewType never returns.
     */
    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder = when (viewType) {
        VIEW_TYPE_ICON -> {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_energy_chip, parent, false
            )
            IconFilterViewHolder(view)
        }

        VIEW_TYPE_POWER -> {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_filter_tab_power, parent, false
            )
            PowerFilterViewHolder(view)
        }

        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val holder = inflateViewHolder(parent, viewType)

        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured here, because holders are
            // reused for other rows. NO_POSITION means the holder currently has no row, and the
            // click is ignored.
            holder.getAdapterPosition().let { pos ->
                if (pos != RecyclerView.NO_POSITION) {
                    selectItem(pos, items[pos])
                }
            }
        }

        // Calculate dynamic item width based on parent's width
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Icon chips get a fifth of the parent's measured width, so five fit across: a 1080 px
        // parent gives 216 px chips. Power tabs keep the width from their layout.
        if (!powerMode) {
            layoutParams.width = parent.measuredWidth / 5
        }
        // The params are assigned back so the changed width is applied to the view.
        holder.itemView.layoutParams = layoutParams

        return holder
    }

    /**
     * Replaces the source of the selected item in place and redraws only that row. A selection
     * must exist, since selectedPosition indexes items directly.
     */
    fun updateSelectedSource(source: MeterRef) {
        items[selectedPosition].source = source
        notifyItemChanged(selectedPosition)
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        // The selection is pushed on every bind, so a recycled holder never keeps the mark of the
        // row it showed before.
        val selected = selectedPosition == position

        holder.bind(items[position])
        holder.onSelectionChanged(selected)
        // isSelected lets state-based drawables in the row layout follow the selection.
        holder.itemView.isSelected = selected
    }

    /**
     * Replaces the whole list and redraws every row; selectedPosition keeps its index and so
     * points into the new list.
     */
    fun setItems(newItems: List<FilterTypeItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun setListener(listener: EnergyFilterSelectListener) {
        this.listener = listener
    }

    /**
     * Selects the first item with the same id and secondaryAddress. The listener receives the
     * passed item, not the list's own instance, and nothing changes if there is no match.
     */
    fun selectMatchingItem(item: FilterTypeItem) {
        for (i in items.indices) {
            if (items[i].id == item.id && items[i].secondaryAddress == item.secondaryAddress) {
                updateSelection(i, item)
                break
            }
        }
    }

    inner class PowerFilterViewHolder(itemView: View) : BindableViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val powerButton: NewPowerButton = itemView.findViewById(R.id.powerButton)
        private val selectedIndicator: ImageView = itemView.findViewById(R.id.selectedIndicator)

        /**
         * Maps the meter type to a symbol, a unit, a node address and a title. Every listed type
         * uses Watts except COLD_WATER, which uses Litres. GLOBAL_ENERGY clears the node address,
         * and the other listed types take typeId and secondaryAddress from the source. Unlisted
         * types leave the button as last set, though its value is still refreshed.
         */
        private fun bindEnergySource(source: MeterRef?) {
            // Nothing to show without a source and its meter type
            if (source == null) return
            val type = source.type ?: return
            when (type) {
                MeterRef.MeterType.GLOBAL_ENERGY -> {
                    powerButton.setSymbol(R.drawable.ic_main_component)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Watts)
                    powerButton.setNodeAddress(null, 0)
                    titleView.text = itemView.context.getString(R.string.ev_unit)
                }

                MeterRef.MeterType.ELECTRICITY,
                MeterRef.MeterType.SOLAR_ELECTRICITY,
                MeterRef.MeterType.ELECTRICITY_PRODUCTION,
                MeterRef.MeterType.ELECTRICITY_CONSUMPTION_AND_PRODUCTION,
                    -> {
                    powerButton.setSymbol(R.drawable.ic_electric)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Watts)
                    powerButton.setNodeAddress(source.typeId, source.secondaryAddress)
                    titleView.text = itemView.context.getString(R.string.electricity)
                }

                MeterRef.MeterType.HEATING, MeterRef.MeterType.SOLAR_HEATING -> {
                    powerButton.setSymbol(R.drawable.ic_heat)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Watts)
                    powerButton.setNodeAddress(source.typeId, source.secondaryAddress)
                    titleView.text = itemView.context.getString(R.string.heat)
                }

                MeterRef.MeterType.COOLING -> {
                    powerButton.setSymbol(R.drawable.ic_cold)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Watts)
                    powerButton.setNodeAddress(source.typeId, source.secondaryAddress)
                    titleView.text = itemView.context.getString(R.string.cooling_energy)
                }

                MeterRef.MeterType.HEATING_COOLING -> {
                    powerButton.setSymbol(R.drawable.ic_heat_cooling)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Watts)
                    powerButton.setNodeAddress(source.typeId, source.secondaryAddress)
                    titleView.text = itemView.context.getString(R.string.heat_cold)
                }

                MeterRef.MeterType.HOT_WATER -> {
                    powerButton.setSymbol(R.drawable.ic_hotwater)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Watts)
                    powerButton.setNodeAddress(source.typeId, source.secondaryAddress)
                    titleView.text = itemView.context.getString(R.string.hot_water)
                }

                MeterRef.MeterType.COLD_WATER -> {
                    powerButton.setSymbol(R.drawable.ic_water)
                    powerButton.setUnit(NewPowerButton.PowerUnit.Litres)
                    powerButton.setNodeAddress(source.typeId, source.secondaryAddress)
                    titleView.text = itemView.context.getString(R.string.cold_water)
                }

                else -> {}
            }
            // Runs for any non-null source with a type, after the node address is set, so the
            // value is read for the new address.
            powerButton.refreshValue()

        }

        override fun bind(o: Any?) {
            // The cast throws if anything other than a FilterTypeItem is passed.
            bindFilterItem(o as FilterTypeItem)
        }

        override fun onSelectionChanged(selected: Boolean) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row does not change
            // size when selected.
            selectedIndicator.visibility = if (selected)
                View.VISIBLE
            else
                View.INVISIBLE
        }

        fun bindFilterItem(item: FilterTypeItem) {
            // bindEnergySource overwrites this title for every type it lists, so it stays only for
            // a null, untyped or unlisted source.
            titleView.text = item.title

            // Unselected rows call restoreSource and updateTypeId on each bind. The selected row
            // keeps whatever source updateSelectedSource gave it.
            if (adapterPosition != selectedPosition) {
                items[adapterPosition].restoreSource()
                item.source.updateTypeId()
            }

            bindEnergySource(item.source)
        }
    }

    /**
     * No onSelectionChanged override here, so for chips the selection shows only through
     * itemView.isSelected.
     */
    inner class IconFilterViewHolder(itemView: View) : BindableViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val iconView: ImageView = itemView.findViewById(R.id.icon)

        override fun bind(o: Any?) {
            bindTitleAndIcon(o as FilterTypeItem)
        }

        fun bindTitleAndIcon(item: FilterTypeItem) {
            titleView.text = item.title
            iconView.setImageResource(item.iconResourceId)
        }
    }

    companion object {
        /**
         * The values only need to differ from each other.
         */
        const val VIEW_TYPE_ICON = 1
        const val VIEW_TYPE_POWER = 2
    }
}
