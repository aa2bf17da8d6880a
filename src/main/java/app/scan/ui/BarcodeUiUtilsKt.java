/*
 * Turns ZXing scan results and the app's barcode type singletons into user-facing text and icon
 * resources. describeScanStatus picks a status string from the parsed result's type, falling back
 * to the decoded barcode format, and getBarcodeFormatName supplies the display name that several
 * of those strings are formatted with. Both switch on small case numbers looked up by enum ordinal
 * in the BarcodeSwitchMaps tables, which the nested class's static initializer fills on first use
 * before any lookup reads them. getBarcodeTypeIcon and getBarcodeTypeLabel map each
 * CustomBarcodeType singleton to a drawable or string resource.
 */
package app.scan.ui;

import android.content.Context;

import barcodescanner.qrscanner.R;

import app.barcode.CustomBarcodeType;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BarcodeUiUtilsKt {
   /**
    * Returns a localized status line for a scan. The result type decides the message.
    * fallbackFormat matters only for products, ISBNs and any type with no case of its own, where
    * it chooses between a message carrying the format name and a generic one. result must be
    * non-null, since getType is called on it straight away.
    */
   public static String describeScanStatus(Context context, ParsedResult result, BarcodeFormat fallbackFormat) {
      ParsedResultType resultType = result.getType();
      // A null type yields -1, which no case matches, so it goes to the default branch. The table
      // is not in ordinal order: ordinal 9 holds 5, so it reaches the wifi case, and ordinals 4
      // and 11 hold 12 and 11, which have no case and also fall to default.
      int typeIndex = resultType == null ? -1 : BarcodeSwitchMaps.RESULT_TYPE_MAP[resultType.ordinal()];
      String description;
      switch (typeIndex) {
         case 1:
            description = context.getString(R.string.scan_image_qr_contact_status);
            // Throws NullPointerException with this text as its message if the lookup returned
            // null; the same check follows every lookup below.
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…_image_qr_contact_status)");
            return description;
         case 2:
            description = context.getString(R.string.scan_image_qr_email_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…an_image_qr_email_status)");
            return description;
         case 3:
            if (fallbackFormat != null) {
               description = context.getString(R.string.scan_image_format_product_status);
               Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…ge_format_product_status)");
               // Substitutes the format's display name into the resource's placeholder. For
               // example, ordinal 7 maps to entry 8, so EAN-13 is filled into the product message.
               description = String.format(description, Arrays.copyOf(new Object[]{getBarcodeFormatName(fallbackFormat)}, 1));
               Intrinsics.checkNotNullExpressionValue(description, "format(format, *args)");
            } else {
               description = context.getString(R.string.scan_image_product_status);
               Intrinsics.checkNotNullExpressionValue(description, "{\n                    co…status)\n                }");
            }
            return description;
         case 4: {
            URIParsedResult uriResult;
            // Only a URIParsedResult carries a URI; any other result with this type code leaves
            // uri null and takes the plain text message below.
            if (result instanceof URIParsedResult) {
               uriResult = (URIParsedResult)result;
            } else {
               uriResult = null;
            }

            String uri = null;
            if (uriResult != null) {
               uri = uriResult.getURI();
            }

            if (uri != null) {
               // The scheme check ignores case, so a URI beginning with HTTPS: gets the website
               // message, while one beginning with mailto: or with no scheme gets the text
               // message.
               if (StringsKt.startsWith(uri, "http:", true) || StringsKt.startsWith(uri, "https:", true)) {
                  description = context.getString(R.string.scan_image_qr_website_status);
               } else {
                  description = context.getString(R.string.scan_image_qr_text_status);
               }

               Intrinsics.checkNotNullExpressionValue(description, "{\n                      …us)\n                    }");
               return description;
            }

            description = context.getString(R.string.scan_image_qr_text_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…can_image_qr_text_status)");
            return description;
         }
         case 5:
            description = context.getString(R.string.scan_image_qr_wifi_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…can_image_qr_wifi_status)");
            return description;
         case 6:
            description = context.getString(R.string.scan_image_qr_location_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…image_qr_location_status)");
            return description;
         case 7:
            description = context.getString(R.string.scan_image_qr_phone_number_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…e_qr_phone_number_status)");
            return description;
         case 8:
            description = context.getString(R.string.scan_image_qr_sms_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…scan_image_qr_sms_status)");
            return description;
         case 9:
            description = context.getString(R.string.scan_image_qr_calendar_event_status);
            Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…qr_calendar_event_status)");
            return description;
         case 10:
            // Same choice as the product case: with a format its name is filled in, and without
            // one the generic ISBN message is used.
            if (fallbackFormat != null) {
               description = context.getString(R.string.scan_image_format_isbn_status);
               Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…image_format_isbn_status)");
               description = String.format(description, Arrays.copyOf(new Object[]{getBarcodeFormatName(fallbackFormat)}, 1));
               Intrinsics.checkNotNullExpressionValue(description, "format(format, *args)");
            } else {
               description = context.getString(R.string.scan_image_isbn_status);
               Intrinsics.checkNotNullExpressionValue(description, "{\n                    co…status)\n                }");
            }
            return description;
         default: {
            // A null format gives -1 and the generic text message. Any non-null format gives its
            // table entry: entry 12 gets the QR text message, and every other entry, including 0
            // for an ordinal beyond the table, gets the format message, where getBarcodeFormatName
            // throws for an entry outside 1 to 17.
            int formatIndex = fallbackFormat == null ? -1 : BarcodeSwitchMaps.BARCODE_FORMAT_MAP[fallbackFormat.ordinal()];
            if (formatIndex != -1) {
               // 12 is the map entry of the QR code format
               if (formatIndex != 12) {
                  description = context.getString(R.string.scan_image_format_text_status);
                  Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…image_format_text_status)");
                  description = String.format(description, Arrays.copyOf(new Object[]{getBarcodeFormatName(fallbackFormat)}, 1));
                  Intrinsics.checkNotNullExpressionValue(description, "format(format, *args)");
                  return description;
               }

               // QR content with no more specific type gets the QR text message, without a format
               // name.
               description = context.getString(R.string.scan_image_qr_text_status);
            } else {
               // No format is known, so the message names neither a type nor a format.
               description = context.getString(R.string.scan_image_text_status);
            }

            Intrinsics.checkNotNullExpressionValue(description, "{\n                      …us)\n                    }");
            return description;
         }
      }
   }

   /**
    * Returns a drawable resource ID by comparing the type with equals against each singleton in
    * turn. The two text types share the QR title icon, and the two barcode types share the barcode
    * title icon. A null argument throws from the parameter check, and an instance that is none of
    * the 14 checked singletons throws NoWhenBranchMatchedException.
    */
   public static int getBarcodeTypeIcon(CustomBarcodeType customBarcodeType) {
      Intrinsics.checkNotNullParameter(customBarcodeType, "customBarcodeType");
      int resourceID;
      if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Contact.INSTANCE)) {
         resourceID = R.drawable.ic_person_24px;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Email.INSTANCE)) {
         resourceID = R.drawable.ic_mail_24px;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Product.INSTANCE)) {
         resourceID = R.drawable.ic_inventory_2_24px;
      } else if (!Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.QrText.INSTANCE) && !Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Text.INSTANCE)) {
         // Barcode and OtherBarcode skip this block and get the barcode title icon.
         if (!Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Barcode.INSTANCE) && !Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.OtherBarcode.INSTANCE)) {
            if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Location.INSTANCE)) {
               resourceID = R.drawable.ic_location_on_custom_24px;
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.PhoneNumber.INSTANCE)) {
               resourceID = R.drawable.ic_call_24px;
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Sms.INSTANCE)) {
               resourceID = R.drawable.ic_sms_24px;
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.CalendarEvent.INSTANCE)) {
               resourceID = R.drawable.ic_event_24px;
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Wifi.INSTANCE)) {
               resourceID = R.drawable.ic_wifi_24px;
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Isbn.INSTANCE)) {
               resourceID = R.drawable.ic_book_24px;
            } else {
               if (!Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.WebsiteUrl.INSTANCE)) {
                  throw new NoWhenBranchMatchedException();
               }

               resourceID = R.drawable.ic_link_24px;
            }
         } else {
            resourceID = R.drawable.ic_title_barcode_24px;
         }
      } else {
         resourceID = R.drawable.ic_title_qr_24px;
      }

      return resourceID;
   }

   /**
    * Looks up the label through the context's resources. QrText and Text share one label, as do
    * OtherBarcode and Barcode. Only the type is null-checked, so a null context fails at the
    * resource lookup. Unmatched instances throw NoWhenBranchMatchedException, as in
    * getBarcodeTypeIcon.
    */
   public static String getBarcodeTypeLabel(Context context, CustomBarcodeType customBarcodeType) {
      Intrinsics.checkNotNullParameter(customBarcodeType, "customBarcodeType");
      int id;
      if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Contact.INSTANCE)) {
         id = R.string.detail_contact_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Email.INSTANCE)) {
         id = R.string.detail_email_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Product.INSTANCE)) {
         id = R.string.detail_product_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.QrText.INSTANCE)) {
         id = R.string.detail_text_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.OtherBarcode.INSTANCE)) {
         id = R.string.detail_barcode_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Text.INSTANCE)) {
         id = R.string.detail_text_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Barcode.INSTANCE)) {
         id = R.string.detail_barcode_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Location.INSTANCE)) {
         id = R.string.detail_location_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.PhoneNumber.INSTANCE)) {
         id = R.string.detail_phone_number_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Sms.INSTANCE)) {
         id = R.string.detail_sms_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.CalendarEvent.INSTANCE)) {
         id = R.string.detail_calendar_event_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Wifi.INSTANCE)) {
         id = R.string.detail_wifi_type;
      } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Isbn.INSTANCE)) {
         id = R.string.detail_isbn_type;
      } else {
         if (!Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.WebsiteUrl.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
         }

         id = R.string.detail_website_url_type;
      }

      String label = context.getResources().getString(id);
      Intrinsics.checkNotNullExpressionValue(label, "context.resources.getString(id)");
      return label;
   }

   /**
    * Gives a fixed English display name, not a localized resource, by mapping the ordinal through
    * BARCODE_FORMAT_MAP. For example, ordinal 11 maps to entry 12 and returns QR code.
    */
   public static String getBarcodeFormatName(BarcodeFormat format) {
      // A null format returns an empty string instead of throwing.
      if (format == null) {
         return "";
      } else {
         String name;
         switch (BarcodeSwitchMaps.BARCODE_FORMAT_MAP[format.ordinal()]) {
            case 1:
               name = "Aztec Code";
               break;
            case 2:
               name = "Codabar";
               break;
            case 3:
               name = "Code 39";
               break;
            case 4:
               name = "Code 93";
               break;
            case 5:
               name = "Code 128";
               break;
            case 6:
               name = "Data Matrix";
               break;
            case 7:
               name = "EAN-8";
               break;
            case 8:
               name = "EAN-13";
               break;
            case 9:
               name = "ITF";
               break;
            case 10:
               name = "MaxiCode";
               break;
            case 11:
               name = "PDF417";
               break;
            case 12:
               name = "QR code";
               break;
            case 13:
               name = "RSS-14";
               break;
            case 14:
               name = "RSS Expanded";
               break;
            case 15:
               name = "UPC-A";
               break;
            case 16:
               name = "UPC-E";
               break;
            case 17:
               name = "UPC/EAN Extension";
               break;
            // Reached for an entry of 0, which any ordinal past index 16 keeps, because the table
            // fills only its first 17 slots.
            default:
               throw new NoWhenBranchMatchedException();
         }

         return name;
      }
   }

   // Maps enum ordinals to the case numbers used by the switches above
   public static final class BarcodeSwitchMaps {
      /**
       * Indexed by BarcodeFormat ordinal; holds the case number used by getBarcodeFormatName and
       * by the default branch of describeScanStatus, with 0 where unset.
       */
      public static final int[] BARCODE_FORMAT_MAP;
      /**
       * Indexed by ParsedResultType ordinal; holds the case number for the switch in
       * describeScanStatus.
       */
      public static final int[] RESULT_TYPE_MAP;

      static {
         // Sized to the enum, so every ordinal is a valid index; slots left unwritten stay 0,
         // which matches no case.
         int[] formatMap = new int[BarcodeFormat.values().length];
         // Ordinals 0 to 16 map in order to 1 to 17, so each case number here is the ordinal plus
         // one.
         try { formatMap[0] = 1; } catch (NoSuchFieldError ignored) { }
         try { formatMap[1] = 2; } catch (NoSuchFieldError ignored) { }
         try { formatMap[2] = 3; } catch (NoSuchFieldError ignored) { }
         try { formatMap[3] = 4; } catch (NoSuchFieldError ignored) { }
         try { formatMap[4] = 5; } catch (NoSuchFieldError ignored) { }
         try { formatMap[5] = 6; } catch (NoSuchFieldError ignored) { }
         try { formatMap[6] = 7; } catch (NoSuchFieldError ignored) { }
         try { formatMap[7] = 8; } catch (NoSuchFieldError ignored) { }
         try { formatMap[8] = 9; } catch (NoSuchFieldError ignored) { }
         try { formatMap[9] = 10; } catch (NoSuchFieldError ignored) { }
         try { formatMap[10] = 11; } catch (NoSuchFieldError ignored) { }
         try { formatMap[11] = 12; } catch (NoSuchFieldError ignored) { }
         try { formatMap[12] = 13; } catch (NoSuchFieldError ignored) { }
         try { formatMap[13] = 14; } catch (NoSuchFieldError ignored) { }
         try { formatMap[14] = 15; } catch (NoSuchFieldError ignored) { }
         try { formatMap[15] = 16; } catch (NoSuchFieldError ignored) { }
         try { formatMap[16] = 17; } catch (NoSuchFieldError ignored) { }
         BARCODE_FORMAT_MAP = formatMap;

         // Not a simple shift: ordinals 0 to 3 and 5 to 8 map to the ordinal plus one, ordinal 9
         // jumps to 5, ordinals 10 and 11 map to themselves, and ordinal 4 goes to 12.
         int[] typeMap = new int[ParsedResultType.values().length];
         try { typeMap[0] = 1; } catch (NoSuchFieldError ignored) { }
         try { typeMap[1] = 2; } catch (NoSuchFieldError ignored) { }
         try { typeMap[2] = 3; } catch (NoSuchFieldError ignored) { }
         try { typeMap[3] = 4; } catch (NoSuchFieldError ignored) { }
         // Ordinal 9 is filled out of sequence with case 5, which selects the wifi status string.
         try { typeMap[9] = 5; } catch (NoSuchFieldError ignored) { }
         try { typeMap[5] = 6; } catch (NoSuchFieldError ignored) { }
         try { typeMap[6] = 7; } catch (NoSuchFieldError ignored) { }
         try { typeMap[7] = 8; } catch (NoSuchFieldError ignored) { }
         try { typeMap[8] = 9; } catch (NoSuchFieldError ignored) { }
         try { typeMap[10] = 10; } catch (NoSuchFieldError ignored) { }
         try { typeMap[11] = 11; } catch (NoSuchFieldError ignored) { }
         // Ordinal 4 gets 12, which describeScanStatus has no case for, so results of that type
         // take the default branch and are described by their barcode format.
         try { typeMap[4] = 12; } catch (NoSuchFieldError ignored) { }
         RESULT_TYPE_MAP = typeMap;
      }
   }
}
