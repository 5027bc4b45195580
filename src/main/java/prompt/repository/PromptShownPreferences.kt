package prompt.repository

import android.content.Context
import app.either2.Either
import dj0.Interop
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import result.ApiResult

/**
 * The prompts' shown flags kept in local preferences (no prompt-shown API exists): markNotShown
 * (a closed prompt) keeps the prompt from being offered again, markShown clears that.
 */
class PromptShownPreferences(context: Context) : PromptShownRepository {
    private val preferences = context.getSharedPreferences("prompt-shown", Context.MODE_PRIVATE)

    override fun markShown(key: String): dj0.b_2 =
        Interop.completable(Completable.fromAction { preferences.edit().remove(key).apply() })

    override fun markNotShown(key: String): dj0.b_2 =
        Interop.completable(Completable.fromAction { preferences.edit().putBoolean(key, true).apply() })

    override fun isShown(key: String): dj0.t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        Interop.single(Single.fromCallable<Either<ApiResult<AccountErrorSource>, Boolean>> { Either.Right(preferences.getBoolean(key, false)) })
}
