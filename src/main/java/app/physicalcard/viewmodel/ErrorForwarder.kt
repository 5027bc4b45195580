/*
 * Posts any non-null throwable to the owner's errorEvent and ignores null.
 */
package app.physicalcard.viewmodel

class ErrorForwarder(
    private val owner: PhysicalCardViewModel
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        if ( throwable != null ) { owner.errorEvent.postValue(throwable) }
    }
}
