package app.listeners

/**
 * The caller supplies size and position; nothing here checks them.
 */
interface OnAllergySelectedListener {
    /**
     * Listener with Actions Data
     *
     * @param size Int Size
     * @param category String Category String
     * @param isChecked Boolean is Checked
     * @param position Int Position
     */
    fun onItemAction(size: Int, category: String, isChecked: Boolean, position: Int)
}
