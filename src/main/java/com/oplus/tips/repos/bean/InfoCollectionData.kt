/*
 * Room entity for info_collection. The unique index on type, day and content keeps one row per
 * value each day, so repeated collections raise count instead of adding rows.
 */
package com.oplus.tips.repos.bean

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One collected value (type is the label: version, model or duid) on one day (days since the
 * epoch), with how often it was collected that day.
 */
@Entity(
    tableName = "info_collection",
    indices = [Index(value = ["type", "dayno", "content"], unique = true)]
)
data class InfoCollectionData(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val type: String,
    val dayno: Long,
    val content: String,
    val count: Long
)
