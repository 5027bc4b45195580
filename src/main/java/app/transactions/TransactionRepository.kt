/*
 * Bundles the peer-to-peer API with the persistence repository that the cancel and contact-save
 * sources use.
 */
package app.transactions

import domain.PeerToPeerRepository
import api.p2p.PeerToPeerApi
import paymentdb.TransactionRepository as PersistenceRepository

class TransactionRepository(
    val p2pService: PeerToPeerApi,
    val persistence: PersistenceRepository
) : PeerToPeerRepository
