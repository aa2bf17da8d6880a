/*
 * Defines fourteen fixed colour-scheme choices as subclasses of one abstract base, each with a
 * shared INSTANCE and its own typeId from 1 to 14. The base class adds no equals, so two schemes
 * are equal only when they are the same object. The public constructors can build extra objects
 * that do not equal INSTANCE, so comparisons should go through the INSTANCE fields.
 */
package app.barcode;

public abstract class ColorScheme {
    /**
     * Ids run from 1 to 14 in class order, each used once and none of them 0. A new variant needs
     * an unused id, such as 15.
     */
    public final int typeId;

    /**
     * Each subclass below passes its own fixed id here.
     */
    public ColorScheme(int typeId) {
        this.typeId = typeId;
    }

    public final static class ColorSchemeVariant1 extends ColorScheme {
        /**
         * Created when the class is first loaded. Every variant below follows this same pattern of
         * one shared instance.
         */
        public final static ColorSchemeVariant1 INSTANCE = new ColorSchemeVariant1();

        public ColorSchemeVariant1() {
            super(1);
        }
    }

    public final static class ColorSchemeVariant2 extends ColorScheme {
        public final static ColorSchemeVariant2 INSTANCE = new ColorSchemeVariant2();

        public ColorSchemeVariant2() {
            super(2);
        }
    }

    public final static class ColorSchemeVariant3 extends ColorScheme {
        public final static ColorSchemeVariant3 INSTANCE = new ColorSchemeVariant3();

        public ColorSchemeVariant3() {
            super(3);
        }
    }

    public final static class ColorSchemeVariant4 extends ColorScheme {
        public final static ColorSchemeVariant4 INSTANCE = new ColorSchemeVariant4();

        public ColorSchemeVariant4() {
            super(4);
        }
    }

    public final static class ColorSchemeVariant5 extends ColorScheme {
        public final static ColorSchemeVariant5 INSTANCE = new ColorSchemeVariant5();

        public ColorSchemeVariant5() {
            super(5);
        }
    }

    public final static class ColorSchemeVariant6 extends ColorScheme {
        public final static ColorSchemeVariant6 INSTANCE = new ColorSchemeVariant6();

        public ColorSchemeVariant6() {
            super(6);
        }
    }

    public final static class ColorSchemeVariant7 extends ColorScheme {
        public final static ColorSchemeVariant7 INSTANCE = new ColorSchemeVariant7();

        public ColorSchemeVariant7() {
            super(7);
        }
    }

    public final static class ColorSchemeVariant8 extends ColorScheme {
        public final static ColorSchemeVariant8 INSTANCE = new ColorSchemeVariant8();

        public ColorSchemeVariant8() {
            super(8);
        }
    }

    public final static class ColorSchemeVariant9 extends ColorScheme {
        public final static ColorSchemeVariant9 INSTANCE = new ColorSchemeVariant9();

        public ColorSchemeVariant9() {
            super(9);
        }
    }

    public final static class ColorSchemeVariant10 extends ColorScheme {
        public final static ColorSchemeVariant10 INSTANCE = new ColorSchemeVariant10();

        public ColorSchemeVariant10() {
            super(10);
        }
    }

    public final static class ColorSchemeVariant11 extends ColorScheme {
        public final static ColorSchemeVariant11 INSTANCE = new ColorSchemeVariant11();

        public ColorSchemeVariant11() {
            super(11);
        }
    }

    public final static class ColorSchemeVariant12 extends ColorScheme {
        public final static ColorSchemeVariant12 INSTANCE = new ColorSchemeVariant12();

        public ColorSchemeVariant12() {
            super(12);
        }
    }

    public final static class ColorSchemeVariant13 extends ColorScheme {
        public final static ColorSchemeVariant13 INSTANCE = new ColorSchemeVariant13();

        public ColorSchemeVariant13() {
            super(13);
        }
    }

    public final static class ColorSchemeVariant14 extends ColorScheme {
        public final static ColorSchemeVariant14 INSTANCE = new ColorSchemeVariant14();

        public ColorSchemeVariant14() {
            super(14);
        }
    }
}
