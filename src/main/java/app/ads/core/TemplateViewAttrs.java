/*
 * Exposes the TemplateView styleable array so its attributes can be read by index.
 */
package app.ads.core;

import telmelia.bikephotoframe.photoeditor2018.R;

/**
 * The attributes TemplateView reads: index 0 gnt_height, index 1 gnt_template_type.
 */
public class TemplateViewAttrs {
    public static int[] styleable = R.styleable.TemplateView;
}
