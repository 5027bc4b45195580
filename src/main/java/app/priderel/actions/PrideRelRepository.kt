/*
 * Loads, caches and edits loyalty cards: prideRelService supplies card data, prideRelDao caches
 * it, and loyaltyCardBarcodeScanPromptPrefsManager holds the scan prompt flag. toEntity and the
 * mapping in observeCards convert between LoyaltyCard and PrideRelEntity, storing the barcode type
 * by enum name and image URLs as Uri. observeCards picks between the dao cache and
 * getPrideRelFlow, which writes each successful fetch back to the dao. saveCard and updateCard
 * share one shape: two image sources on a scheduler are paired, turned into a request, then
 * mapped. clear wipes the cards, the prompt flag and every DataStore entry.
 */
package app.priderel.actions

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore
import app.loyalty.api.PrideRelApi
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.data.network.contract.PrideRelIssuingFieldsBody
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.PrideRel
import com.galnobex.loyalty_cards.domain.model.PrideRelConfiguration
import com.galnobex.loyalty_cards.domain.model.PrideRelTemplates
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import loyalty2.PrideRelDataSource
import loyalty2.PrideRelEntity
import loyaltydomain.PrideRelRepositoryContract
import result.ApiResult
import result.GenericError2
import app.reactive2.RxExtensions

