/*
 * Turns a chart value into the label at its truncated integer index, or empty text past the list's
 * end.
 */
package com.drataro.hei.wearable

import com.github.mikephil.charting.formatter.ValueFormatter

class GoogleFitLabelFormatter(private val labels: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val valueInt = value.toInt()
        return if (valueInt < labels.size) labels[valueInt] else ""
    }
}
