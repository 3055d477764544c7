/*
 * Declares the three suspending calls on info_collection, which InfoCollectionDaoImpl runs through
 * Room. In query both BETWEEN bounds are inclusive, so startDay 10 and endDay 16 span seven days.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import com.oplus.tips.repos.bean.InfoCollectionData

/**
 * insert carries no query here; its insert and count update are written out in
 * InfoCollectionDaoImpl.
 */
@Dao
interface InfoCollectionDao {
    /**
     * Adds the value for the day, or counts it once more when the same type, day and content is
     * already stored.
     */
    suspend fun insert(type: String, dayno: Long, content: String)

    /**
     * Deletes every row of that day or before.
     */
    @Query("DELETE FROM info_collection WHERE dayno <= :dayno")
    suspend fun delete(dayno: Long)

    /**
     * The type's rows from startDay to endDay as one: count is their sum, content and dayno those
     * of the latest day. Null when there is none.
     */
    @Query("SELECT id, type, MAX(dayno) AS dayno, content, SUM(count) AS count FROM info_collection WHERE type = :type AND dayno BETWEEN :startDay AND :endDay GROUP BY type")
    suspend fun query(startDay: Long, endDay: Long, type: String): InfoCollectionData?
}
