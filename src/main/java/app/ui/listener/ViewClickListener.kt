/*
 * Single-method callback interface whose onClick receives a View and returns nothing.
 */
package app.ui.listener

import android.view.View

interface ViewClickListener {
    fun onClick(view: View)
}
