package provisioning

/** Posted when the server refused to digitise the card again (DIGITIZATION_FAILED). */
class ProvisionFailedEvent
