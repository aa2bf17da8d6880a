package app.barcodes.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.lifecycle.LiveData

@Dao
interface BarcodesDao {

    @Query("SELECT * FROM barcodes WHERE favorite = 1 ORDER BY position_favorite DESC")
    fun observeAll()
            : LiveData<List<ScanEntity>>

    @Query("SELECT * FROM barcodes WHERE (notes LIKE '%' || :query || '%' OR display_result LIKE '%' || :query || '%')" +
            " AND custom_barcode_type IN (:types) ORDER BY created_at DESC")
    fun observeSearch(query: String, types: IntArray)
            : LiveData<List<ScanEntity>>

    @Query("SELECT * FROM barcodes WHERE id = :id")
    fun observeById(id: Long)
            : LiveData<ScanEntity?>

    @Query("SELECT * FROM barcodes WHERE id IN (:ids) ORDER BY created_at DESC")
    fun observeByIds(ids: LongArray)
            : LiveData<List<ScanEntity>>

    @Query("SELECT * FROM barcodes WHERE notes LIKE '%' || :content || '%' OR display_result LIKE '%' || :content || '%' ORDER BY created_at DESC")
    fun observeByContent(content: String)
            : LiveData<List<ScanEntity>>

    /**
     * On a conflict the insert fails (INSERT OR ABORT).
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertBarcode(barcode: ScanEntity)
            : Long

    @Query("DELETE FROM barcodes WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM barcodes WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("UPDATE barcodes SET favorite = 0, position_favorite = 0 WHERE id IN (:ids)")
    suspend fun clearByIds(ids: List<Long>)

    @Query("UPDATE barcodes SET created_at = :sortOrder WHERE id = :id")
    suspend fun setSortOrder(id: Long, sortOrder: Long)

    @Query("SELECT position_favorite FROM barcodes WHERE id = :id")
    suspend fun getPosition(id: Long): Long?

    @Query("SELECT position_favorite FROM barcodes WHERE position_favorite > :position ORDER BY position_favorite ASC LIMIT 1")
    suspend fun countAfter(position: Long): Long?

    @Query("SELECT position_favorite FROM barcodes WHERE position_favorite < :position ORDER BY position_favorite DESC LIMIT 1")
    suspend fun shiftUp(position: Long): Long?

    @Query("UPDATE barcodes SET position_favorite = :position WHERE id = :id")
    suspend fun setPosition(id: Long, position: Long)

    @Query("UPDATE barcodes SET favorite = :forward, position_favorite = :position WHERE id = :id")
    suspend fun shiftPositions(id: Long, forward: Boolean, position:Long)


    @Query("SELECT position_favorite FROM barcodes ORDER BY position_favorite DESC LIMIT 1")
    suspend fun getMaxId(): Long?

    @Query("UPDATE barcodes SET notes = :title WHERE id = :id")
    suspend fun updateTitle(id: Long, title: String)


    /**
     * The newest code created in the app (created_barcode_type 2 or 3) with this text and format
     * since fromTimestamp.
     */
    @Query("SELECT * FROM barcodes WHERE created_at >= :fromTimestamp AND raw_text = :content AND format = :format AND created_barcode_type IN (2,3) ORDER BY created_at DESC LIMIT 1")
    suspend fun findBarcode(content: String, format: String, fromTimestamp: Long): ScanEntity?

    @Query("SELECT * FROM barcodes WHERE created_at >= :fromTimestamp AND raw_text = :content AND format = :format AND created_barcode_type IN (0,1) ORDER BY created_at DESC LIMIT 1")
    suspend fun findOrCreateBarcode(content: String, format: String, fromTimestamp: Long): ScanEntity?

    // Places the barcode halfway between the target and its neighbouring sort position.
    suspend fun moveFavorite(barcodeId: Long, targetId: Long) {
        val fromPos = getPosition(barcodeId)
        val toPos = getPosition(targetId)
        // If either id has no row, nothing changes.
        if (fromPos == null || toPos == null) return

        var pos: Long
        if (fromPos >= toPos) {
            val startPos = shiftUp(toPos) ?: 0L
            // With no smaller position, the barcode takes half of toPos. Otherwise it takes the
            // midpoint, e.g. 131072 and 262144 give 196608.
            pos = (if (startPos == 0L) toPos else startPos + toPos) / 2
        } else {
            val endPos = countAfter(toPos) ?: 0L
            // With no later entry, the barcode goes one full step past the target.
            pos = if (endPos == 0L) (toPos + BARCODE_POS_INCREMENT) else (toPos + endPos) / 2
        }

        setPosition(barcodeId, pos)
    }

    @Transaction
    suspend fun addToFavoritesByBarcodeIds(ids: List<Long>) {
        // With an empty table, no rows are updated.
        var pos = (getMaxId() ?: return) + BARCODE_POS_INCREMENT
        // Walks backwards, so the last id gets the smallest new position and the first id ends up
        // highest.
        for (i in ids.size - 1 downTo 0) {
            shiftPositions(ids[i], true, pos)
            pos += BARCODE_POS_INCREMENT
        }
    }

    companion object {
        /**
         * 1 shl 17 is 131072. Each move() halves the gap to a neighbour, so a full step allows
         * about 17 repeated moves into the same gap before two positions become equal.
         */
        private const val BARCODE_POS_INCREMENT = 1 shl 17
    }

}
