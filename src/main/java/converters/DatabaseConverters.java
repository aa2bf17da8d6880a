/*
 * Converts stored column values back into their types for Room. Text names go through the enum's
 * valueOf, and the created-type id goes through a fixed switch. All three are static and keep no
 * state.
 */
package converters;

import androidx.room.TypeConverter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import app.barcode.CreatedBarcodeType;

/**
 * Turns the values stored in the barcodes table back into their types: format and type by enum
 * name, the created type by typeId.
 */
public final class DatabaseConverters {
    @TypeConverter
    public static BarcodeFormat toBarcodeFormat(String name) {
        // Null stays null. A name that matches no BarcodeFormat constant makes valueOf throw
        // IllegalArgumentException, which fails the read of that row.
        return name == null ? null : BarcodeFormat.valueOf(name);
    }

    /**
     * A missing type reads as TEXT.
     */
    @TypeConverter
    public static ParsedResultType toResultType(String name) {
        // Only null is mapped to a default. A non-null name that matches no constant still throws.
        return name == null ? ParsedResultType.TEXT : ParsedResultType.valueOf(name);
    }

    /**
     * Ids other than 0 to 3 read as Scanned, as in BarcodeModel.
     */
    @TypeConverter
    public static CreatedBarcodeType toCreatedBarcodeType(int typeId) {
        // For example, a stored 2 reads as Text, while 0, -1 or 7 all fall to the default and read
        // as Scanned.
        switch (typeId) {
            case 1:
                return CreatedBarcodeType.FromImage.INSTANCE;
            case 2:
                return CreatedBarcodeType.Text.INSTANCE;
            case 3:
                return CreatedBarcodeType.Website.INSTANCE;
            default:
                return CreatedBarcodeType.Scanned.INSTANCE;
        }
    }
}
