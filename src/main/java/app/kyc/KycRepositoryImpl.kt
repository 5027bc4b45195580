package app.kyc

import app.either2.Either
import app.kyc.api.KycApi
import app.kyc2.CashoutLimit2
import app.kyc2.ContactlessLimit2
import app.kyc2.IdentityDocumentEntity
import app.kyc2.KycInfoEntity
import app.kyc2.KycLimitEntity
import app.kyc2.KycLocalDataSource
import app.kyc2.P2PLimitEntity
import app.kyc2.RequiredDataConfirmationEntity
import com.galnobex.domain.data_types.union.Union
import com.galnobex.kyc.data.network.contract.CashoutLimit
import com.galnobex.kyc.data.network.contract.ConfirmPersonalDataBody
import com.galnobex.kyc.data.network.contract.ContactlessLimit
import com.galnobex.kyc.data.network.contract.KYCIdentityDocument
import com.galnobex.kyc.data.network.contract.KYCIdentityDocumentStatus
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCLimit
import com.galnobex.kyc.data.network.contract.KYCLimits
import com.galnobex.kyc.data.network.contract.KYCRequiredData
import com.galnobex.kyc.data.network.contract.KYCRequiredDataConfirmation
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.data.network.contract.OriginOfFundsRequiredLimit
import com.galnobex.kyc.data.network.contract.P2PLimit
import com.galnobex.kyc.data.network.contract.SendSourcesOfFundsSpecificError
import com.galnobex.kyc.data.network.contract.SourcesOfFundsBody
import com.galnobex.kyc.data.network.contract.VerificationFailedReason
import com.galnobex.kyc.domain.model.SourcesOfFunds
import errors.AccountErrorSource
import errors.ApiError
import dj0.Interop
import dj0.g_2
import dj0.t_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.MulticastProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import kyc2.KycRepository
import money.Currency
import state.ValueHolder
import utils.formatLocalDate
import utils.mapWithCache
import java.io.File
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Combines the KYC service with local storage. kycDao is internal so SourcesOfFundsSubmitMapper
 * can delete stored info after a successful confirmation.
 */
