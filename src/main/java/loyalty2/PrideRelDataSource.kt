/*
 * Abstract store for PrideRelEntity records: deletions, inserts and updates each return nj0.f_2,
 * and observeCards returns a pj0.k_2 of a nullable list.
 */
package loyalty2

abstract class PrideRelDataSource {

    abstract fun deleteById(id: String): nj0.f_2

    abstract fun deletePrideRel(): nj0.f_2

    abstract fun observeCards(): pj0.k_2<List<PrideRelEntity>?>

    abstract fun insertCards(cards: List<PrideRelEntity>?): nj0.f_2

    abstract fun updateCard(card: PrideRelEntity?): nj0.f_2
}
