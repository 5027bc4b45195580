package app.pep

/** The server's politically-exposed-person declaration API. */
interface PepApi
