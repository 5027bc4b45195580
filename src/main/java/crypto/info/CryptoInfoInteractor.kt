package crypto.info

/** The services hub's access to the crypto info answer. */
class CryptoInfoInteractor(val repository: CryptoInfoRepository)
