/*
 * Describes one saved code as a Room entity. It holds the raw text with its ZXing format and
 * parsed type, the notes, the favourite state and order, and the creation and edit times. Room
 * maps each public field to a column, renamed where @ColumnInfo says so. BarcodesLocalDataSource
 * builds new rows through the full constructor and reads them back through the same fields.
 */
package app.barcodes.local;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import app.barcode.CreatedBarcodeType;
import app.barcode.CustomBarcodeType;

/**
 * One row of the barcodes table, with its columns in the order of BarcodesDaoImpl's INSERT.
 */
@Entity(tableName = "barcodes")
public final class ScanEntity {
    /**
     * Starts at 0 for a new row; BarcodesLocalDataSource writes the inserted row's id back into
     * it.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "raw_text")
    public String rawText;
    /**
     * Unlike type this may be null, so callers of getBarcodeFormat must handle a row without a
     * format.
     */
    @Nullable
    public BarcodeFormat format;
    @NonNull
    public ParsedResultType type;
    public String notes;
    @ColumnInfo(name = "display_result")
    public String displayResult;
    public boolean favorite;
    /**
     * Orders the favourites list; a newly saved row starts at 0.
     */
    @ColumnInfo(name = "position_favorite")
    public long positionFavorite;
    @NonNull
    @ColumnInfo(name = "created_barcode_type")
    public CreatedBarcodeType createdBarcodeType;
    /**
     * Also acts as the sort time: a repeat scan on the same day overwrites it through setSortOrder
     * instead of adding a row.
     */
    @ColumnInfo(name = "created_at")
    public long createdAt;
    @NonNull
    @ColumnInfo(name = "custom_barcode_type")
    public CustomBarcodeType customBarcodeType;
    @ColumnInfo(name = "edited_at")
    public long editedAt;
    @ColumnInfo(name = "result_metadata_type")
    public String resultMetadataType;
    /**
     * Filled from the customBarcodeType string passed to queryBarcodes.
     */
    public String country;
    public String title;
    @ColumnInfo(name = "secondary_text")
    public String secondaryText;

    /**
     * BarcodesLocalDataSource passes the arguments by position. Swapping two parameters of the
     * same type, such as createdAt and editedAt, still compiles but stores the wrong values.
     */
    public ScanEntity(long id, String rawText, @Nullable BarcodeFormat format, @NonNull ParsedResultType type, String notes, String displayResult, boolean favorite, long positionFavorite, @NonNull CreatedBarcodeType createdBarcodeType, long createdAt, @NonNull CustomBarcodeType customBarcodeType, long editedAt, String resultMetadataType, String country, String title, String secondaryText) {
        this.id = id;
        this.rawText = rawText;
        this.format = format;
        this.type = type;
        this.notes = notes;
        this.displayResult = displayResult;
        this.favorite = favorite;
        this.positionFavorite = positionFavorite;
        this.createdBarcodeType = createdBarcodeType;
        this.createdAt = createdAt;
        this.customBarcodeType = customBarcodeType;
        this.editedAt = editedAt;
        this.resultMetadataType = resultMetadataType;
        this.country = country;
        this.title = title;
        this.secondaryText = secondaryText;
    }

    @Nullable
    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    @NonNull
    public ParsedResultType getParsedResultType() {
        return type;
    }
}
