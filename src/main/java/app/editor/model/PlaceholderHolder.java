/*
 * Stateless type with no fields, no methods and an empty constructor.
 */
package app.editor.model;

public class PlaceholderHolder {
    public PlaceholderHolder(int i, String name, int position2, int i2) {
    }
}
