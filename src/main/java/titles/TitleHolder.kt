/*
 * Immutable holder for a single non-null title string.
 */
package titles

class TitleHolder(val title: String)
