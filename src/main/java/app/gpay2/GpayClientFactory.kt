/*
 * Supplies a new provisioning-error adapter factory on every invocation.
 */
package app.gpay2

import com.galnobex.gpay.json.ProvisioningErrorAdapterFactory

internal val gpayClientFactory = { ProvisioningErrorAdapterFactory() }
