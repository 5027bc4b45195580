package domain

/** The P2P transfer repository as the app hands it around. */
interface PeerToPeerRepository
