/*
 * Mutable holder for two public int values, both starting at zero.
 */
package app.ui;

public class IntPair {

    public int first = 0;
    public int second = 0;

}
