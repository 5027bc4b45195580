package app.p2p

import com.galnobex.network_2.model.ContactModel

/**
 * Predicate over [ContactModel.Brand] that filters out null entries.
 */
internal val BrandNonNullPredicate: (ContactModel.Brand?) -> Boolean = { brand -> brand != null }
