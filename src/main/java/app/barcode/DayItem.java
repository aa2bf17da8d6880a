/*
 * Carries one day header's text, a full-style date that collectDayIndexedBarcodesData formats from
 * a row's time.
 */
package app.barcode;

/**
 * A day header in the history list, placed before that day's BarcodeModel rows.
 */
public final class DayItem {
    public final String label;

    public DayItem(String label) {
        this.label = label;
    }
}
