/*
 * Builds FilterTypeItem values for a meter; selected defaults to false and items to empty.
 */
package ch.dalranex.esmartlive.newui.model.valnevia

import app.chart.MeterRef

interface FilterTypeItemFactory {
    fun create(meter: MeterRef, title: String, typeId: Int, index: Int, selected: Boolean = false, items: List<FilterTypeItem> = emptyList()): FilterTypeItem
}
