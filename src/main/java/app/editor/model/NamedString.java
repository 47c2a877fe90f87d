/*
 * Mutable holder for one String, exposed as the public field value.
 */
package app.editor.model;

public class NamedString {
    public String value;

    public NamedString(String value2, int i) {
        value = value2;
    }
}
