/*
 * Waits until the Erase screen's main layout has been measured, then records its height. It then
 * loads the source bitmap from a profile.png file and hands control to Erase.postEraseViewSetup.
 * With a "cropfile" intent extra the file is read from that directory; otherwise it comes from the
 * app's private "imageDir" directory.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewTreeObserver;

import telmelia.bikephotoframe.photoeditor2018.Erase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EraseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Erase erase;

    public EraseLayoutListener(Erase erase) {
        this.erase = erase;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the loading and setup run on the first layout pass
        // only, not on every later one.
        erase.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        erase.layoutHeight = erase.mainLayout.getMeasuredHeight();
        Log.e("TAG", "relative height view tree:==>" + erase.layoutHeight);
        Log.e("TAG", "isAlive baaar");
        if (erase.getIntent().hasExtra("cropfile")) {

            try {
                File galleryPath = new File(erase.getIntent().getStringExtra("cropfile"), "profile.png");
                // If the file is missing, the exception is only logged and sourceBitmap keeps
                // its previous value.
                try (FileInputStream in = new FileInputStream(galleryPath)) {
                    erase.sourceBitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("TAG", "bitmap height:===>" + erase.sourceBitmap.getHeight());
            Log.e("TAG", "bitmap width:===>" + erase.sourceBitmap.getWidth());

        } else {

            ContextWrapper cw = new ContextWrapper(erase.getApplicationContext());
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            File mypath = new File(directory, "profile.png");
            // A failure here is only logged as well; the setup below runs either way with whatever
            // sourceBitmap holds.
            try (FileInputStream in = new FileInputStream(mypath)) {
                erase.sourceBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        Erase.postEraseViewSetup(erase);
    }
}
