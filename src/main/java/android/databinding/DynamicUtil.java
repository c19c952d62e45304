/*
 * Null-tolerant unboxing for binding expressions. Each overload returns the wrapped value, or
 * false, 0, 0L or 0.0 when given null, so no expression throws on a null wrapper.
 */
package android.databinding;

/**
 * Unboxing used by the binding classes: null becomes the type's default.
 */
public class DynamicUtil {

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    public static double safeUnbox(Double value) {
        return value == null ? 0d : value;
    }
}
