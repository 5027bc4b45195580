package app.db.migrations;

/**
 * Room type converter the loyalty card DAO holds for its image address columns; the DAO converts
 * the Uri values inline (toString, Uri.parse).
 */
public final class UriConverter {
}
