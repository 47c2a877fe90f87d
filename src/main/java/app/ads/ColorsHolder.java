package app.ads;

import app.ads.core.gallery.adapters.ColorsViewCallback;

import telmelia.bikephotoframe.photoeditor2018.ColorsView1;

/**
 * Holds the ColorsView1 that the ad callbacks and timers act on.
 */
public class ColorsHolder implements ColorsViewCallback {

    public final ColorsView1 view;

    public ColorsHolder(ColorsView1 view) {
        this.view = view;
    }
}
