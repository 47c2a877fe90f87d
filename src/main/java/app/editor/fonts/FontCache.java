/*
 * The constructor scans assets/fonts once, keeping names from .ttf files only and sorting them.
 * get() turns a name back into its asset path and stores the typeface in a map, so repeated calls
 * share one instance.
 */
package app.editor.fonts;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts under assets/fonts: their names (file names without ".ttf") and their typefaces,
 * each loaded once.
 */
public class FontCache {
    public final List<String> fontNames = new ArrayList<>();
    private final AssetManager assets;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontCache(Resources resources) {
        this.assets = resources.getAssets();
        try {
            // If listing fails with an IOException, fontNames stays empty.
            for (String file : assets.list("fonts")) {
                if (file.endsWith(".ttf")) {
                    fontNames.add(file.substring(0, file.length() - 4));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Natural String order puts uppercase names before lowercase ones.
        Collections.sort(fontNames);
    }

    public Typeface get(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // createFromAsset throws for a missing file, and in that case nothing is cached.
            typeface = Typeface.createFromAsset(assets, "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
