package app.barcode;

/**
 * Four singleton variants with typeIds 0 to 3; BarcodeModel parcels only the id, and an unknown id
 * reads back as Variant0.
 */
public abstract class CreatedBarcodeType {
    public final int typeId;

    public CreatedBarcodeType(int typeId) {
        this.typeId = typeId;
    }

    public final static class CreatedBarcodeTypeVariant0 extends CreatedBarcodeType {
        /**
         * Shared instance that createFromParcel returns for id 0.
         */
        public static final CreatedBarcodeTypeVariant0 INSTANCE = new CreatedBarcodeTypeVariant0();

        public CreatedBarcodeTypeVariant0() {
            super(0);
        }
    }

    public final static class CreatedBarcodeTypeVariant1 extends CreatedBarcodeType {
        public final static CreatedBarcodeTypeVariant1 INSTANCE = new CreatedBarcodeTypeVariant1();

        public CreatedBarcodeTypeVariant1() {
            super(1);
        }
    }

    public final static class CreatedBarcodeTypeVariant2 extends CreatedBarcodeType {
        public final static CreatedBarcodeTypeVariant2 INSTANCE = new CreatedBarcodeTypeVariant2();

        public CreatedBarcodeTypeVariant2() {
            super(2);
        }
    }

    public final static class CreatedBarcodeTypeVariant3 extends CreatedBarcodeType {
        public final static CreatedBarcodeTypeVariant3 INSTANCE = new CreatedBarcodeTypeVariant3();

        public CreatedBarcodeTypeVariant3() {
            super(3);
        }
    }
}
