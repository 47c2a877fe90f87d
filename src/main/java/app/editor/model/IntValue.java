/*
 * Mutable holder for a single int, read and written through value.
 */
package app.editor.model;

public class IntValue {
    public int value;

    public IntValue(int value2) {
        value = value2;
    }
}
