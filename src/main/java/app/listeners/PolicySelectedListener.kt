package app.listeners

interface PolicySelectedListener {
    fun onNumberCalled(number: String)
    /**
     * Coordinates arrive as strings, not parsed numbers.
     */
    fun onLocationPicked(latitude: String, longitude: String)
}
