/*
 * Resolves the app's singleton SegmentsRepository from the Hilt component through an entry point,
 * once, when the object is built. The lookup goes through the application context, and the
 * SegmentsRepositoryImpl it returns is stored under the interface type; SegmentsLoader later casts
 * it back.
 */
package app.news.segments

import android.content.Context
import app.news.segments.data.SegmentsRepositoryImpl
import app.news.segments.domain.SegmentsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class SegmentsComponentProvider(
    mContext: Context,
) : SegmentsInteractor {

    val repository: SegmentsRepository

    init {
        val applicationContext = mContext.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            SegmentsEntryPoint::class.java,
        )

        repository = entryPoint.getSegmentsRepository()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface SegmentsEntryPoint {

        fun getSegmentsRepository(): SegmentsRepositoryImpl
    }

}
