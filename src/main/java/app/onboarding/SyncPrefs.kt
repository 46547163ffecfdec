/*
 * Holds shared mutable settings in a companion object, and reading either lateinit date before it
 * is assigned throws.
 */
package app.onboarding

class SyncPrefs {

    companion object {
        var dateFormatKey: String = "DATEFORMATE"
        var selectedPeriod: String = "TODAY"
        var selectedMetric: String = "PROPERTY"
        lateinit var lastSyncDateWearable: String
        lateinit var lastSyncDateWearableOriginal : String
    }
}
