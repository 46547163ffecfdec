/*
 * Holds step, distance, calorie and duration totals, each starting at 0, plus status codes: -1 for
 * none and -2 for error.
 */
package app.onboarding.span

class StepSummary
{
    var steps: Int = 0
    var distance: Int = 0
    var calories: Int = 0
    var duration: Int = 0

    companion object
    {
        private val STATUS_NONE = -1
        private val STATUS_ERROR = -2

        fun getStatusNone(): Int
        {
            return STATUS_NONE
        }

        fun getStatusError(): Int
        {
            return STATUS_ERROR
        }
    }
}
