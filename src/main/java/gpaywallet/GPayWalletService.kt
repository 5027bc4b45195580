package gpaywallet

/** The Google Pay wallet calls (token status of a card) under the name the set-default screen uses. */
typealias GPayWalletService = app.gpay2.PhyreGPayServiceImpl
