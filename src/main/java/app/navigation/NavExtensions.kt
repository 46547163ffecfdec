package app.navigation

import android.app.Activity
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Find [NavController] for given id.
 *
 * @param id id of the view to look the controller up from.
 * @return Nav controller found for that view.
 */
fun Activity.findNavController(@IdRes id: Int): NavController {
    // Looks up the controller for the view with this id, and throws if no controller is attached
    // to it.
    return Navigation.findNavController(this, id)
}
