package app.subscription.db

import androidx.room.ColumnInfo

/**
 * POJO holding a package data.
 *
 * @property packageId the package id
 * @property planId The plan identifier
 * @property code The package code
 */
data class PackageEntity(
    @ColumnInfo(name = "id")
    @JvmField val packageId: Int,
    @ColumnInfo(name = "plan_id")
    @JvmField val planId: String,
    @ColumnInfo(name = "code")
    @JvmField val code: String
)
