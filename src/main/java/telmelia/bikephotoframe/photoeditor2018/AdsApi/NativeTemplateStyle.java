/*
 * Holds a native template style, which its Builder creates empty when constructed.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle style;

        public Builder() {
            this.style = new NativeTemplateStyle();
        }
    }
}
