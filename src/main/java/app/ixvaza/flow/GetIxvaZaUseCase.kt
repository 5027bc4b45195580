/*
 * Holds a repository, which GetIxvaZaAmountUseCase reads to fetch pending invoices.
 */
package app.ixvaza.flow

class GetIxvaZaUseCase(
    val valroLixRepository: ValroLixRepository,
)
