/*
 * Names fourteen kinds of barcode content as singleton subclasses with typeIds 0 to 13, plus
 * Companion.fromId, which turns an id back into the matching INSTANCE. BarcodeModel writes typeId
 * into a Parcel and reads it back through fromId. Each id must therefore stay tied to the same
 * variant, and the switch in fromId must list every id that has a variant. The classes add no
 * equals, so a variant read back equals the one written only because both are the same INSTANCE.
 */
package app.barcode;

public abstract class CustomBarcodeType {
    /**
     * Unique per variant, from 0 to 13 in class order; OtherBarcode holds 13.
     */
    public final int typeId;

    /**
     * Each subclass passes its fixed id here. An object built with new rather than taken from
     * INSTANCE compares unequal to the INSTANCE.
     */
    public CustomBarcodeType(int typeId) {
        this.typeId = typeId;
    }

    public final static class Contact extends CustomBarcodeType {
        public final static Contact INSTANCE = new Contact();

        public Contact() {
            super(0);
        }
    }

    public final static class Email extends CustomBarcodeType {
        public final static Email INSTANCE = new Email();

        public Email() {
            super(1);
        }
    }

    public final static class Product extends CustomBarcodeType {
        public final static Product INSTANCE = new Product();

        public Product() {
            super(2);
        }
    }

    public final static class QrText extends CustomBarcodeType {
        public final static QrText INSTANCE = new QrText();

        public QrText() {
            super(3);
        }
    }

    /**
     * A separate class from CreatedBarcodeType.Text despite the same simple name; this one carries
     * id 4.
     */
    public final static class Text extends CustomBarcodeType {
        public final static Text INSTANCE = new Text();

        public Text() {
            super(4);
        }
    }

    public final static class Barcode extends CustomBarcodeType {
        public final static Barcode INSTANCE = new Barcode();

        public Barcode() {
            super(5);
        }
    }

    public final static class Location extends CustomBarcodeType {
        public final static Location INSTANCE = new Location();

        public Location() {
            super(6);
        }
    }

    public final static class PhoneNumber extends CustomBarcodeType {
        public final static PhoneNumber INSTANCE = new PhoneNumber();

        public PhoneNumber() {
            super(7);
        }
    }

    public final static class Sms extends CustomBarcodeType {
        public final static Sms INSTANCE = new Sms();

        public Sms() {
            super(8);
        }
    }

    public final static class CalendarEvent extends CustomBarcodeType {
        public final static CalendarEvent INSTANCE = new CalendarEvent();

        public CalendarEvent() {
            super(9);
        }
    }

    public final static class Wifi extends CustomBarcodeType {
        public final static Wifi INSTANCE = new Wifi();

        public Wifi() {
            super(10);
        }
    }

    public final static class Isbn extends CustomBarcodeType {
        public final static Isbn INSTANCE = new Isbn();

        public Isbn() {
            super(11);
        }
    }

    public final static class WebsiteUrl extends CustomBarcodeType {
        public final static WebsiteUrl INSTANCE = new WebsiteUrl();

        public WebsiteUrl() {
            super(12);
        }
    }

    public final static class OtherBarcode extends CustomBarcodeType {
        public final static OtherBarcode INSTANCE = new OtherBarcode();

        public OtherBarcode() {
            super(13);
        }
    }

    /**
     * Static holder for the lookup, called as CustomBarcodeType.Companion.fromId.
     */
    public final static class Companion {
        // Ids outside 0..12 map to the last type, OtherBarcode
        public static CustomBarcodeType fromId(int typeId) {
            CustomBarcodeType customBarcodeType;
            // Each case returns the INSTANCE whose constructor passes the same id, so
            // fromId(x.typeId) gives back x for all fourteen variants. For example, fromId(10)
            // returns Wifi.INSTANCE, whose typeId is 10.
            switch (typeId) {
                case 0:
                    customBarcodeType = Contact.INSTANCE;
                    break;
                case 1:
                    customBarcodeType = Email.INSTANCE;
                    break;
                case 2:
                    customBarcodeType = Product.INSTANCE;
                    break;
                case 3:
                    customBarcodeType = QrText.INSTANCE;
                    break;
                case 4:
                    customBarcodeType = Text.INSTANCE;
                    break;
                case 5:
                    customBarcodeType = Barcode.INSTANCE;
                    break;
                case 6:
                    customBarcodeType = Location.INSTANCE;
                    break;
                case 7:
                    customBarcodeType = PhoneNumber.INSTANCE;
                    break;
                case 8:
                    customBarcodeType = Sms.INSTANCE;
                    break;
                case 9:
                    customBarcodeType = CalendarEvent.INSTANCE;
                    break;
                case 10:
                    customBarcodeType = Wifi.INSTANCE;
                    break;
                case 11:
                    customBarcodeType = Isbn.INSTANCE;
                    break;
                case 12:
                    customBarcodeType = WebsiteUrl.INSTANCE;
                    break;
                // default sits directly above case 13 with no break, so every unknown id shares
                // OtherBarcode; fromId(-1) and fromId(99) both return it. A new id needs its own case
                // above default, or it will read back as OtherBarcode.
                default:
                case 13:
                    customBarcodeType = OtherBarcode.INSTANCE;
                    break;
            }

            // Never null, since every path through the switch, default included, assigns a
            // variant.
            return customBarcodeType;
        }
    }
}
