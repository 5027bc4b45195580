package core.data

/** The SDK's data component under the name the init callers use. */
typealias DataComponent = repository.CoreRepository
