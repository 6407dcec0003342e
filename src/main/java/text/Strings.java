package text;

/**
 * String concatenation helper: a prefix followed by a number, e.g. "file_" and 1 give "file_1".
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Plain Java concatenation: a null prefix gives "null1" for value 1.
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
