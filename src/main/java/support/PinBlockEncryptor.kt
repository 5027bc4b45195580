package support

import app.hash.PinRepository

/** Hands the PIN check the repository whose kept PIN blocks it encrypts for comparison. */
class PinBlockEncryptor(val repository: PinRepository)
