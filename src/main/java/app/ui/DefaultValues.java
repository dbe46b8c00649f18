/*
 * Holds public title, unit and number fields, each set by the constructor to a fixed placeholder:
 * "none" or a negative constant.
 */
package app.ui;

/**
 * Default values holder.
 */
public class DefaultValues {
    public String title;
    public String unit;
    public int intValue;
    public String textValue;
    public float floatValue;

    /**
     * Creates new default value.
     */
    public DefaultValues() {
        this.title = "none";
        this.unit = "none";
        this.intValue = -66666;
        this.textValue = "none";
        this.floatValue = -6666.6F;

    }

}
