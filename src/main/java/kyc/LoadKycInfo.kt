package kyc

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.AccountErrorSource
import errors.ApiError
import kyc2.KycInfoUseCase

/** The user's KYC info as the use case gives it by default; a failed call arrives as a Left. */
fun loadKycInfo(useCase: KycInfoUseCase): dj0.g_2<Either<ApiError<AccountErrorSource>, KYCInfo>> =
    useCase.observeDefaultInfo()
