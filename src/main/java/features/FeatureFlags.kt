package features

/** The feature switches the dashboard is built with: the user's profile flow (PelleLioViewModel's profileFlowProvider). */
typealias FeatureFlags = domain.profile.ProfileFlowProvider
