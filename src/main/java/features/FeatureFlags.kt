package features

/** The feature switches the dashboard is built with. */
interface FeatureFlags
