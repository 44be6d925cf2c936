package helpers;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Reads string resources into lists.
 */
public final class ResourceLists {
    private ResourceLists() {
    }

    public static List<String> getStringList(Context context, int arrayId) {
        // Arrays.asList gives a fixed-size list: add and remove throw
        // UnsupportedOperationException, so it cannot go to addString.
        return Arrays.asList(context.getResources().getStringArray(arrayId));
    }

    // Whether the text equals the placeholder string, so that its entry is left out.
    public static boolean isPlaceholder(Context context, int placeholderId, String text) {
        return context.getResources().getString(placeholderId).equals(text);
    }

    public static void addString(Context context, int id, List<String> list) {
        list.add(context.getResources().getString(id));
    }
}
