package telmelia.bikephotoframe.photoeditor2018.AdsApi;

public class NativeTemplateStyle {
    /**
     * Only holds a fresh instance; there are no setters and no build step.
     */
    public static class Builder {
        public NativeTemplateStyle nativeTemplateStyle;

        public Builder() {
            this.nativeTemplateStyle = new NativeTemplateStyle();
        }
    }
}
