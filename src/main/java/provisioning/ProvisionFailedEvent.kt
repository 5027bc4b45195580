package provisioning

/** Posted when the server refused to digitise the card again (DIGITIZATION_FAILED) or provisioning failed with the SDK's code. */
class ProvisionFailedEvent(val errorCode: String? = null, val errorMessage: String? = null)
