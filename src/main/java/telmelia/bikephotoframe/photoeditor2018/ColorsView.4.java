package telmelia.bikephotoframe.photoeditor2018;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import app.helpers.ViewHelper;
import editor.core.common.AppState;
import app.ads.BitmapLayerManager;
import app.ads.LayerManager;
import app.ads.TouchGestureView;
import app.editor.listeners.StickerView2;
import java.util.ArrayList;
import java.util.Objects;

@SuppressLint({"ClickableViewAccessibility"})
public class ColorsView extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    @SuppressLint({"StaticFieldLeak"})
    public static ImageView backIcon;

    public static ImageView saveIcon;

    @SuppressLint({"StaticFieldLeak"})
    public static ImageView flipIcon;

    @SuppressLint({"StaticFieldLeak"})
    public static TextView backLabel;

    @SuppressLint({"StaticFieldLeak"})
    public static TextView saveLabel;

    @SuppressLint({"StaticFieldLeak"})
    public static HorizontalScrollView bgListScroll;

    @SuppressLint({"StaticFieldLeak"})
    public static FrameLayout canvasLayout2;

    public static StickerView2 activeSticker2;
    // These static references outlive any single ColorsView instance and stay set until something
    // reassigns them.
    public static ArrayList<View> stickerViews;

    public LinearLayout canvasLayout;

    public float currentScale;
    public float focusX = 0.0F;
    public float focusY = 0.0F;

    public LinearLayout bgColorLayout;
    public LinearLayout cutLayout;
    public HorizontalScrollView effectListScroll;

    public Dialog exitDialog;

    @SuppressLint({"StaticFieldLeak"})
    public static ImageView cutIcon, backgroundIcon, bgColorIcon, eraseIcon, effectIcon, stickersIcon, textIcon, duplicateIcon, adjustIcon, setWallIcon, backgroundView;

    @SuppressLint({"StaticFieldLeak"})
    public static TextView cutLabel, backgroundLabel, bgColorLabel, eraseLabel, effectsLabel, flipLabel, stickersLabel, textLabel, duplicateLabel, adjustLabel, setWallLabel;

    @SuppressLint({"StaticFieldLeak"})
    public static RelativeLayout bottomBarLayout, seekBarLayout;

    @SuppressLint({"StaticFieldLeak"})
    public static SeekBar opacitySeekBar, imageOpacitySeekBar, blurSeekBar;

    public static int screenHeight;

    // super is never called, so back never closes the screen by itself. It resets every toolbar
    // icon and label to its default look, then the dialog decides whether to save, discard or
    // stay.
    @Override
    public void onBackPressed() {
        ViewHelper.applyColorsViewDrawable(this, R.drawable.adjust, adjustIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.back, backIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.background, backgroundIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.color, bgColorIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.cut_white, cutIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.duplicate, duplicateIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.earse, eraseIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.effect_white, effectIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.flip, flipIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.smile, stickersIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.save, saveIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.text, textIcon);
        ViewHelper.applyColorsViewDrawable(this, R.drawable.setwall, setWallIcon);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, adjustLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, backLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, backgroundLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, bgColorLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, cutLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, duplicateLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, eraseLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, effectsLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, flipLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, stickersLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, saveLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, textLabel);
        ViewHelper.applyColorsViewTextColor(this, R.color.white, setWallLabel);
        // overlayBitmap is reset to resultBitmap before the dialog opens. Choosing the third
        // button keeps this reset, since that button only restores the toolbar.
        AppState.overlayBitmap = AppState.resultBitmap;
        bottomBarLayout.setVisibility(View.GONE);
        seekBarLayout.setVisibility(View.GONE);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        TextView exitText = exitDialog.findViewById(R.id.textView);
        exitText.setText("Do you want to save this file?");
        exitText.setGravity(Gravity.CENTER);
        ViewHelper.setWindowColor(0, exitDialog.getWindow());
        exitDialog.findViewById(R.id.button).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                saveImage();
                AppState.tempBitmap = null;
                // The drawing cache has to be enabled and built before getDrawingCache, so that
                // the copy holds the canvas as it is rendered now, stickers included.
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache();
                Bitmap screenShot = canvasLayout.getDrawingCache();
                // The cache is copied here because destroyDrawingCache just below releases the
                // bitmap that getDrawingCache returned.
                AppState.overlayBitmap = Bitmap.createBitmap(screenShot, 0, 0, screenShot.getWidth(), screenShot.getHeight());
                canvasLayout.destroyDrawingCache();
                // The dialog is cancelled before finish so that it is not left attached to a
                // closing window. The main screen gets the new overlay before this activity ends.
                exitDialog.cancel();
                MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                finish();
                exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            }
        });
        exitDialog.findViewById(R.id.button1).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                // Discarding clears mainBitmap and cropY but leaves cropX as it is.
                AppState.mainBitmap = null;
                AppState.cropY = 0;
                int previousCropX = AppState.cropX;
                AppState.tempBitmap = null;
                AppState.overlayBitmap = AppState.resultBitmap;
                Objects.requireNonNull(ColorsView.this).exitDialog.cancel();
                exitDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                ColorsView.this.finish();
            }
        });
        exitDialog.findViewById(R.id.button2).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                // Staying repeats the toolbar reset from onBackPressed and closes only the dialog,
                // leaving the activity open.
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.adjust, adjustIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.back, backIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.background, backgroundIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.color, bgColorIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.cut_white, cutIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.duplicate, duplicateIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.earse, eraseIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.effect_white, effectIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.flip, flipIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.smile, stickersIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.save, saveIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.text, textIcon);
                ViewHelper.applyColorsViewDrawable(ColorsView.this, R.drawable.setwall, setWallIcon);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, adjustLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, backLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, backgroundLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, bgColorLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, cutLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, duplicateLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, eraseLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, effectsLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, flipLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, stickersLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, saveLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, textLabel);
                ViewHelper.applyColorsViewTextColor(ColorsView.this, R.color.white, setWallLabel);
                exitDialog.cancel();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int currentOrientation = configuration.orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = getWindowManager().getDefaultDisplay();
            // This runs only for landscape; a change to portrait leaves the last focus values. For
            // a display 1920 wide and 1080 high, focusX is 540 and focusY is 800.
            focusX = display.getHeight() / 2f;
            focusY = display.getWidth() / 2.4f;
            Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This only asks for a collection after the activity's views are torn down. It does not
        // force one.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is cleared after super has written to it, so a recreated activity gets no
        // saved state. Only the static fields carry anything across.
        outState.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so it passes on to the view's own
        // handling.
        return false;
    }

    @Override
    public void onClick(View view) {
    }


    // The private constructors mean these listeners can only be created inside ColorsView. Apart
    // from ScaleListener, they add nothing to the behaviour they inherit.
    public class LayerChangeHandler extends BitmapLayerManager.FlingGestureListener {
        private LayerChangeHandler() {
        }
    }

    public class AnimationListener extends LayerManager.RotateGestureListener {
        private AnimationListener() {
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            currentScale *= scaleGestureDetector.getScaleFactor();
            // The scale stays within 0.1 to 10. For example, 8.0 times a factor of 1.5 gives 12.0,
            // which is clamped to 10.0. Because currentScale starts at 0.0 and only ever
            // multiplies, a first scale event with no earlier value always yields 0.1.
            currentScale = Math.max(0.1f, Math.min(currentScale, 10.0f));
            return true;
        }
    }

    public class MoveListener extends TouchGestureView.NoOpGestureListener {
        private MoveListener() {
        }
    }
}
