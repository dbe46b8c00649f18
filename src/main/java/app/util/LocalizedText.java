package app.util;

import android.util.Log;

public class LocalizedText {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static void log(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
