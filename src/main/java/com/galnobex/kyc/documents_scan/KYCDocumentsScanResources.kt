package com.galnobex.kyc.documents_scan

import app.resources.ResourceProvider

/**
 * Hands the KYC nav host the ResourceProvider for the scan screens' texts.
 */
class KYCDocumentsScanResources(val resourceManager: ResourceProvider)
