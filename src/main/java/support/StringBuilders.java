package support;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String text) {
        // A null text throws NullPointerException.
        return new StringBuilder(text);
    }
}
