package app.ui;

/**
 * Default values holder.
 */
public class DefaultValues {
    public String name;
    public String description;
    public double value;
    public String unit;
    public float scale;

    /**
     * Creates new default value.
     */
    public DefaultValues() {
        this.name = "none";
        this.description = "none";
        this.value = -66666D;
        this.unit = "none";
        this.scale = -6666.6F;

    }

}
