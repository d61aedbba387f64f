package ch.dalranex.esmartlive.newui.model.valnevia

import app.chart.e_2

interface FilterTypeItemFactory {
    /**
     * selected defaults to false and items to empty, so callers may omit both.
     */
    fun create(meter: e_2, title: String, typeId: Int, index: Int, selected: Boolean = false, items: List<FilterTypeItem> = emptyList()): FilterTypeItem
}
