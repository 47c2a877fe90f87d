/*
 * Static state that lives as long as the process: the bitmaps being edited, the picked image Uri,
 * and int fields whose names tie them to the picker, crop and erase steps. Nothing here resets
 * itself, so each value stays until some code overwrites it.
 */
package app.ads;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class AppState {
    public static Bitmap mainBitmap;
    public static Bitmap overlayBitmap;
    public static Uri imageUri;
    public static int activeTextDialog;
    public static int cropY;
    public static int pickerFromBackgroundEditor;
    public static int cropPending;
    public static int eraseTool;
    public static int eraseBitmapHeight;

    public static Bitmap previewBitmap;
    public static int pickerFromFrameEditor;
    public static Bitmap frameBitmap;
    public static int pickerListsFrames;
    public static int cropToMainBitmap;
    public static Bitmap initialPhotoBitmap;
    public static int cropCaller;
    public static int returnedFromCrop = 0;
    public static Bitmap stickerBitmap;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }
}
