/*
 * Passes each call straight to the info-collection DAO of the app database; every call suspends
 * until the DAO finishes.
 */
package com.oplus.tips.repos

import com.oplus.tips.repos.bean.InfoCollectionData

object InfoCollectionRepository {

    suspend fun insertInfoCollection(type: String, dayno: Long, content: String) {
        TipsDatabase.getDatabaseLazy().value.infoCollectionDao.insert(type, dayno, content)
    }

    /**
     * Deletes that day and all earlier days.
     */
    suspend fun deleteInfoCollection(dayno: Long) {
        TipsDatabase.getDatabaseLazy().value.infoCollectionDao.delete(dayno)
    }

    suspend fun queryInfoCollection(startDay: Long, endDay: Long, type: String): InfoCollectionData? {
        return TipsDatabase.getDatabaseLazy().value.infoCollectionDao.query(startDay, endDay, type)
    }
}
