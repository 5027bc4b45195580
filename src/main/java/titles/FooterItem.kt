package titles

/** Marks the footer row at the end of a transaction list. */
class FooterItem
