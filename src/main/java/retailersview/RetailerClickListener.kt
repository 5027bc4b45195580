package retailersview

/** Takes the retailer rows' clicks (the rows hand them to the listener's presenter). */
interface RetailerClickListener
