package app.either2

/** Five values carried together; destructured by position. */
data class ProvisioningData<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
)
