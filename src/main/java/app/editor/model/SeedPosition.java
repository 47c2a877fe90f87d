/*
 * Mutable pair of an index and a count, set by the constructor.
 */
package app.editor.model;

public class SeedPosition {
    public int count;
    public int index;

    public SeedPosition(int index2, String name, int count2, int i) {
        index = index2;
        count = count2;
    }
}
