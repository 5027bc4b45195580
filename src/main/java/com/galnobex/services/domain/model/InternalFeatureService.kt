/*
 * Sealed subset of FeatureService that separates internal services from ExternalFeatureService.
 */
package com.galnobex.services.domain.model

sealed interface InternalFeatureService : FeatureService
