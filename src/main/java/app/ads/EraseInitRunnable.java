/*
 * Fits the loaded picture to the screen and builds the erase canvas around it. The height is the
 * picture scaled to full device width, capped at the measured layout height, and the width follows
 * from the aspect ratio. The scaled bitmap then feeds a new EraseView that fills the layout, is
 * centred, and is stored in EraseActivity.editView. The runnable then hides the three panels,
 * attaches ScaleTouchListener for pan and zoom, and publishes the view's bitmap in AppState. It
 * needs layoutHeight and originalBitmap to be set first.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import telmelia.bikephotoframe.photoeditor2018.EraseActivity;
import telmelia.bikephotoframe.photoeditor2018.R;

public class EraseInitRunnable implements Runnable {
    public final EraseActivity activity;

    public EraseInitRunnable(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewWidth = activity.getResources().getDisplayMetrics().widthPixels;
        activity.viewHeight = activity.layoutHeight;
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: a 1000×2000 bitmap on a 1080-px-wide device gives 2160; with layoutHeight 1500
        // the cap wins and the width becomes ceil(1500·1000/2000) = 750. A zero-width bitmap
        // throws ArithmeticException here.
        int calculatedHeight = (activity.originalBitmap.getHeight() * deviceWidth) / activity.originalBitmap.getWidth();
        if (calculatedHeight <= activity.layoutHeight) {
            System.out.println("Height n" + calculatedHeight);
            AppState.eraseBitmapHeight = calculatedHeight;
        } else {
            System.out.println("Height m" + activity.layoutHeight);
            AppState.eraseBitmapHeight = activity.layoutHeight;
        }
        activity.bitmapWidth = (int) Math.ceil((float) AppState.eraseBitmapHeight * activity.originalBitmap.getWidth() / activity.originalBitmap.getHeight());
        // createScaledBitmap with filter false uses nearest-neighbour sampling, and the field now
        // holds the resized copy.
        activity.originalBitmap = Bitmap.createScaledBitmap(activity.originalBitmap, activity.bitmapWidth, AppState.eraseBitmapHeight, false);
        EraseActivity.editView = new EraseView(activity, activity.originalBitmap, activity.bitmapWidth, AppState.eraseBitmapHeight, activity.viewWidth, activity.viewHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.viewWidth, activity.viewHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        EraseActivity.editView.setLayoutParams(params);
        activity.mainLayout.addView(EraseActivity.editView);
        EraseActivity.editView.setMode(2);
        EraseActivity.editView.setCircleSpace(150);
        activity.zoomLayout.setBackgroundResource(R.drawable.bgstickers);
        EraseActivity.editView.setMode(4);
        activity.mainLayout1.setVisibility(View.GONE);
        activity.mainLayout2.setVisibility(View.GONE);
        activity.arrowLayout.setVisibility(View.GONE);
        EraseActivity.editView.setOnTouchListener(new ScaleTouchListener());
        // The shared AppState copy is taken only after the view exists, from the view's own bitmap
        // rather than originalBitmap.
        AppState.overlayBitmap = EraseActivity.editView.getBitmap();
    }
}
