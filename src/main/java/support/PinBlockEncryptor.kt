package support

/**
 * Hands the PIN check the repository that encrypts the locally kept PIN blocks.
 */
class PinBlockEncryptor(val repository: app.hash.PinRepository)
