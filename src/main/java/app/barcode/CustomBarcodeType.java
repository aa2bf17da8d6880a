package app.barcode;

/**
 * Fourteen singleton variants with typeIds 0 to 13; BarcodeModel parcels only typeId and restores
 * the variant through fromId.
 */
public abstract class CustomBarcodeType {
    /**
     * The value written to a Parcel; it must stay unique across variants or fromId will return the
     * wrong type.
     */
    public final int typeId;

    public CustomBarcodeType(int typeId) {
        this.typeId = typeId;
    }

    public final static class CustomBarcodeTypeVariant0 extends CustomBarcodeType {
        /**
         * Shared instance returned by fromId; the constructor is public, but a new instance is not
         * equal to this one under Object.equals.
         */
        public final static CustomBarcodeTypeVariant0 INSTANCE = new CustomBarcodeTypeVariant0();

        public CustomBarcodeTypeVariant0() {
            super(0);
        }
    }

    public final static class CustomBarcodeTypeVariant1 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant1 INSTANCE = new CustomBarcodeTypeVariant1();

        public CustomBarcodeTypeVariant1() {
            super(1);
        }
    }

    public final static class CustomBarcodeTypeVariant2 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant2 INSTANCE = new CustomBarcodeTypeVariant2();

        public CustomBarcodeTypeVariant2() {
            super(2);
        }
    }

    public final static class CustomBarcodeTypeVariant3 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant3 INSTANCE = new CustomBarcodeTypeVariant3();

        public CustomBarcodeTypeVariant3() {
            super(3);
        }
    }

    public final static class CustomBarcodeTypeVariant4 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant4 INSTANCE = new CustomBarcodeTypeVariant4();

        public CustomBarcodeTypeVariant4() {
            super(4);
        }
    }

    public final static class CustomBarcodeTypeVariant5 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant5 INSTANCE = new CustomBarcodeTypeVariant5();

        public CustomBarcodeTypeVariant5() {
            super(5);
        }
    }

    public final static class CustomBarcodeTypeVariant6 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant6 INSTANCE = new CustomBarcodeTypeVariant6();

        public CustomBarcodeTypeVariant6() {
            super(6);
        }
    }

    public final static class CustomBarcodeTypeVariant7 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant7 INSTANCE = new CustomBarcodeTypeVariant7();

        public CustomBarcodeTypeVariant7() {
            super(7);
        }
    }

    public final static class CustomBarcodeTypeVariant8 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant8 INSTANCE = new CustomBarcodeTypeVariant8();

        public CustomBarcodeTypeVariant8() {
            super(8);
        }
    }

    public final static class CustomBarcodeTypeVariant9 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant9 INSTANCE = new CustomBarcodeTypeVariant9();

        public CustomBarcodeTypeVariant9() {
            super(9);
        }
    }

    public final static class CustomBarcodeTypeVariant10 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant10 INSTANCE = new CustomBarcodeTypeVariant10();

        public CustomBarcodeTypeVariant10() {
            super(10);
        }
    }

    public final static class CustomBarcodeTypeVariant11 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant11 INSTANCE = new CustomBarcodeTypeVariant11();

        public CustomBarcodeTypeVariant11() {
            super(11);
        }
    }

    public final static class CustomBarcodeTypeVariant12 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant12 INSTANCE = new CustomBarcodeTypeVariant12();

        public CustomBarcodeTypeVariant12() {
            super(12);
        }
    }

    public final static class CustomBarcodeTypeVariant13 extends CustomBarcodeType {
        public final static CustomBarcodeTypeVariant13 INSTANCE = new CustomBarcodeTypeVariant13();

        public CustomBarcodeTypeVariant13() {
            super(13);
        }
    }

    /**
     * Always returns one of the shared INSTANCE objects, so a restored value is the same object
     * that was written.
     */
    public final static class CustomBarcodeTypeFactory {
        // Ids outside 0..12 map to the last type
        public static CustomBarcodeType fromId(int typeId) {
            // Every branch assigns this, so it is never returned unset.
            CustomBarcodeType customBarcodeType;
            switch (typeId) {
                case 0:
                    customBarcodeType = CustomBarcodeTypeVariant0.INSTANCE;
                    break;
                case 1:
                    customBarcodeType = CustomBarcodeTypeVariant1.INSTANCE;
                    break;
                case 2:
                    customBarcodeType = CustomBarcodeTypeVariant2.INSTANCE;
                    break;
                case 3:
                    customBarcodeType = CustomBarcodeTypeVariant3.INSTANCE;
                    break;
                case 4:
                    customBarcodeType = CustomBarcodeTypeVariant4.INSTANCE;
                    break;
                case 5:
                    customBarcodeType = CustomBarcodeTypeVariant5.INSTANCE;
                    break;
                case 6:
                    customBarcodeType = CustomBarcodeTypeVariant6.INSTANCE;
                    break;
                case 7:
                    customBarcodeType = CustomBarcodeTypeVariant7.INSTANCE;
                    break;
                case 8:
                    customBarcodeType = CustomBarcodeTypeVariant8.INSTANCE;
                    break;
                case 9:
                    customBarcodeType = CustomBarcodeTypeVariant9.INSTANCE;
                    break;
                case 10:
                    customBarcodeType = CustomBarcodeTypeVariant10.INSTANCE;
                    break;
                case 11:
                    customBarcodeType = CustomBarcodeTypeVariant11.INSTANCE;
                    break;
                case 12:
                    customBarcodeType = CustomBarcodeTypeVariant12.INSTANCE;
                    break;
                // default sits directly above case 13 with no break, so every unknown id shares
                // Variant13; fromId(-1) and fromId(99) both return it. A new id needs its own case
                // above default, or it will read back as Variant13.
                default:
                case 13:
                    customBarcodeType = CustomBarcodeTypeVariant13.INSTANCE;
                    break;
            }

            return customBarcodeType;
        }
    }
}
