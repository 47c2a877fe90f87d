/*
 * Waits for mainLayout's first layout pass to learn its measured height, which is not known
 * earlier. It then decodes profile.png, either from the directory named by the "cropfile" extra or
 * from the app-private "imageDir", into originalBitmap. Finally it hands off to
 * EraseActivity.postEraseViewSetup.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewTreeObserver;

import telmelia.bikephotoframe.photoeditor2018.EraseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EraseLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EraseActivity activity;

    public EraseLayoutListener2(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout change, so the listener removes itself first to run
        // only once.
        this.activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.layoutHeight = this.activity.mainLayout.getMeasuredHeight();
        Log.e("TAG", "relative height view tree:==>" + this.activity.layoutHeight);
        Log.e("TAG", "isAlive baaar");
        if (activity.getIntent().hasExtra("cropfile")) {
            // Try-with-resources closes the stream; on IOException the trace is printed and
            // originalBitmap keeps whatever it held before.
            try (FileInputStream in = new FileInputStream(new File(activity.getIntent().getStringExtra("cropfile"), "profile.png"))) {
                activity.originalBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("TAG", "bitmap height:===>" + activity.originalBitmap.getHeight());
            Log.e("TAG", "bitmap width:===>" + activity.originalBitmap.getWidth());

        } else {
            // ContextWrapper.getDir creates the private "imageDir" directory if it is absent, so
            // only a missing profile.png ends in the catch.
            try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(activity.getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png"))) {
                activity.originalBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        EraseActivity.postEraseViewSetup(this.activity);
    }
}
