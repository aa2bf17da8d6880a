/*
 * Picks which Strategy to build from the Android API level. SdkInt reads that level once, by
 * reflection, when it is first used, so the choice still works where android.os.Build cannot be
 * loaded.
 */
package app.platform;

import app.compat.SuppressAwareStrategy;

import modern.ModernStrategy;

import strategy.FallbackStrategy;
import strategy.Strategy;

public class ApiLevelFactory extends SuppressAwareStrategy {
    @Override
    public final Strategy createStrategy() {
        boolean useModern;
        Integer sdk = SdkInt.sdkInt;
        // An unknown level counts as new: null or any level of 34 and above gives ModernStrategy,
        // so level 33 gives FallbackStrategy.
        if (sdk == null || sdk.intValue() >= 34) {
            useModern = true;
        } else {
            useModern = false;
        }
        if (useModern) {
            return new ModernStrategy();
        }
        return new FallbackStrategy();
    }

    public static final class SdkInt {
        // Build.VERSION.SDK_INT read by reflection; null when it cannot be read or is not positive.
        public static final Integer sdkInt;

        static {
            Integer value;
            Integer result = null;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                // A field value that is not an Integer is treated like a read failure.
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                } else {
                    value = null;
                }
            } catch (Throwable ignored) {
                value = null;
            }
            if (value != null && value.intValue() > 0) {
                result = value;
            }
            sdkInt = result;
        }
    }
}
