/* Robolectric shadow standing in for the wallpaper service behind WallpaperManager: Robolectric 4.18.1's own
 * shadow of it names android.app.wallpaper.WallpaperDescription, which the SDK 35 jar here lacks, so
 * WallpaperManager cannot load with it. This one keeps the wallpaper bitmap and the suggested size. */
package stubshadows;

import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    public Bitmap bitmap;
    public int desiredWidth;
    public int desiredHeight;

    @Implementation
    protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
        desiredWidth = width;
        desiredHeight = height;
    }
}
