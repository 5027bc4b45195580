package repository

/** The SDK's storage component; SdkComponentProvider keeps one per app id. */
class StorageComponent
