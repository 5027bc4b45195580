/*
 * Binds NavResultSource to LoyaltyCardEvent and adds no members of its own.
 */
package app.common

import navigation.NavResultSource

interface LoyaltyCardEventHandler: NavResultSource<LoyaltyCardEvent>;
