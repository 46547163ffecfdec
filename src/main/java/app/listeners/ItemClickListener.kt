package app.listeners

/**
 * Adapters call onItemClicked with the bound row position, and onItemSelected with a row's text or URL.
 */
interface ItemClickListener {

    fun onItemSelected(value: String)

    fun onItemClicked(position: Int)
}
