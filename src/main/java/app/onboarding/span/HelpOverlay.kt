/*
 * Declares an empty subclass of the charting library's ValueFormatter, which keeps all the
 * inherited formatting.
 */
package app.onboarding.span

import com.github.mikephil.charting.formatter.ValueFormatter

class HelpOverlay: ValueFormatter() {
}