class KycRepositoryImpl(
    private val kycRetrofitService: KycApi,
    internal val kycDao: KycLocalDataSource
) : KycRepository {

    // An in-memory cache of the user's sources of funds.
    private val sourcesOfFundsCache = ValueHolder<SourcesOfFunds>()

    // A flowable that fetches the user's KYC information, one request shared by its subscribers;
    // its answer is replayed to a subscriber that comes while the request is still shared.
    private val kycInfoConnectable = kycRetrofitService.getKycInfo()
        .toFlowable().replay(1).refCount()

    // A flowable that fetches the user's KYC limits, one request shared by its subscribers.
    private val kycLimitsConnectable = kycRetrofitService.getLimits()
        .toFlowable().publish().refCount()

    // A processor for the KYC info that can be subscribed to by other classes.
    internal val kycInfoSubject = MulticastProcessor.create<Either<ApiError<AccountErrorSource>, KYCInfo>>()
        .apply {
            // start() prepares the processor for items pushed through onNext directly, as
            // KycInfoSubjectUpdater does, rather than from a subscribed upstream source.
            start()
        }

    /**
     * Observes the user's KYC information.
     * If both flags are true, only the information fetched from the service is emitted.
     * Otherwise the stored information is emitted first; if 'cached' is true it is merged with the
     * information fetched from the service, else it is followed by the shared service result.
     */
    override fun observeKycInfo(
        withSubscription: Boolean,
        cached: Boolean
    ): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> = Interop.flowable(
        if (cached && withSubscription) observeKycInfoInternal()
        else kycDao.getInfo()
            .map { entity ->
                KYCInfo(
                    status = KYCStatus.valueOf(entity.status),
                    verificationLocked = entity.verificationLocked,
                    verificationAvailable = entity.verificationAvailable,
                    pepEnabled = entity.pepEnabled,
                    reason = if(entity.reason != null) VerificationFailedReason.valueOf(entity.reason!!) else null,
                    requiredPersonalDataConfirmation = if(entity.requiredPersonalDataConfirmation != null) KYCRequiredDataConfirmation(
                        names = entity.requiredPersonalDataConfirmation!!.names,
                        birthday = entity.requiredPersonalDataConfirmation!!.birthday
                    ) else null,
                    identityDocument = entity.identityDocument?.let { documentEntity ->
                        KYCIdentityDocument(
                            status = KYCIdentityDocumentStatus.valueOf(documentEntity.status),
                            expirationDate = documentEntity.expirationDate,
                            nearExpirationDate = documentEntity.nearExpirationDate
                        )
                    },
                    verificationNearExpiration = entity.verificationNearExpiration,
                    verificationExpirationDate = entity.verificationExpirationDate
                )
            }.toFlowable()
            .map<Either<ApiError<AccountErrorSource>, KYCInfo>> { Either.Right(it) }
            .let { flowable -> if (cached) flowable.mergeWith(observeKycInfoInternal()) else flowable.concatWith(kycInfoConnectable) })

    /**
     * Observes the user's KYC limits: the stored limits combined with the limits fetched from the
     * service, which also update the stored ones.
     */
    override fun observeKycLimits(
        message: Boolean,
        status: Boolean
    ): g_2<Either<ApiError<AccountErrorSource>, KYCLimits>> = Interop.flowable(
        if (status && message) observeKycLimitsInternal()
        else {
            // With status set, stored and fetched limits are merged and may interleave. Otherwise
            // the fetch is appended and starts only after the stored list completes.
            kycDao.getLimits()
                .map { data ->
                    KYCLimits(
                        data.map {
                            // Fields mirror what observeKycLimitsInternal writes: the currency was
                            // stored by name, and originOfFundsRequired only as its amount, which
                            // is wrapped again here.
                            KYCLimit(
                                Currency.valueOf(it.currency),
                                CashoutLimit(it.cashOutToIBAN.min, it.cashOutToIBAN.max),
                                P2PLimit(it.p2p.floorLimit, it.p2p.noCVMRequiredLimit),
                                ContactlessLimit(it.contactless.noCVMRequiredLimit),
                                OriginOfFundsRequiredLimit(it.originOfFundsRequired)
                            )
                        }
                    )
                }
                .map<Either<ApiError<AccountErrorSource>, KYCLimits>> { Either.Right(it) }
                .toFlowable()
                .let { flowable -> if (status) flowable.mergeWith(observeKycLimitsInternal()) else flowable.concatWith(observeKycLimitsInternal()) }
        })

    /**
     * Observes the user's KYC information together with the later updates of the shared KYC info.
     */
    override fun submitKyc(message: Boolean, status: Boolean, arguments: Boolean): g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> {
        // A new processor per call, so each caller gets its own stream of kycInfoSubject updates.
        val observer = PublishProcessor.create<Either<ApiError<AccountErrorSource>, KYCInfo>>()

        // Here arguments is passed as withSubscription and status as cached. The first item emitted
        // to the caller subscribes observer to kycInfoSubject through KycInfoObserverRemover.
        return if (message) {
            Interop.flowable(observeKycInfo(arguments, status)
                .mergeWith(observer)
                .doOnNext(KycInfoObserverRemover(this, observer)))
        } else {
            // Otherwise the caller receives only what kycInfoSubject delivers to observer.
            val disposable = kycInfoSubject.subscribe({ observer.onNext(it) }, { observer.onError(it) }, { observer.onComplete() })
            // hide() exposes observer as a plain Flowable, so callers cannot push items into it.
            Interop.flowable(observer.hide().doOnCancel { disposable.dispose() })
        }
    }

    /**
     * Function to confirm the required data for KYC process.
     * On success the stored KYC information is deleted.
     */
    override fun confirmRequiredData(data: KYCRequiredDataConfirmation): t_2<Either<ApiError<AccountErrorSource>, Unit>> {

        // A null birthday stays null; otherwise it is sent as text in the yyyy-MM-dd pattern, with
        // a four-digit year and zero-padded month and day.
        val dto = ConfirmPersonalDataBody(
            KYCRequiredData(
                data.names,
                data.birthday?.let { formatLocalDate("yyyy-MM-dd", it) }
            )
        )

        // The mapper deletes stored KYC info on success before emitting Right(Unit); an error from
        // that deletion fails the Single rather than producing a Left.
        return Interop.single(kycRetrofitService.confirmPersonalData(dto)
            .flatMap(SourcesOfFundsSubmitMapper(this)))
    }

    /**
     * Emits the cached sources of funds followed by the ones fetched from the service.
     */
    override fun getDataSource(): g_2<Either<ApiError<AccountErrorSource>, SourcesOfFunds>> = Interop.flowable(
        sourcesOfFundsCache.read()
            .toFlowable()
            .map<Either<ApiError<AccountErrorSource>, SourcesOfFunds>> { Either.Right(it) }
            .concatWith(
                kycRetrofitService.getSourcesOfFunds()
                    .toFlowable()
                    .mapWithCache(sourcesOfFundsCache)
            ))

    /**
     * An internal flowable that fetches the user's KYC limits from the service.
     * This flowable also stores the user's KYC limits in the DAO.
     */
    private fun observeKycLimitsInternal(): Flowable<Either<ApiError<AccountErrorSource>, KYCLimits>> =
        kycLimitsConnectable
            .flatMap { either ->

                when (either) {
                    is Either.Left -> Flowable.just<Either<ApiError<AccountErrorSource>, KYCLimits>>(either)
                    is Either.Right -> {

                        // Limits are flattened for storage: currency as its name and
                        // originOfFundsRequired as its amount. observeKycLimits reads them back in
                        // this form.
                        val entities = either.value.list.map {
                            KycLimitEntity(
                                currency = it.currency.name,
                                cashOutToIBAN = CashoutLimit2(
                                    min = it.cashOutToIBAN.min,
                                    max = it.cashOutToIBAN.max
                                ),
                                p2p = P2PLimitEntity(
                                    floorLimit = it.p2p.floorLimit,
                                    noCVMRequiredLimit = it.p2p.noCVMRequiredLimit
                                ),
                                contactless = ContactlessLimit2(
                                    noCVMRequiredLimit = it.contactless.noCVMRequiredLimit
                                ),
                                originOfFundsRequired = it.originOfFundsRequired.amount
                            )
                        }

                        // The fetched limits are emitted only after the save completes; a failing
                        // save ends the stream with an error, not a Left.
                        kycDao.saveLimits(entities)
                            .andThen(Flowable.just<Either<ApiError<AccountErrorSource>, KYCLimits>>(Either.Right(either.value)))
                    }
                }
            }

    /**
     * A function that submits the user's sources of funds to the API.
     */
    override fun uploadSourcesOfFunds(sourcesOfFunds: List<String>): t_2<Either<ApiError<Union.U2<AccountErrorSource, SendSourcesOfFundsSpecificError>>, Unit>> {
        // The list is sent as given; an empty list is not rejected here.
        val body = SourcesOfFundsBody(sourcesOfFunds)
        return kycRetrofitService.submitSourcesOfFunds(body)
    }

    /**
     * Deletes the locally stored KYC data.
     */
    override fun clear(): Completable =
        kycDao.deleteKycInfo().subscribeOn(Schedulers.io())
            .andThen(kycDao.deleteLimits().subscribeOn(Schedulers.io()))

    /**
     * Sends two multipart parts: the file under the name "file" with its own file name, and the
     * document type as plain text.
     */
    override fun uploadDocument(file: File, documentType: String): t_2<Either<ApiError<AccountErrorSource>, Unit>> {
        // The file is read when the request body is written, not here, so it must still exist when
        // the call is made.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val type = documentType.toRequestBody("text/plain".toMediaType())

        return kycRetrofitService.uploadFile(
            body,
            type
        )
    }

    /**
     * Calls the service's startVerification endpoint; nothing is read from or written to local
     * storage.
     */
    override fun fetchKycStatus(): t_2<Either<ApiError<AccountErrorSource>, Unit>> = kycRetrofitService.startVerification()

    override fun requestVerification(): t_2<Either<ApiError<AccountErrorSource>, Unit>> = kycRetrofitService.requestVerification()

    /**
     * An internal flowable that fetches the user's KYC information from the service.
     * This flowable also caches the user's KYC information in the DAO.
     */
    private fun observeKycInfoInternal(): Flowable<Either<ApiError<AccountErrorSource>, KYCInfo>> =
        kycInfoConnectable
            .doOnNext(KycInfoSubjectUpdater(this))
            .flatMap { either ->
                when (either) {
                    is Either.Left -> Flowable.just<Either<ApiError<AccountErrorSource>, KYCInfo>>(either)
                    is Either.Right -> {

                        // kycInfoSubject has already received this value from the doOnNext above,
                        // before the save starts.
                        val info = either.value

                        // The id is always 0L. Status and reason are stored by name so
                        // observeKycInfo can restore them with valueOf.
                        val entity = KycInfoEntity(
                            id = 0L,
                            status = info.status.name,
                            verificationLocked = info.verificationLocked,
                            verificationAvailable = info.verificationAvailable,
                            pepEnabled = info.pepEnabled,
                            reason = info.reason?.name,
                            requiredPersonalDataConfirmation = info.requiredPersonalDataConfirmation?.let {
                                RequiredDataConfirmationEntity(
                                    names = it.names,
                                    birthday = it.birthday
                                )
                            },
                            identityDocument = info.identityDocument?.let {
                                // Stored with toString() but read back with
                                // KYCIdentityDocumentStatus.valueOf, so both must yield the same
                                // text.
                                IdentityDocumentEntity(
                                    status = it.status.toString(),
                                    expirationDate = it.expirationDate,
                                    nearExpirationDate = it.nearExpirationDate
                                )
                            },
                            verificationNearExpiration = info.verificationNearExpiration,
                            verificationExpirationDate = info.verificationExpirationDate
                        )

                        // The fetched info is emitted only after it is saved; a failing save
                        // errors the stream instead of yielding a Left.
                        kycDao.saveInfo(entity)
                            .andThen(Flowable.just<Either<ApiError<AccountErrorSource>, KYCInfo>>(Either.Right(info)))
                    }
                }
            }

    /**
     * Forwards successfully fetched KYC information to the shared KYC info processor.
     */
    class KycInfoSubjectUpdater(private val repository: KycRepositoryImpl) : (Either<ApiError<AccountErrorSource>, KYCInfo>) -> Unit {
        /**
         * Only Right values are forwarded, wrapped anew; Left values are dropped here and never
         * reach kycInfoSubject through this updater.
         */
        override fun invoke(either: Either<ApiError<AccountErrorSource>, KYCInfo>) {
            when (either) {
                is Either.Left -> Unit
                is Either.Right -> repository.kycInfoSubject.onNext(Either.Right(either.value))
            }
        }
    }
}
