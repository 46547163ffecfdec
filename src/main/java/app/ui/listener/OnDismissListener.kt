/*
 * Single-method callback interface; onDismiss takes no arguments and returns nothing.
 */
package app.ui.listener

interface OnDismissListener {
    fun onDismiss()
}
