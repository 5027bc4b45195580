/*
 * Turns a result holding vignettes into rows for the history list, and passes a Left through
 * unchanged. On success it first writes count analytics through the view model's logger. It then
 * builds an active section in the order received and an expired section sorted newest validityTo
 * first. Each section gets a header titled from the view model's string resources, and each of its
 * items gets first and last flags.
 */
package app.vignettes.history

import analytics4.LogFactory
import app.either2.Either
import com.galnobex.R
import com.galnobex.vignettes.domain.model.Vignette
import errors.ApiError
import java.time.LocalDateTime

class HistoryResultMapper(
    private val store: VignettesHistoryViewModel
) : Function1<Either<ApiError<*>, List<Vignette>>, Either<ApiError<*>, List<HistoryUiState>>> {
    override fun invoke(it: Either<ApiError<*>, List<Vignette>>): Either<ApiError<*>, List<HistoryUiState>> {
        return when (it) {
            is Either.Left ->
                it

            is Either.Right -> {
                val vignettes = it.value

                // Vignettes whose expired is null sit under the null key and land in neither
                // section, yet they still count toward boughtCount and vehicleCount.
                val kept: Map<Boolean?, List<Vignette>> = vignettes.groupBy { vignette ->
                    vignette.expired
                }
                // Earliest validityTo among non-expired vignettes; null when none are active, e.g.
                // when every vignette is expired.
                val activeSoonestValidityEnd: LocalDateTime? =
                    vignettes
                        .asSequence()
                        .filter { it.expired == false }
                        .map { it.validityTo }
                        .minOrNull()
                // Number of distinct plates across all vignettes, expired or not: plates A, B, A
                // give 2.
                val usedPlateCount =
                    vignettes
                        .asSequence()
                        .distinctBy { v ->
                            v.vehicleLicensePlate
                        }
                        .map { v -> v.vehicleLicensePlate }
                        .toSet()
                        .size

                // Analytics are written on every successful result, before any rows are built,
                // even when the list is empty.
                store.analyticsLogger.writeLog(
                    LogFactory.setLog(
                        VignetteCountsAnalyticsLog(
                            boughtCount = vignettes.size,
                            activeCount = kept[false]?.size ?: 0,
                            vehicleCount = usedPlateCount,
                            soonestEndDate = activeSoonestValidityEnd
                        )
                    )
                )

                val activeVignettes = kept[false].orEmpty()
                val expiredVignettes = kept[true].orEmpty()

                // Empty when nothing is active, so a header never appears without items; a single
                // active vignette has index 0 as both first and last, so it gets both flags.
                val activeSection =
                    if (activeVignettes.isEmpty()) {
                        emptyList()
                    } else {
                        listOf(
                            HistoryUiState.Header(
                                headerTitle = store.resourceManager.getString(R.string.vignettes_history_active_section_title)
                            )
                        ) + activeVignettes
                            .mapIndexed { index, vignette ->
                                HistoryUiState.VignetteItem.Active(
                                    isFirstInSection = index == 0,
                                    isLastInSection = index == activeVignettes.indices.last,
                                    vignette = vignette
                                )
                            }
                    }

                // Sorting happens before indexing, so the flags follow the displayed order;
                // comparing with expiredVignettes.indices.last still holds because sorting keeps
                // the count.
                val expiredSection =
                    if (expiredVignettes.isEmpty()) {
                        emptyList()
                    } else {
                        listOf(
                            HistoryUiState.Header(
                                headerTitle = store.resourceManager.getString(R.string.vignettes_history_expired_section_title)
                            )
                        ) + expiredVignettes
                            .asSequence()
                            .sortedByDescending { vignette -> vignette.validityTo }
                            .mapIndexed { index, vignette ->
                                HistoryUiState.VignetteItem.Expired(
                                    isFirstInSection = index == 0,
                                    isLastInSection = index == expiredVignettes.indices.last,
                                    vignette = vignette
                                )
                            }
                            .toList()
                    }

                // Active rows always precede expired rows; when both sections are empty the result
                // is an empty list, not HistoryUiState.Empty.
                Either.Right(activeSection + expiredSection)
            }
        }
    }
}
