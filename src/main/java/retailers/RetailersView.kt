package retailers

/** The retailers screen as its presenter holds it. */
interface RetailersView
