package deeplink

import app.branch.BranchApi
import app.either2.Either
import com.galnobex.branch.data.network.contract.BranchLinkResponse
import com.galnobex.branch.data.network.contract.GenerateBranchLinkBody
import com.galnobex.branch.domain.model.BranchLinkContentMetaData
import deeplink2.ThrowableHolder

/** Creates a Branch link for a QR code payment through the Branch link API. */
class GenerateBranchDeepLinkUseCase(private val branchApi: BranchApi) {
    fun generate(
        branchKey: String,
        alias: String,
        metaData: BranchLinkContentMetaData
    ): dj0.t_2<Either<ThrowableHolder, BranchLinkResponse>> =
        branchApi.generateDeepLink(GenerateBranchLinkBody(branchKey, "qr_code", alias, metaData))
}