class PrideRelRepository(
    val prideRelService: PrideRelApi,
    val prideRelDao: PrideRelDataSource,
    val loyaltyCardBarcodeScanPromptPrefsManager: ScanPromptPrefs,
    val prideRelDataStore: RxDataStore<Preferences>
) : PrideRelRepositoryContract {

    /**
     * A null codeType or image URL stays null. observeCards undoes this with BarcodeType::valueOf
     * and toString, and valueOf throws IllegalArgumentException for a stored name that BarcodeType
     * lacks.
     */
    fun toEntity(card: LoyaltyCard): PrideRelEntity {
        return PrideRelEntity(
            card.id,
            card.code,
            card.codeType?.name,
            card.cardName,
            card.custom,
            card.frontImageUrl?.let { Uri.parse(it) },
            card.backImageUrl?.let { Uri.parse(it) },
            card.notes,
            card.issued
        )
    }

    override fun observeTemplates(): dj0.g_2<Either<ApiError<AccountErrorSource>, PrideRelTemplates>> {
        return prideRelService
            .getTemplates()
            .k()
    }

    /**
     * Only calls markPromptShown and then completes, with no network call. When bk0.a_2.b is null,
     * the completable skips the .m step.
     */
    override fun refresh(): dj0.b_2 {
        val scheduler = bk0.a_2.b
        val completable: dj0.b_2 = nj0.b_2(dj0.e_2 { emitter ->
            // Mark the prompt as shown
            loyaltyCardBarcodeScanPromptPrefsManager.markPromptShown()
            (emitter as nj0.b_2.a_2).a()
        })
        return scheduler?.let { completable.m(it) } ?: completable
    }

    /**
     * A Left is re-emitted unchanged and never touches the dao. On Right, every card goes through
     * toEntity into one insertCards call, and that insert is passed to qj0.a_2 along with a stream
     * re-emitting the same Right.
     */
    fun getPrideRelFlow(): dj0.g_2<Either<ApiError<AccountErrorSource>, PrideRel>> {
        return prideRelService.getPrideRel()
            .k()
            .q({ result: Either<ApiError<AccountErrorSource>, PrideRel> ->
                when (result) {
                    is Either.Left -> dj0.g_2.v<Either<ApiError<AccountErrorSource>, PrideRel>>(result)
                    is Either.Right -> {
                        val prideRel = result.value
                        // save to local database
                        val save = prideRelDao.insertCards(
                            prideRel.cards.map { toEntity(it) }
                        ).i(bk0.a_2.b)
                        qj0.a_2(
                            save,
                            dj0.g_2.v<Either<ApiError<AccountErrorSource>, PrideRel>>(Either.Right(prideRel))
                        )
                    }
                }
            }, dj0.g_2.a_5, dj0.g_2.a_5)
    }

    /**
     * Chains three steps with .h in this order: delete every card from the dao, clear the scan
     * prompt prefs, then update the DataStore with ClearDataStoreOnSubscribe so it holds no
     * entries.
     */
    override fun clear(): dj0.b_2 {
        val scheduler = bk0.a_2.b
        return prideRelDao
            .deletePrideRel()
            .m(scheduler)
            .h(
                nj0.b_2(dj0.e_2 { emitter ->
                    loyaltyCardBarcodeScanPromptPrefsManager.clear()
                    (emitter as nj0.b_2.a_2).a()
                })
                    .m(scheduler)
            )
            .h(
                nj0.g_2(
                    prideRelDataStore.b { preferences: Preferences ->
                        sj0.a_2(ClearDataStoreOnSubscribe<Any>(preferences))
                    }
                )
            )
    }

    override fun getConfiguration(): dj0.t_2<Either<ApiResult<AccountErrorSource>, PrideRelConfiguration>> {
        return RxExtensions.toBoundedSingle(
            prideRelService.getConfiguration()
        ) as dj0.t_2<Either<ApiResult<AccountErrorSource>, PrideRelConfiguration>>
    }

    /**
     * Reads the issuing fields for id from the service rather than a stored card. It maps them
     * with IssuingFieldsMapper and bounds the result with toBoundedSingle.
     */
    override fun observeCard(id: String): sj0.l_2<*, *> {
        val issuingFields = prideRelService.getIssuingFields(id)
        return RxExtensions.toBoundedSingle(
            sj0.l_2(issuingFields, IssuingFieldsMapper())
        )
    }

    /**
     * The flags pick the sources, for example: (true, true) returns getPrideRelFlow alone; (true,
     * false) joins the cache to it with .l; and isOnNetwork false joins them with .F whatever
     * forceRefresh is.
     */
    override fun observeCards(
        isOnNetwork: Boolean,
        forceRefresh: Boolean
    ): dj0.g_2<Either<ApiError<AccountErrorSource>, PrideRel>> {
        return if (isOnNetwork && forceRefresh) {
            getPrideRelFlow()
        } else {
            // NonEmptyListFilter drops empty dao lists, so with no stored cards the cache leg
            // emits nothing and only the network leg can yield a value.
            val cachedEntities = pj0.f_2(
                prideRelDao.observeCards().h(bk0.a_2.b),
                NonEmptyListFilter
            ).j()
            // Reverses toEntity for each entity; cached results always pass true as PrideRel's
            // second argument.
            val cachedCards = oj0.h0_2(cachedEntities) { entities: List<PrideRelEntity> ->
                PrideRel(
                    entities.map { entity ->
                        LoyaltyCard(
                            id = entity.id,
                            code = entity.code,
                            codeType = entity.codeType?.let(BarcodeType::valueOf),
                            cardName = entity.cardName,
                            custom = entity.custom,
                            frontImageUrl = entity.frontImageUrl?.toString(),
                            backImageUrl = entity.backImageUrl?.toString(),
                            notes = entity.notes,
                            issued = entity.issued
                        )
                    },
                    true
                )
            }
            // WrapValueMapper wraps each PrideRel in Either.Right so the cache leg matches
            // getPrideRelFlow's element type. The cache never yields a Left.
            val cached = oj0.h0_2(cachedCards, WrapValueMapper)
            if (isOnNetwork) {
                cached.l(getPrideRelFlow())
            } else {
                cached.F(getPrideRelFlow())
            }
        }
    }

    /**
     * FetchCardResultMapper gets this repository and the id to handle the delete response.
     */
    override fun deleteCard(id: String): sj0.h_2<*, *> {
        return sj0.h_2(
            prideRelService.deleteLoyaltyCard(id),
            FetchCardResultMapper(this, id)
        )
    }

    /**
     * Same shape as saveCard, but the image sources are FrontImageWriter and BackImageWriter built
     * from cardToUpdate and paired by ImagePairCombiner's counterpart ImagePairFactory. They run
     * on bk0.a_2.a instead of bk0.a_2.b, and the request and result go through
     * EditCardRequestFunction and AddCardResultMapper.
     */
    override fun updateCard(
        id: String,
        cardToUpdate: LoyaltyCardChangedFields
    ): sj0.h_2<*, *> {
        val scheduler = bk0.a_2.a
        val frontImage = pj0.c_2(FrontImageWriter<Any>(cardToUpdate))
        val backImage = pj0.c_2(BackImageWriter<Any>(cardToUpdate))
        val images = dj0.k_2.k(
            scheduler?.let { frontImage.h(it) } ?: frontImage,
            scheduler?.let { backImage.h(it) } ?: backImage,
            ImagePairFactory
        )
        val request = pj0.i_2(images, EditCardRequestFunction(cardToUpdate, this, id))
        return sj0.h_2(request.toSingle(), AddCardResultMapper(this))
    }

    override fun createCard(
        name: String,
        barcodes: List<LoyaltyCardFilledInputField>,
        files: List<LoyaltyCardSelectedConsentField>
    ): sj0.l_2<*, *> {
        val body = PrideRelIssuingFieldsBody(name, barcodes, files)
        return RxExtensions.toBoundedSingle(
            sj0.h_2(
                prideRelService.issueLoyaltyCard(body),
                SubmitCardResultMapper(this)
            )
        )
    }

    /**
     * Answers from the scan prompt flag, not from stored cards: Right(false) until markPromptShown
     * has run, for example through refresh. A Throwable while reading is delivered as
     * Left(GenericError2(e)).
     */
    override fun hasPrideRel(): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>> {
        val scheduler = bk0.a_2.b
        val single: dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
            sj0.a_2(dj0.w_2<Either<ApiResult<AccountErrorSource>, Boolean>> { emitter ->
                val sink = emitter as sj0.a_2.a_3<Either<ApiResult<AccountErrorSource>, Boolean>>
                try {
                    sink.a(Either.Right(loyaltyCardBarcodeScanPromptPrefsManager.isPromptShown()))
                } catch (e: Throwable) {
                    sink.a(Either.Left(GenericError2(e)))
                }
            })
        return scheduler?.let { single.j(it) } ?: single
    }

    /**
     * A null Uri still yields a NullableWrapper holding null, so each image slot has a value for
     * pairing. ImagePairCombiner puts front first, CreateCardRequestFunction builds the request
     * from the pair and the other arguments, and AddCardMapper stores the returned card.
     */
    override fun saveCard(
        code: String?,
        barcodeType: String?,
        frontImage: Uri?,
        backImage: Uri?,
        type: LoyaltyCardBarcode,
        cardName: String?
    ): sj0.h_2<*, *> {
        val scheduler = bk0.a_2.b
        val front = pj0.c_2(FrontImageUriSource<Any>(frontImage))
        val back = pj0.c_2(BackImageUriSource<Any>(backImage))
        val images = dj0.k_2.k(
            scheduler?.let { front.h(it) } ?: front,
            scheduler?.let { back.h(it) } ?: back,
            ImagePairCombiner
        )
        val request = pj0.i_2(images, CreateCardRequestFunction(this, code, barcodeType, type, cardName))
        return sj0.h_2(request.toSingle(), AddCardMapper(this))
    }

    // Emits the stored preferences with every entry removed
    private class ClearDataStoreOnSubscribe<T>(
        private val prefs: Preferences
    ) : dj0.w_2<Preferences> {
        /**
         * toMutablePreferences gives a copy, so the prefs passed in stay untouched; the emptied
         * copy is what gets emitted.
         */
        override fun subscribe(emitter: dj0.u_2<Preferences>) {
            val editor = prefs.toMutablePreferences()
            editor.clear()
            (emitter as sj0.a_2.a_3<Preferences>).a(editor)
        }
    }

    companion object {
        val MIGRATION_VERSION = b2.g_2.k("areCardsMigrated")
    }

    private object WrapValueMapper : Function1<PrideRel, Either<ApiError<AccountErrorSource>, PrideRel>> {
        override fun invoke(value: PrideRel): Either<ApiError<AccountErrorSource>, PrideRel> {
            return Either.Right(value)
        }
    }

    private object NonEmptyListFilter : Function1<List<*>, Boolean> {
        override fun invoke(flow: List<*>): Boolean {
            return flow.isNotEmpty()
        }
    }
}
