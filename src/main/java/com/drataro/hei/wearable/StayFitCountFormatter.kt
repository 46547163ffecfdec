/*
 * Shortens chart counts: values 1 to 999 print as whole numbers, larger ones print in thousands
 * with a K suffix, and from ten million they print in hundreds of thousands with an L suffix;
 * values below 1 print nothing.
 */
package com.drataro.hei.wearable

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.ceil

class StayFitCountFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val vl: Int = value.toInt()
        return if (value >= 1 && value < 1000) {
            vl.toString()
        } else if (value >= 1) {
            // Integer division truncates to whole thousands, so 2999 gives 2 and prints "2 K";
            // 12,500,000 gives 12500, which falls to the last branch and prints "125 L".
            var valueVal: Int = vl / 1000
            valueVal = ceil(valueVal.toDouble()).toInt()

            if (valueVal < 1000) {
                "$valueVal K"
            } else if (valueVal < 10000) {
                "${valueVal}K"
            } else {
                valueVal /= 100;
                "$valueVal L"
            }
        } else {
            ""
        }
    }
}
