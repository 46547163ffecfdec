package app.listeners

/**
 * The caller supplies the position and the allergy id; nothing here checks them.
 */
interface OnAllergySelectedListener {
    /**
     * Listener with Actions Data
     *
     * @param position Int row position
     * @param name String allergy name
     * @param isChecked Boolean is Checked
     * @param allergyId Int allergy id
     */
    fun onItemAction(position: Int, name: String, isChecked: Boolean, allergyId: Int)
}
