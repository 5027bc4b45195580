package com.galnobex.loyalty_cards.issue_card.ui

/** Writes one edited form field back into the screen state, under the name the validator uses. */
typealias InputFieldUpdater = FieldUpdateHandler2
