package app.logging

/** The error logger the provisioning view model is handed. */
typealias ProvisioningLogger = kx.ErrorLogger
