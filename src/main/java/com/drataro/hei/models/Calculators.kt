/*
 * Immutable data class pairing a title with a Drawable icon, compared by both.
 */
package com.drataro.hei.models

import android.graphics.drawable.Drawable

data class Calculators(
    val title: String,
    val icon: Drawable
)
