/*
 * Room DAO over the scans and favorites tables: LiveData queries re-emit when their tables change,
 * and suspend queries read and write rows. The two default methods set favorites positions with
 * setPosition or shiftPositions. Positions are Long values spaced by BARCODE_POS_INCREMENT, so a
 * row can go between two others by averaging them.
 */
package app.barcodes.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.lifecycle.LiveData

@Dao
interface BarcodesDao {

    @Query("SELECT * from scans" +
            " ORDER BY sort_order ASC")
    fun observeAll()
            : LiveData<List<ScanEntity>>

    @Query("SELECT * from scans" +
            " WHERE type IN (:types) AND (code LIKE '%' || :query OR TRIM(title) LIKE '%' || :query)" +
            " ORDER BY sort_order ASC")
    fun observeSearch(query: String, types: IntArray)
            : LiveData<List<ScanEntity>>

    @Query("SELECT * from scans WHERE id = :id")
    fun observeById(id: Long)
            : LiveData<ScanEntity?>

    @Query("SELECT * from scans WHERE id IN (:ids)")
    fun observeByIds(ids: LongArray)
            : LiveData<List<ScanEntity>>

    @Query("SELECT * from scans WHERE code = :content")
    fun observeByContent(content: String)
            : LiveData<List<ScanEntity>>

    /**
     * With IGNORE, Room returns -1 when a conflicting row is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBarcode(barcode: ScanEntity)
            : Long

    @Query("DELETE FROM barcodes WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM scans WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    /**
     * Scans whose id appears in the favorites i column are kept, even if listed in ids.
     */
    @Query("DELETE FROM scans WHERE id NOT IN (SELECT i FROM favorites) AND id IN (:ids)")
    suspend fun clearByIds(ids: List<Long>)

    /**
     * The scan is found through the favorites row whose id is :id, using that row's i.
     */
    @Query("UPDATE scans SET sort_order = :sortOrder WHERE id = (SELECT i FROM favorites WHERE id = :id)")
    suspend fun setSortOrder(id: Long, sortOrder: Long)

    @Query("SELECT sort_order FROM favorites WHERE i = :id")
    suspend fun getPosition(id: Long): Long?

    @Query("SELECT id FROM favorites WHERE sort_order > :position")
    suspend fun countAfter(position: Long): Long?

    @Query("SELECT sort_order FROM favorites WHERE sort_order < :position ORDER BY sort_order LIMIT 1")
    suspend fun shiftUp(position: Long): Long?

    @Query("INSERT OR REPLACE INTO favorites(i, sort_order) VALUES(:id, :position)")
    suspend fun setPosition(id: Long, position: Long)

    /**
     * When forward is false the WHERE clause fails, so nothing is updated.
     */
    @Query("UPDATE favorites SET sort_order = :position WHERE i = :id AND :forward")
    suspend fun shiftPositions(id: Long, forward: Boolean, position:Long)


    @Query("SELECT sort_order from favorites ORDER BY sort_order ASC LIMIT 1")
    suspend fun getMaxId(): Long?

    @Query("UPDATE scans SET title = :title WHERE id = (SELECT i FROM favorites WHERE id = :id)")
    suspend fun updateTitle(id: Long, title: String)


    /**
     * IS matches NULL to NULL, COLLATE NOCASE ignores letter case, and the given id is excluded.
     */
    @Query("SELECT id, code, code_text FROM scans WHERE code IS :content COLLATE NOCASE AND type IS :format AND id <> :id")
    suspend fun findBarcode(content: String, format: String, id: Long): ScanEntity?

    @Query("SELECT * FROM scans WHERE code = :content AND type = :format AND id = :id LIMIT 1")
    suspend fun findOrCreateBarcode(content: String, format: String, id: Long): ScanEntity?

    // Places the barcode halfway between the target and its neighbouring sort position.
    suspend fun moveFavorite(barcodeId: Long, targetId: Long) {
        val fromPos = getPosition(barcodeId)
        val toPos = getPosition(targetId)
        // If either favorites row is missing, nothing moves.
        if (fromPos == null || toPos == null) return

        var pos: Long
        if (fromPos >= toPos) {
            val startPos = shiftUp(toPos) ?: 0L
            // Example: toPos 262144 and startPos 131072 give 196608; with no neighbour, toPos
            // 262144 gives 131072.
            pos = (if (startPos == 0L) toPos else startPos + toPos) / 2
        } else {
            val endPos = countAfter(toPos) ?: 0L
            // With no row after, toPos 262144 becomes 393216.
            pos = if (endPos == 0L) (toPos + BARCODE_POS_INCREMENT) else (toPos + endPos) / 2
        }

        setPosition(barcodeId, pos)
    }

    suspend fun addToFavoritesByBarcodeIds(ids: List<Long>) {
        // With no favorites row, getMaxId is null and nothing is written; from 0 the last id gets
        // 131072.
        var pos = (getMaxId() ?: return) + BARCODE_POS_INCREMENT
        // Walking backwards gives earlier ids the larger positions.
        for (i in ids.size - 1 downTo 0) {
            shiftPositions(ids[i], true, pos)
            pos += BARCODE_POS_INCREMENT
        }
    }

    companion object {
        /**
         * 1 shl 17 is 131072.
         */
        private const val BARCODE_POS_INCREMENT = 1 shl 17
    }

}
