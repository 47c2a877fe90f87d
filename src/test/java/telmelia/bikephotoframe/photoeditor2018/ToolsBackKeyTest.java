/*
 * Checks that the back key finishes each of the six erase, cut and crop screens. The screens read
 * static inputs when they are created, so the test fills these first: no image URI, a 120 by 80
 * overlay bitmap from EraseTest.halves, and new icon and label views in ColorsView.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsBackKeyTest {

    static void backCloses(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Checked first so that the later true can only come from onBackPressed; the screen's
        // simple name is the failure message.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(screen.getSimpleName(), activity.isFinishing());
    }

    @Test
    public void backClosesEachToolScreen() {
        AppState.imageUri = null;
        AppState.overlayBitmap = EraseTest.halves(120, 80);
        ColorsView.eraseIcon = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.eraseLabel = new TextView(RuntimeEnvironment.getApplication());
        ColorsView.cutIcon = new ImageView(RuntimeEnvironment.getApplication());
        ColorsView.cutLabel = new TextView(RuntimeEnvironment.getApplication());
        backCloses(Erase.class);
        backCloses(EraseActivity.class);
        backCloses(Cut.class);
        backCloses(CutActivity.class);
        backCloses(Crop.class);
        backCloses(BgCrop.class);
    }
}
