package app.payload

/** One payload handed to a PayloadHandler. */
interface PayloadInfo
