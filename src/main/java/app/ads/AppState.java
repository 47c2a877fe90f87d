package app.ads;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Process-wide static holder for bitmaps and crop values shared between screens. The bitmaps stay
 * referenced until overwritten.
 */
public class AppState {
    public static Bitmap mainBitmap;
    public static Bitmap overlayBitmap;
    public static Uri imageUri;
    public static int cropX;
    public static int cropY;
    public static int cropWidth;
    public static int overlayX;
    public static int overlayY;
    public static int cropMode;

    public static Bitmap previewBitmap;
    public static int previewWidth;
    public static Bitmap thumbBitmap;
    public static int thumbWidth;
    public static int thumbHeight;
    public static Bitmap resultBitmap;
    public static int selectedIndex;
    public static int counter = 0;
    public static Bitmap tempBitmap;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }
}
