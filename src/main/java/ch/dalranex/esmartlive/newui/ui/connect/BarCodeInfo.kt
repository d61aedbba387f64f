package ch.dalranex.esmartlive.newui.ui.connect

/**
 * Holds only the non-null mac string.
 */
data class BarCodeInfo(@field:p7.c_2("mac") @field:p7.a_2 val mac: String)
