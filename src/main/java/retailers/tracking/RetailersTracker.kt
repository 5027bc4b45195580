package retailers.tracking

/** The retailers presenter's tracker: the screen's analytics context and name. */
typealias RetailersTracker = retailersanalytics.ScreenTitleProvider
