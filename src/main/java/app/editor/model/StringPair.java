/*
 * Mutable pair of two Strings, first and second, set by the constructor.
 */
package app.editor.model;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first2, String second2, int i) {
        first = first2;
        second = second2;
    }
}
