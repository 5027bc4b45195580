package certificates

import errors.ApiError
import okhttp3.ResponseBody
import results.ErrorResult
import retrofit2.Response as w_2

object ResponseToResultMapper : (w_2<ResponseBody>) -> w6.a_2<Any?> {
    override operator fun invoke(response: w_2<ResponseBody>): w6.a_2<Any?> {
        return response.code().let {
            // Only exactly 200 counts as success; any other code becomes a generic ApiError.
            if (it == 200)
                w6.a_2.b_2(response.body()!!)
            else w6.a_2.a_3(
                ErrorResult(ApiError.Generic(Exception(response.raw().message), null))
            )

        }
    }
}
