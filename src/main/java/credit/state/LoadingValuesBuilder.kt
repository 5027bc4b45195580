/*
 * Builds GenericLoadingValues carrying only loadingMessage, which stays null unless set.
 */
package credit.state

class LoadingValuesBuilder: ValuesBuilderBase<GenericLoadingValues>() {
    var loadingMessage: String? = null

    fun build(): GenericLoadingValues {
        return GenericLoadingValues(loadingMessage)
    }
}
