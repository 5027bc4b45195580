package app.gpay2

/** The Google Pay store WalletManager keeps a slot for. */
interface GPayStore
