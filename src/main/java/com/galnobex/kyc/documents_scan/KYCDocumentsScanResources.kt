package com.galnobex.kyc.documents_scan

import app.resources.ResourceProvider

/**
 * Keeps the ResourceProvider private; this class declares no members of its own.
 */
internal class KYCDocumentsScanResources(private val resourceManager: ResourceProvider)
