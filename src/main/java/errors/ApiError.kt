package errors

/**
 * What a failed API call gives: the call's own error payload ([DomainApiError]), an error common
 * to every call ([DomainError], e.g. CommonAPIError) or a failure on the way ([NetworkError]).
 */
sealed interface ApiError<out DomainAPIErrorT>
