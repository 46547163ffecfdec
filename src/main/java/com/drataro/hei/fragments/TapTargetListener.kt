/*
 * Marks the showcase as finished by storing "YES" under PostshowcaseDone when a target is clicked,
 * long-clicked or cancelled; only the plain click also dismisses the view here.
 */
package com.drataro.hei.fragments

import com.getkeepsafe.taptargetview.TapTargetView
import app.core.prefs.AppPreferences

class TapTargetListener : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView?) {
        super.onTargetClick(view)
        view!!.dismiss(true) // Dismiss the view
        AppPreferences.put("PostshowcaseDone", "YES")
    }

    override fun onTargetLongClick(view: TapTargetView?) {
        super.onTargetLongClick(view)
        AppPreferences.put("PostshowcaseDone", "YES")
    }

    override fun onTargetCancel(view: TapTargetView) {
        super.onTargetCancel(view)
        AppPreferences.put("PostshowcaseDone", "YES")
    }
}
