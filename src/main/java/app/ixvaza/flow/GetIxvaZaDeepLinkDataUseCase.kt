/*
 * Holds a repository, which FetchDeepLinkDataFlow reads to call getDeepLinkData.
 */
package app.ixvaza.flow

class GetIxvaZaDeepLinkDataUseCase(
    val valroLixRepository: ValroLixRepository,
)
