package app.listeners

interface StepRefreshListener {

    /**
     * Reports the changed plan by id together with its row position.
     */
    fun onPlanChanged(planId: String, position: Int)

}
