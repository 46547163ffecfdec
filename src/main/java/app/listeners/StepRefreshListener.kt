package app.listeners

interface StepRefreshListener {

    /**
     * Reports the date of the row whose resync was tapped, together with its row position.
     */
    fun onDateSelected(date: String, position: Int)

}
