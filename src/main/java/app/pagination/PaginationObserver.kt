package app.pagination

import app.common2.Clearable

/**
 * Adds no members, so implementers only fulfil the Clearable contract.
 */
interface PaginationObserver: Clearable
