/*
 * Declares the loyalty-card data operations that implementations must provide. Reading cards,
 * syncing and templates return reactive streams. Delete, update, create and refresh return
 * completables. The account check and the configuration return single results wrapped in Either,
 * with a RequestError on the error side. Because it extends Clearable, an implementation must also
 * provide that interface's members.
 */
package loyalty.cards

import android.net.Uri
import com.galnobex.loyalty_cards.domain.model.PrideRel
import com.galnobex.loyalty_cards.domain.model.PrideRelConfiguration
import com.galnobex.loyalty_cards.domain.model.PrideRelTemplates
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import app.common2.Clearable
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import result.RequestError

interface PrideRelRepository : Clearable {
    fun observeCard(id: kotlin.String): reactive.Observable<*>
    /**
     * The two flags let callers ask for remote or cached data. Each emission is either an ApiError
     * or the full card set.
     */
    fun observeCards(forceRemote: kotlin.Boolean, forceCache: kotlin.Boolean): gpay.migration.Observable<Either<ApiError<AccountErrorSource>, PrideRel>>
    fun deleteCard(id: kotlin.String): reactive.Completable
    fun updateCard(id: kotlin.String, changedFields: LoyaltyCardChangedFields): reactive.Completable
    /**
     * notes is the only optional field, and both card images must be given as Uris.
     */
    fun createCard(name: kotlin.String, code: kotlin.String, frontSideImage: Uri, backSideImage: Uri, codeType: LoyaltyCardBarcode, notes: kotlin.String?): reactive.Completable
    fun syncCards(id: kotlin.String, first: kotlin.collections.List<*>, second: kotlin.collections.List<*>): reactive.Observable<*>
    fun hasPrideRel(): gpay.migration.Single<Either<RequestError<AccountErrorSource>, kotlin.Boolean>>
    fun getConfiguration(): gpay.migration.Single<Either<RequestError<AccountErrorSource>, PrideRelConfiguration>>
    fun observeTemplates(): gpay.migration.Observable<Either<ApiError<AccountErrorSource>, PrideRelTemplates>>
    fun refresh(): gpay.migration.Completable
}
