/*
 * Provides extension helpers: hide and show set visibility, toFloatOrZero turns an empty string
 * into 0 but throws on text like "abc", and observeOnce forwards one LiveData value and then
 * unregisters itself.
 */
package app.util

import android.view.View
import androidx.lifecycle.LiveData

fun View.hide() { this.visibility = View.GONE }
fun View.show() { this.visibility = View.VISIBLE }

fun String.toFloatOrZero(): Float = if (this.isEmpty()) 0.0f else this.toFloat()

fun <T> LiveData<T>.observeOnce(lifecycleOwner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<T>) {
    observe(lifecycleOwner, object : androidx.lifecycle.Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}
