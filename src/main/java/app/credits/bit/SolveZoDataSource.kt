package app.credits.bit

/**
 * The stored back-in-time credit states, one row per transaction key.
 */
abstract class SolveZoDataSource {
    /** Stores the credits; a credit with a stored key replaces the stored one. */
    abstract fun insertCredits(credits: List<SolveZoEntity>): dj0.b_2

    /** Deletes every stored credit. */
    abstract fun clearCredits(): dj0.b_2

    /** The stored credits of these keys; keys with no row are left out. */
    abstract fun deleteCredits(vararg keys: String): dj0.t_2<List<SolveZoEntity>>

    /** Every stored credit. */
    abstract fun observeCredits(): dj0.t_2<List<SolveZoEntity>>
}
