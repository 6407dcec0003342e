package enums;

/**
 * Null check of an unboxed enum parameter, where 0 stands for null.
 */
public final class EnumChecks {
    private EnumChecks() {
    }

    public static void checkNotNull(String name, int value) {
        // Only 0 fails; any other value, negative included, passes.
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
