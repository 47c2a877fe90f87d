/*
 * Builds the erase canvas for the Erase screen. The picture is scaled to the device width, capped
 * at the measured layout height, and keeps its aspect ratio. The result goes into a new, centred
 * EraseView held in Erase.eraseView. The runnable then hides the panels, attaches
 * ScaleTouchListener and publishes the view's bitmap in AppState.overlayBitmap. It relies on
 * layoutHeight and sourceBitmap already being set.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import telmelia.bikephotoframe.photoeditor2018.Erase;
import telmelia.bikephotoframe.photoeditor2018.R;

public class EraseSetupRunnable implements Runnable {
    public final Erase eraseScreen;

    public EraseSetupRunnable(Erase erase) {
        this.eraseScreen = erase;
    }

    @Override
    public void run() {
        eraseScreen.viewWidth = eraseScreen.getResources().getDisplayMetrics().widthPixels;
        eraseScreen.viewHeight = eraseScreen.layoutHeight;
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Integer math with truncation: 800×600 on a 1080-px device gives 810; if layoutHeight is
        // 700 the height becomes 700 and the width ceil(700·800/600) = 934.
        int calculatedHeight = (eraseScreen.sourceBitmap.getHeight() * deviceWidth) / eraseScreen.sourceBitmap.getWidth();
        if (calculatedHeight <= eraseScreen.layoutHeight) {
            System.out.println("Height n" + calculatedHeight);
            AppState.eraseBitmapHeight = calculatedHeight;
        } else {
            System.out.println("Height m" + eraseScreen.layoutHeight);
            AppState.eraseBitmapHeight = eraseScreen.layoutHeight;
        }
        // The float cast keeps the division fractional so ceil can round up; otherwise the width
        // would be truncated first.
        eraseScreen.bitmapWidth = (int) Math.ceil((float) AppState.eraseBitmapHeight * eraseScreen.sourceBitmap.getWidth() / eraseScreen.sourceBitmap.getHeight());
        eraseScreen.sourceBitmap = Bitmap.createScaledBitmap(eraseScreen.sourceBitmap, eraseScreen.bitmapWidth, AppState.eraseBitmapHeight, false);
        // The view gets the scaled bitmap size and the full view size; the layout params below use
        // the same view size and centre it in mainLayout.
        Erase.eraseView = new EraseView(eraseScreen, eraseScreen.sourceBitmap, eraseScreen.bitmapWidth, AppState.eraseBitmapHeight, eraseScreen.viewWidth, eraseScreen.viewHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(eraseScreen.viewWidth, eraseScreen.viewHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Erase.eraseView.setLayoutParams(params);
        eraseScreen.mainLayout.addView(Erase.eraseView);
        Erase.eraseView.setMode(2);
        // The circle spacing here is 20, while EraseInitRunnable passes 150 for the same call.
        Erase.eraseView.setCircleSpace(20);
        eraseScreen.zoomButton.setBackgroundResource(R.drawable.bgstickers);
        Erase.eraseView.setMode(4);
        eraseScreen.mainOneLayout.setVisibility(View.GONE);
        eraseScreen.mainTwoLayout.setVisibility(View.GONE);
        eraseScreen.arrowLayout.setVisibility(View.GONE);
        Erase.eraseView.setOnTouchListener(new ScaleTouchListener());
        // AppState.eraseBitmapHeight and overlayBitmap are shared statics, so this run overwrites
        // values set by EraseInitRunnable.
        AppState.overlayBitmap = Erase.eraseView.getBitmap();
    }
}
