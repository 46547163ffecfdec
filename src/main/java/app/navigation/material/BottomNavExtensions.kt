package app.navigation.material

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A convenience method for setting up a [BottomNavigationView] with a [NavController].
 */
fun BottomNavigationView.setupWithNavController(navController: NavController) {
    // Selecting an item navigates to the destination with the matching id, and the selection
    // follows destination changes.
    NavigationUI.setupWithNavController(this, navController)
}
