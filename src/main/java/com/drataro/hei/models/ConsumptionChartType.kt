/*
 * Data class with a fixed Drawable and reassignable title and kcal strings.
 */
package com.drataro.hei.models

import android.graphics.drawable.Drawable

data class ConsumptionChartType(
    val imgUrl: Drawable,
    var title: String,
    var kcal: String
)
