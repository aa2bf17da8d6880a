/*
 * Holds one barcode record and moves it between Android components as a Parcel. writeToParcel and
 * BarcodeModelCreator.createFromParcel handle the same thirteen values in the same order. A field
 * that is added, removed or moved in one must be changed the same way in the other, or every later
 * value is read from the wrong place. Enum fields travel as their names, and the two type objects
 * travel as their typeId ints, which createFromParcel maps back to the shared INSTANCE objects.
 * equals, hashCode and toString cover all thirteen fields.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.barcode.CreatedBarcodeType.Scanned;
import app.barcode.CreatedBarcodeType.FromImage;
import app.barcode.CreatedBarcodeType.Text;
import app.barcode.CreatedBarcodeType.Website;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeModel implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name. Its raw Creator type makes createFromParcel return Object.
     */
    public static final BarcodeModelCreator CREATOR = new BarcodeModelCreator();

    public final long id;                               //1
    public final String rawText;                        //2
    /**
     * Null when no format is known. Unlike the String fields, a null here survives a round trip:
     * writeToParcel sends a null string and createFromParcel gives back null.
     */
    @Nullable
    public final BarcodeFormat barcodeFormat;                     //3
    public final ParsedResultType parsedResultType;                  //4
    /**
     * notes, favorite, formattedCreatedAt and dayIndexerPosition can change after construction,
     * and all of them feed equals and hashCode. A model must therefore not be changed while it is
     * a key in a hash-based collection.
     */
    public String notes;           //5
    public final String displayResult;                  //6
    public boolean favorite;            //7
    public final CreatedBarcodeType createdBarcodeType; //8
    public final long createdAt;                        //9
    public final CustomBarcodeType customBarcodeType;   //10
    public String formattedCreatedAt;   //11
    public int dayIndexerPosition;      //12
    public final int position;          //13

    public final static class BarcodeModelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Each read below must follow the order of the matching write in writeToParcel.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String rawText = parcel.readString();
            // A null string here, and likewise for notes, displayResult and formattedCreatedAt,
            // becomes an empty string. So a model written with a null rawText reads back with ""
            // and does not equal the one written.
            if (rawText == null) {
                rawText = "";
            }
            String barcodeFormat = parcel.readString();
            // valueOf turns the name written by writeToParcel back into the enum. A name that is
            // not a BarcodeFormat constant makes it throw IllegalArgumentException.
            BarcodeFormat format = barcodeFormat != null ? BarcodeFormat.valueOf(barcodeFormat) : null;
            String parsedResultType = parcel.readString();
            // A null name falls back to TEXT. writeToParcel never writes null here, since it calls
            // name() on the field.
            ParsedResultType resultType = parsedResultType != null ? ParsedResultType.valueOf(parsedResultType) : ParsedResultType.TEXT;
            String notes = parcel.readString();
            if (notes == null) {
                notes = "";
            }
            String displayResult = parcel.readString();
            if (displayResult == null) {
                displayResult = "";
            }
            // The boolean travels as one byte, 1 or 0, and any nonzero byte reads as true.
            boolean favorite = parcel.readByte() != 0;
            int createdBarcodeTypeId = parcel.readInt();
            // Ids other than 0 to 3 keep this Scanned default.
            CreatedBarcodeType createdBarcodeType = Scanned.INSTANCE;
            switch (createdBarcodeTypeId) {
                case 0:
                    createdBarcodeType = Scanned.INSTANCE;
                    break;
                case 1:
                    createdBarcodeType = FromImage.INSTANCE;
                    break;
                case 2:
                    createdBarcodeType = Text.INSTANCE;
                    break;
                case 3:
                    createdBarcodeType = Website.INSTANCE;
                    break;
            }
            long createdAt = parcel.readLong();
            int customBarcodeTypeId = parcel.readInt();
            // Ids outside the known range come back as OtherBarcode.
            CustomBarcodeType customBarcodeType = CustomBarcodeType.Companion.fromId(customBarcodeTypeId);
            String formattedCreatedAt = parcel.readString();
            if (formattedCreatedAt == null) {
                formattedCreatedAt = "";
            }
            int dayIndexerPosition = parcel.readInt();
            int position = parcel.readInt();
            return new BarcodeModel(
                    id,
                    rawText, format,
                    resultType, notes,
                    displayResult,
                    favorite,
                    createdBarcodeType,
                    createdAt,
                    customBarcodeType,
                    formattedCreatedAt,
                    dayIndexerPosition,
                    position
            );
        }

        @Override
        public Object[] newArray(int size) {
            // Gives Android a typed array for parcelled lists of models; its elements start as
            // null.
            return new BarcodeModel[size];
        }
    }

    /**
     * Compares field by field in declaration order. Intrinsics.areEqual treats two nulls as equal,
     * and the enum fields compare by reference, which is enough because each enum constant is a
     * single object.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarcodeModel)) {
            return false;
        }
        BarcodeModel model = (BarcodeModel) other;
        if (this.id != model.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawText, model.rawText)) {
            return false;
        }
        if (this.barcodeFormat != model.barcodeFormat) {
            return false;
        }
        if (this.parsedResultType != model.parsedResultType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, model.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayResult, model.displayResult)) {
            return false;
        }
        if (this.favorite != model.favorite) {
            return false;
        }
        // CreatedBarcodeType adds no equals, so this is an identity check. Models rebuilt from
        // parcels match because they hold the shared INSTANCE objects.
        if (!Intrinsics.areEqual(this.createdBarcodeType, model.createdBarcodeType)) {
            return false;
        }
        if (this.createdAt != model.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customBarcodeType, model.customBarcodeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedCreatedAt, model.formattedCreatedAt)) {
            return false;
        }
        if (this.dayIndexerPosition != model.dayIndexerPosition) {
            return false;
        }
        return this.position == model.position;
    }

    @NonNull
    @Override
    public String toString() {
        return "BarcodeModel(id=" + id + ", rawText=" + rawText + ", barcodeFormat=" + barcodeFormat + ", parsedResultType=" + parsedResultType + ", notes=" + notes + ", displayResult=" + displayResult + ", isFavorite=" + favorite + ", createdBarcodeType=" + createdBarcodeType + ", createdAt=" + createdAt + ", customBarcodeType=" + customBarcodeType + ", formattedCreatedAt=" + formattedCreatedAt + ", dayIndexerPosition=" + dayIndexerPosition + ", position=" + position + ')';
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over the same fields that equals checks, so equal models get equal
        // hashes. A null barcodeFormat adds 0 and favorite adds 1 or 0. rawText, parsedResultType,
        // notes, displayResult, createdBarcodeType, customBarcodeType and formattedCreatedAt must
        // be non-null here.
        int hashCode = (((((((((((((((((((((((Long.hashCode(this.id) * 31) + this.rawText.hashCode()) * 31) + (barcodeFormat == null ? 0 : barcodeFormat.hashCode())) * 31) + this.parsedResultType.hashCode()) * 31) + this.notes.hashCode()) * 31) + this.displayResult.hashCode()) * 31) + (this.favorite ? 1 : 0)) * 31) + this.createdBarcodeType.hashCode()) * 31) + Long.hashCode(this.createdAt)) * 31) + this.customBarcodeType.hashCode()) * 31) + this.formattedCreatedAt.hashCode()) * 31) + this.dayIndexerPosition) * 31) + this.position;
        return hashCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(id);
        parcel.writeString(rawText);
        BarcodeFormat format = barcodeFormat;
        // A missing format is written as a null string, which createFromParcel turns back into
        // null.
        parcel.writeString(format != null ? format.name() : null);
        parcel.writeString(parsedResultType.name());
        parcel.writeString(notes);
        parcel.writeString(displayResult);
        parcel.writeByte(favorite ? (byte) 1 : (byte) 0);
        // Only the typeId crosses the Parcel, and createFromParcel maps ids 0 to 3 back to the
        // singletons.
        parcel.writeInt(createdBarcodeType.typeId);
        parcel.writeLong(createdAt);
        // Read back through CustomBarcodeType.Companion.fromId.
        parcel.writeInt(customBarcodeType.typeId);
        parcel.writeString(formattedCreatedAt);
        parcel.writeInt(dayIndexerPosition);
        parcel.writeInt(position);
    }

    /**
     * Stores every argument as given, with no null checks or copying. The non-null needs of
     * writeToParcel and hashCode therefore rest on the caller.
     */
    public BarcodeModel(long id, String rawText, BarcodeFormat barcodeFormat, ParsedResultType parsedResultType, String notes, String displayResult, boolean favorite, CreatedBarcodeType createdBarcodeType, long createdAt, CustomBarcodeType customBarcodeType, String formattedCreatedAt, int dayIndexerPosition, int position) {
        this.id = id;
        this.rawText = rawText;
        this.barcodeFormat = barcodeFormat;
        this.parsedResultType = parsedResultType;
        this.notes = notes;
        this.displayResult = displayResult;
        this.favorite = favorite;
        this.createdBarcodeType = createdBarcodeType;
        this.createdAt = createdAt;
        this.customBarcodeType = customBarcodeType;
        this.formattedCreatedAt = formattedCreatedAt;
        this.dayIndexerPosition = dayIndexerPosition;
        this.position = position;
    }
}
