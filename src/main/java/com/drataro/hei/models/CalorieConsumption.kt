/*
 * Mutable data record; every field has a default, so a no-argument constructor exists.
 */
package com.drataro.hei.models

data class CalorieConsumption(
    var id: Int = 0,
    var name: String = "",
    var calorie: Float = 0f,
    var quantity: Int = 0,
    var totalValue: Float = 0f
)
