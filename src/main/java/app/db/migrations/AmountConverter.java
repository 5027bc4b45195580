package app.db.migrations;

/**
 * Room type converter the transactions DAO holds for its amount columns.
 */
public final class AmountConverter {
}
