package app.support;

import java.util.List;

import app.ui.DefaultValues;

public class OutlineHelper {

    /**
     * Adds the filled item to the list and hands back a fresh one for the next row.
     */
    public static DefaultValues addLocalizedText(List<DefaultValues> list, DefaultValues item) {
        list.add(item);
        return new DefaultValues();
    }
}
