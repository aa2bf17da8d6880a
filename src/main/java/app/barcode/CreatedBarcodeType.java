package app.barcode;

/**
 * Four singleton variants with typeIds 0 to 3: scanned by camera or from an image (0, 1) and
 * created in the app (2, 3). BarcodeModel parcels only the id, and an unknown id reads back as
 * Scanned.
 */
public abstract class CreatedBarcodeType {
    public final int typeId;

    public CreatedBarcodeType(int typeId) {
        this.typeId = typeId;
    }

    public final static class Scanned extends CreatedBarcodeType {
        /**
         * Shared instance that createFromParcel returns for id 0.
         */
        public static final Scanned INSTANCE = new Scanned();

        public Scanned() {
            super(0);
        }
    }

    public final static class FromImage extends CreatedBarcodeType {
        public final static FromImage INSTANCE = new FromImage();

        public FromImage() {
            super(1);
        }
    }

    public final static class Text extends CreatedBarcodeType {
        public final static Text INSTANCE = new Text();

        public Text() {
            super(2);
        }
    }

    public final static class Website extends CreatedBarcodeType {
        public final static Website INSTANCE = new Website();

        public Website() {
            super(3);
        }
    }
}
