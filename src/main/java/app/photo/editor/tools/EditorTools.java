package app.photo.editor.tools;

/**
 * Editor tool set that ColorsView declares a field of and never uses.
 */
public class EditorTools {
}
