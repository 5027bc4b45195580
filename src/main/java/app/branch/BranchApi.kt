package app.branch

import app.either2.Either
import bp0.a_2
import bp0.f_2
import bp0.o_2
import bp0.t_2
import com.galnobex.branch.data.network.contract.BranchDeepLinkResponse
import com.galnobex.branch.data.network.contract.BranchLinkResponse
import com.galnobex.branch.data.network.contract.GenerateBranchLinkBody
import deeplink2.ThrowableHolder
import org.json.b_2

/**
 * Define the endpoints of the Branch deep linking api we are using
 */
interface BranchApi {

    @o_2("v1/url")
    fun generateDeepLink(@a_2 branchDeepLinkBody: GenerateBranchLinkBody): dj0.t_2<Either<ThrowableHolder, BranchLinkResponse>>

    /**
     * Same path and parameters as getDeepLink; only the declared response type differs.
     */
    @f_2("v1/url")
    fun getDeepLinkRaw(@t_2("url") link: String, @t_2("branch_key") branchKey: String): dj0.t_2<Either<ThrowableHolder, b_2>>

    @f_2("v1/url")
    fun getDeepLink(@t_2("url") link: String, @t_2("branch_key") branchKey: String): dj0.t_2<Either<ThrowableHolder, BranchDeepLinkResponse>>
}
