package app.listeners

/**
 * The adapters here call only onItemClicked, with the bound row position.
 */
interface ItemClickListener {

    fun onOfferSelected(offerId: String)

    fun onItemClicked(position: Int)
}
