/*
 * Holds mutable scan and display settings as one value object: two switches, an int default, a
 * search engine, a colour scheme, an int counter and a dialog flag. The constructor takes six of
 * the seven, while equals, hashCode and toString cover all seven. Two configs are therefore equal
 * only when every field matches, the dialog flag included.
 */
package app.barcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CameraConfigs {
    public boolean vibrate;            //0
    public boolean batchScanEnable;    //1
    public int useCameraDefault;       //2
    public SearchEngine searchEngineType;//3
    public ColorScheme colorSchemeType;  //4
    public int countClickAdsInAllowInTimePeriodCurrent;  //5
    /**
     * Not a constructor argument: every new config starts with false, and only direct assignment
     * to this public field changes it.
     */
    public boolean showTermsAndPrivacyDialog; //6

    public CameraConfigs(boolean vibrate, boolean batchScanEnable, int useCameraDefault, SearchEngine searchEngineType, ColorScheme colorSchemeType, int countClickAdsInAllowInTimePeriodCurrent) {
        this.vibrate = vibrate;
        this.batchScanEnable = batchScanEnable;
        this.useCameraDefault = useCameraDefault;
        this.searchEngineType = searchEngineType;
        this.colorSchemeType = colorSchemeType;
        this.countClickAdsInAllowInTimePeriodCurrent = countClickAdsInAllowInTimePeriodCurrent;
        this.showTermsAndPrivacyDialog = false;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraConfigs)) {
            return false;
        }
        CameraConfigs configs = (CameraConfigs) other;
        if (this.vibrate != configs.vibrate) {
            return false;
        }
        if (this.batchScanEnable != configs.batchScanEnable) {
            return false;
        }
        if (this.useCameraDefault != configs.useCameraDefault) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchEngineType, configs.searchEngineType)) {
            return false;
        }
        // ColorScheme does not override equals, so the colour schemes match only when they are the
        // same object, such as the same INSTANCE.
        if (!Intrinsics.areEqual(this.colorSchemeType, configs.colorSchemeType)) {
            return false;
        }
        if (this.countClickAdsInAllowInTimePeriodCurrent != configs.countClickAdsInAllowInTimePeriodCurrent) {
            return false;
        }
        return this.showTermsAndPrivacyDialog == configs.showTermsAndPrivacyDialog;
    }

    @NonNull
    @Override
    public String toString() {
        return "CameraConfigs(vibrate=" + vibrate + ", batchScanEnable=" + batchScanEnable + ", useCameraDefault=" + useCameraDefault + ", searchEngineType=" + searchEngineType + ", colorSchemeType=" + colorSchemeType + ", countClickAdsInAllowInTimePeriodCurrent=" + countClickAdsInAllowInTimePeriodCurrent + ", showTermsAndPrivacyDialog=" + showTermsAndPrivacyDialog + ')';
    }

    @Override
    public int hashCode() {
        // Calls hashCode on searchEngineType and colorSchemeType directly, so both must be
        // non-null before a config is hashed, even though equals accepts nulls.
        int hashCode = (((((((((((((this.vibrate ? 1 : 0) * 31) + (this.batchScanEnable ? 1 : 0)) * 31) + this.useCameraDefault) * 31) + this.searchEngineType.hashCode()) * 31) + this.colorSchemeType.hashCode()) * 31) + this.countClickAdsInAllowInTimePeriodCurrent) * 31) + (this.showTermsAndPrivacyDialog ? 1 : 0));
        return hashCode;
    }
}
