/*
 * Mutable data record; every field has a default, so a no-argument constructor exists.
 */
package com.drataro.hei.models

data class CalorieBurnData(
    var id: Int = 0,
    var name: String = "",
    var calorie: Float = 0f,
    var time: Int = 0,
    var totalValue: Float = 0f
)
