package app.logging

/** The error logger under the name the push-provisioning screen uses. */
typealias ProvisioningLogger = ErrorLogger
