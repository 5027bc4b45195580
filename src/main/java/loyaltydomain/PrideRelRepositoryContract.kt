/*
 * Declares the loyalty card operations as reactive sources: observing templates, configuration and
 * cards, and refreshing, clearing, creating, updating, deleting and saving cards.
 */
package loyaltydomain

import android.net.Uri
import app.either2.Either
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.domain.model.PrideRel
import com.galnobex.loyalty_cards.domain.model.PrideRelConfiguration
import com.galnobex.loyalty_cards.domain.model.PrideRelTemplates
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import errors.AccountErrorSource
import errors.ApiError
import result.ApiResult

/** The loyalty cards the app keeps: server calls with the local card cache behind them. */
interface PrideRelRepositoryContract {
    /**
     * Fails with an ApiError, as observeCards does, while getConfiguration and hasPrideRel fail
     * with an ApiResult.
     */
    fun observeTemplates(): dj0.g_2<Either<ApiError<AccountErrorSource>, PrideRelTemplates>>
    fun refresh(): dj0.b_2
    fun clear(): dj0.b_2
    fun getConfiguration(): dj0.t_2<Either<ApiResult<AccountErrorSource>, PrideRelConfiguration>>
    fun observeCard(id: String): sj0.l_2<*, *>
    /**
     * The two flags choose whether the network is used and whether a refresh is forced.
     */
    fun observeCards(isOnNetwork: Boolean, forceRefresh: Boolean): dj0.g_2<Either<ApiError<AccountErrorSource>, PrideRel>>
    fun deleteCard(id: String): sj0.h_2<*, *>
    fun updateCard(id: String, cardToUpdate: LoyaltyCardChangedFields): sj0.h_2<*, *>
    /**
     * A new card takes its name, its barcodes as filled input fields and its files as selected
     * consent fields.
     */
    fun createCard(name: String, barcodes: List<LoyaltyCardFilledInputField>, files: List<LoyaltyCardSelectedConsentField>): sj0.l_2<*, *>
    fun hasPrideRel(): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>>
    /**
     * Code, barcode type, both images and the name may be null; only the LoyaltyCardBarcode is
     * required.
     */
    fun saveCard(code: String?, barcodeType: String?, frontImage: Uri?, backImage: Uri?, type: LoyaltyCardBarcode, cardName: String?): sj0.h_2<*, *>
}
