/*
 * Plain holder pairing a thumbnail string with a full image string; both fields are public and can
 * be reassigned.
 */
package app.editor.model;

/**
 * One entry of the online image list: the thumbnail and full image URLs.
 */
public class Movie {
    public String thumb;
    public String image;

    public Movie(String thumb2, String image2) {
        thumb = thumb2;
        image = image2;
    }
}
