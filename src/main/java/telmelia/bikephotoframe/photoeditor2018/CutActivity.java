/*
 * Lets the user trace an outline over the shared overlay bitmap, then replaces
 * AppState.overlayBitmap with only the pixels inside that outline and returns to ColorsView.
 * onCreate scales the overlay down, puts a PathDrawView of that size inside cropLayout, and wires
 * the bottom-bar buttons. Each button first resets every button's background, icon and label, then
 * does its own work. The traced points live in the static PathDrawView.points list: done and save
 * check that it is not empty before saveCrop turns it into a mask. onActivityResult separately
 * forwards a picked or captured image Uri to Crop through AppState.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import app.ads.AppState;
import app.ads.ScaleTouchListener;
import app.ads.PathDrawView;

import app.helpers.ViewHelper;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Screen where the user traces an outline over AppState.overlayBitmap; saving keeps the pixels
 * inside the outline as the new AppState.overlayBitmap. cropLayout, cropView, imageview and rootLayout
 * are assigned only when an overlay exists at creation, which is why the button handlers check
 * AppState.overlayBitmap before touching them.
 */
public class CutActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Static, so one reference is shared by every instance of this screen; it is reassigned each
     * time onCreate runs with an overlay present.
     */
    public static RelativeLayout cropLayout;

    /**
     * Set to cropView by each handler just before use, so after attachCropView swaps in a new view
     * it can point at the old one until the next click.
     */
    public PathDrawView activeCropView;

    /**
     * Panel that hides itself when tapped, through onClick.
     */
    public RelativeLayout closeLayout;
    public LinearLayout cutlayout;
    /**
     * Result of the last saveCrop call; both save paths copy it into AppState.overlayBitmap.
     */
    public Bitmap croppedBitmap;
    /**
     * Holds the overlay after scaleBitmap, not the original. saveCrop draws it and attachCropView
     * sizes cropLayout to it.
     */
    public Bitmap sourceBitmap;
    /**
     * Set to true before every saveCrop call in this class, so the SRC_IN branch there is the one
     * taken.
     */
    public boolean cropInside;
    public ImageView crossimg_view;
    /**
     * outlayout and donelayout are looked up from the same view id, so highlighting outlayout
     * highlights the done button.
     */
    public LinearLayout zoomlayout, backlayout, resetlayout, outlayout, donelayout;
    public ImageView cutimg_view, done_view, reset_view, zoom_view;
    public TextView cancel_view, cut_view, done_text, reset_text, zoom_text;
    /**
     * Replaced by a new PathDrawView on every attachCropView call.
     */
    public PathDrawView cropView;
    public RelativeLayout rootLayout;
    /**
     * Shown only when an overlay existed at creation; otherwise the editing buttons are hidden.
     */
    public RelativeLayout bottomBar;


    /**
     * Size of the overlay before scaling; onCreate uses the larger of the two as the target passed
     * to scaleBitmap.
     */
    public int width, heigh;
    /**
     * Cleared by the cut handler before it rebuilds the drawing view.
     */
    public ImageView imageview;

    /**
     * Runs only on RESULT_OK and hands the image to Crop. The Intent carries no extras, so the
     * chosen Uri travels only through AppState.imageUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            boolean capture;
            // A result with data counts as a capture only when its action is IMAGE_CAPTURE; a
            // result with no data or no Uri is treated as a capture written to the cache file.
            if (intent != null && intent.getData() != null) {
                String str = intent.getAction();
                capture = str != null && str.equals("android.media.action.IMAGE_CAPTURE");
            } else {
                capture = true;
            }
            Uri pendingUri;
            if (capture) {
                // getExternalCacheDir returns null when shared storage is unavailable, and then
                // AppState.imageUri is set to null.
                File cachedFile = getExternalCacheDir();
                pendingUri = cachedFile != null ? Uri.fromFile(new File(cachedFile.getPath(), " img.jpg")) : null;
            } else {
                pendingUri = intent.getData();
            }
            AppState.eraseBitmapHeight = 3;
            AppState.imageUri = pendingUri;

            Intent mIntent = new Intent(this, Crop.class);
            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            startActivity(mIntent);
        }
    }

    /**
     * super is not called, so the default back handling is skipped and whether the screen closes
     * depends on AdHelper.showAd.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showAd();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Captures AppState.overlayBitmap once at start. Button handlers later re-read
     * AppState.overlayBitmap itself, which the save paths overwrite.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Bitmap bitmap3;
        super.onCreate(bundle);
        setContentView(R.layout.activity_cut2);
        new Admob_Native(this).loadAdaptiveBanner((ViewGroup) findViewById(R.id.adaptive_banner));

        // Null means nothing to cut: the fields named in the class comment stay unset and the
        // bottom bar is hidden.
        Bitmap actualImage = AppState.overlayBitmap;
        donelayout = (LinearLayout) findViewById(R.id.done);
        outlayout = (LinearLayout) findViewById(R.id.done);
        zoomlayout = (LinearLayout) findViewById(R.id.zoom);
        cutlayout = (LinearLayout) findViewById(R.id.cut);
        backlayout = (LinearLayout) findViewById(R.id.imgBack);
        resetlayout = (LinearLayout) findViewById(R.id.reset);

        crossimg_view = (ImageView) findViewById(R.id.cancelIV);
        cutimg_view = (ImageView) findViewById(R.id.cutIV);
        done_view = (ImageView) findViewById(R.id.doneIV);
        reset_view = (ImageView) findViewById(R.id.resetIV);
        zoom_view = (ImageView) findViewById(R.id.zoomIV);
        cancel_view = (TextView) findViewById(R.id.cancelTV);
        cut_view = (TextView) findViewById(R.id.cutTV);
        done_text = (TextView) findViewById(R.id.doneTV);
        done_text = (TextView) findViewById(R.id.doneTV);
        reset_text = (TextView) findViewById(R.id.resetTV);
        zoom_text = (TextView) findViewById(R.id.zoomTV);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.bottomBar = (RelativeLayout) this.findViewById(R.id.rl1);
        new ProgressDialog(this);
        this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // ColorsView.cutIcon and ColorsView.cutLabel are static views of ColorsView that are
        // restyled directly from here.
        ViewHelper.applyCutActivityDrawable(this, R.drawable.cut_white, ColorsView.cutIcon);
        ColorsView.cutLabel.setTextColor(getResources().getColor(R.color.white));
        // Looks up the same view as before, so the field value does not change.
        this.zoomlayout = (LinearLayout) this.findViewById(R.id.zoom);
        // Zoom: stops drawing and lets cropLayout be moved and scaled instead.
        this.zoomlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activeCropView = cropView;
                zoomlayout.setBackgroundResource(R.drawable.bgstickers);
                resetlayout.setBackgroundResource(0);
                cutlayout.setBackgroundResource(0);
                backlayout.setBackgroundResource(0);
                outlayout.setBackgroundResource(0);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                // Skipped without an overlay, because cropLayout and cropView were never assigned.
                if (AppState.overlayBitmap != null) {
                    // Clears any listener that reset installed on the drawing view. Touches are
                    // then handled by the ScaleTouchListener set on cropLayout.
                    activeCropView.setOnTouchListener(null);
                    cropLayout.setOnTouchListener(new ScaleTouchListener());
                    cropView.clearPath();
                }

            }
        });
        this.resetlayout = (LinearLayout) this.findViewById(R.id.reset);
        // Reset: clears the outline and then puts a listener on the drawing view that consumes
        // every touch.
        this.resetlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeCropView = cropView;
                zoomlayout.setBackgroundResource(0);
                cutlayout.setBackgroundResource(0);
                backlayout.setBackgroundResource(0);
                outlayout.setBackgroundResource(0);
                resetlayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                if (AppState.overlayBitmap != null) {
                    // The listener goes on cropView, which is the same view that activeCropView
                    // was just set to.
                    activeCropView.clearPath();
                    cropView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // When no point has been traced, a press only shows the hint.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (PathDrawView.points.size() == 0) {
                                    Snackbar mySnackbar = Snackbar.make(rootLayout, "Please Cut it", Snackbar.LENGTH_SHORT);
                                    View viewSnackBar = mySnackbar.getView();
                                    TextView snackTextView = (TextView) viewSnackBar.findViewById(R.id.snackbar_text);
                                    snackTextView.setTextColor(Color.WHITE);
                                    mySnackbar.show();
                                    return true;
                                }
                            }
                            // Every event returns true, so the view never receives it in
                            // onTouchEvent. Drawing stays off until cut attaches a fresh view.
                            return true;
                        }
                    });
                }
            }
        });
        this.cutlayout = (LinearLayout) this.findViewById(R.id.cut);
        // Cut is the mode highlighted when the screen opens.
        this.cutlayout.setBackgroundResource(R.drawable.bgstickers);
        // Cut: throws away the current drawing view and outline and starts over on a new
        // PathDrawView.
        this.cutlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activeCropView = cropView;
                zoomlayout.setBackgroundResource(0);
                resetlayout.setBackgroundResource(0);
                backlayout.setBackgroundResource(0);
                outlayout.setBackgroundResource(0);
                cutlayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                if (AppState.overlayBitmap != null) {
                    // Removing all children before attachCropView keeps exactly one drawing view
                    // in cropLayout. Otherwise a second view would be stacked over the first.
                    cropLayout.removeAllViews();
                    imageview.setImageBitmap(null);
                    activeCropView.clearPath();
                    attachCropView();
                }
            }
        });
        this.backlayout = (LinearLayout) this.findViewById(R.id.imgBack);
        // Back: leaves at once when there is no overlay. Otherwise it asks whether to save the cut
        // before leaving.
        this.backlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CutActivity.this.zoomlayout.setBackgroundResource(0);
                CutActivity.this.resetlayout.setBackgroundResource(0);
                CutActivity.this.cutlayout.setBackgroundResource(0);
                CutActivity.this.outlayout.setBackgroundResource(0);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, ColorsView.cutIcon);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, ColorsView.cutLabel);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                CutActivity.this.backlayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                if (AppState.overlayBitmap == null) {
                    // Runs only when the overlay is null, so ColorsView's image is cleared.
                    ColorsView.backImageView.setImageBitmap(AppState.overlayBitmap);
                    CutActivity.this.finish();
                    CutActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                } else {
                    final Dialog d = new Dialog(CutActivity.this);
                    // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView,
                    // which is why it comes first.
                    d.requestWindowFeature(1);
                    d.setContentView(R.layout.exit);
                    TextView tv = (TextView) d.findViewById(R.id.textView);
                    tv.setText("Do you want to save this image ?");
                    // 17 is Gravity.CENTER. Colour 0 in the next step is fully transparent, so
                    // only the exit layout's own background shows.
                    tv.setGravity(17);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    d.setCancelable(true);
                    ((Button) d.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Save: with no traced points it shows the hint and stays on this
                            // screen; otherwise it stores the cut and opens ColorsView.
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, ColorsView.cutIcon);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, ColorsView.cutLabel);
                            // The dialog is closed first, so an empty outline returns the user to
                            // editing with the hint visible.
                            d.cancel();
                            rootLayout.setVisibility(View.VISIBLE);
                            activeCropView = cropView;
                            if (PathDrawView.points.size() == 0) {
                                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                                Snackbar mySnackbar = Snackbar.make(rootLayout, "Please Cut it", Snackbar.LENGTH_SHORT);
                                View viewSnackBar = mySnackbar.getView();
                                TextView snackTextView = (TextView) viewSnackBar.findViewById(R.id.snackbar_text);
                                snackTextView.setTextColor(Color.WHITE);
                                mySnackbar.show();
                                return;
                            }
                            // Same sequence as the done handler. cropInside is true, so saveCrop
                            // keeps the inside of the outline, and its output becomes the shared
                            // overlay.
                            activeCropView = cropView;
                            cropInside = true;
                            System.out.println(new StringBuilder("boolean_value").append(cropInside).toString());
                            saveCrop(cropInside);
                            AppState.overlayBitmap = croppedBitmap;
                            d.cancel();
                            ColorsView.backImageView.setImageBitmap(AppState.overlayBitmap);
                            // ColorsView finished itself when it opened this screen.
                            CutActivity.this.startActivity(new Intent(CutActivity.this, ColorsView.class));
                            CutActivity.this.finish();
                            CutActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        }
                    });
                    ((Button) d.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Discard: leaves without touching AppState.overlayBitmap but clears
                            // AppState.imageUri.
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, ColorsView.cutIcon);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, ColorsView.cutLabel);
                            d.cancel();
                            AppState.imageUri = null;
                            CutActivity.this.finish();
                            CutActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        }
                    });
                    ((Button) d.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Keep editing: only restores the button styles and closes the dialog.
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                            ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                            ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                            d.cancel();
                        }
                    });
                    // setCancelable(true) lets a back press or outside tap close the dialog with
                    // none of the three buttons run.
                    d.show();
                }
            }
        });

        // Scales against the larger side. Example 1200x800: 1200 is passed, and scaleBitmap
        // returns 923x615.
        if (actualImage != null) {
            sourceBitmap = actualImage;
            width = sourceBitmap.getWidth();
            heigh = sourceBitmap.getHeight();
            System.out.println("width.height" + width + "ff" + heigh);

            cropLayout = (RelativeLayout) this.findViewById(R.id.crop_it2);

            closeLayout = (RelativeLayout) this.findViewById(R.id.closeView);
            closeLayout.setOnClickListener(CutActivity.this);
            imageview = (ImageView) this.findViewById(R.id.our_image);

            rootLayout = (RelativeLayout) this.findViewById(R.id.rootRelative);
            // Kept invisible until done or save makes it visible.
            rootLayout.setVisibility(View.INVISIBLE);
            // scale against the larger side of the image
            if (width > heigh) {
                bitmap3 = sourceBitmap;
                bitmap3 = scaleBitmap(bitmap3, width);

            } else {
                bitmap3 = sourceBitmap;
                bitmap3 = scaleBitmap(bitmap3, heigh);

            }
            // cropView built on the next line is replaced inside attachCropView by another
            // PathDrawView for the same bitmap.
            sourceBitmap = bitmap3;
            cropView = new PathDrawView(this, sourceBitmap);
            attachCropView();
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            // Without an overlay only the back button path remains useful, and it finishes at
            // once.
            bottomBar.setVisibility(View.GONE);
        }
        // Done: the same save as the dialog's save button, but the return to ColorsView goes
        // through the interstitial helper.
        this.donelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CutActivity.this.zoomlayout.setBackgroundResource(0);
                CutActivity.this.resetlayout.setBackgroundResource(0);
                CutActivity.this.cutlayout.setBackgroundResource(0);
                CutActivity.this.backlayout.setBackgroundResource(0);
                CutActivity.this.outlayout.setBackgroundResource(R.drawable.bgstickers);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                if (AppState.overlayBitmap != null) {
                    rootLayout.setVisibility(View.VISIBLE);
                    // An empty outline gives nothing to mask, and saveCrop would fail reading
                    // point 0, so only the hint is shown.
                    if (PathDrawView.points.size() == 0) {
                        Snackbar mySnackbar = Snackbar.make(rootLayout, "Please Cut it", Snackbar.LENGTH_SHORT);
                        View viewSnackBar = mySnackbar.getView();
                        TextView snackTextView = (TextView) viewSnackBar.findViewById(R.id.snackbar_text);
                        snackTextView.setTextColor(Color.WHITE);
                        mySnackbar.show();
                    } else {
                        zoomlayout.setBackgroundResource(0);
                        resetlayout.setBackgroundResource(0);
                        cutlayout.setBackgroundResource(0);
                        backlayout.setBackgroundResource(0);
                        outlayout.setBackgroundResource(R.drawable.bgstickers);
                        ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.ok, done_view);
                        ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.close, crossimg_view);
                        ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.cut_white, cutimg_view);
                        ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.zoom, zoom_view);
                        ViewHelper.applyCutActivityDrawable(CutActivity.this, R.drawable.reset, reset_view);
                        ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, done_text);
                        ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cancel_view);
                        ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, cut_view);
                        ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, zoom_text);
                        ViewHelper.applyCutActivityTextColor(CutActivity.this, R.color.white, reset_text);
                        // The styling above repeats the styles set at the top of this handler.
                        activeCropView = cropView;
                        cropInside = true;
                        System.out.println(new StringBuilder("boolean_value").append(cropInside).toString());
                        saveCrop(cropInside);
                        AppState.overlayBitmap = croppedBitmap;
                        // The interstitial is requested before finish. ColorsView.backImageView is
                        // static, so it is updated directly from here.
                        new Admob_Interstitial(CutActivity.this).showInterstitial(new Intent(CutActivity.this, ColorsView.class), false);
                        ColorsView.backImageView.setImageBitmap(AppState.overlayBitmap);
                        CutActivity.this.finish();
                        CutActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    }
                }
            }
        });
    }

    /**
     * Builds croppedBitmap at cropLayout's laid-out size by first painting the traced outline as
     * an opaque mask, then drawing sourceBitmap through it. cropLayout must already be laid out,
     * since a zero width or height makes createBitmap throw. At least one point must be traced.
     */
    public void saveCrop(boolean keep) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // A new bitmap starts fully transparent, so every pixel that neither the mask nor the
        // source covers stays see-through.
        Bitmap output = Bitmap.createBitmap(cropLayout.getWidth(), cropLayout.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Path mPath = new Path();
        // The path starts at the first traced point, and the default fill style closes it back
        // there when drawn. Both callers return before this when no point was traced.
        mPath.moveTo(PathDrawView.points.get(0).x, PathDrawView.points.get(0).y);
        // Starting at index 0 repeats the moveTo point as a zero-length segment, which leaves the
        // shape unchanged.
        for (int i = 0; i < PathDrawView.points.size(); i++) {
            mPath.lineTo(PathDrawView.points.get(i).x, PathDrawView.points.get(i).y);
        }
        System.out.println(new StringBuilder("points").append(PathDrawView.points.size()).toString());
        // The default Paint is opaque black with the fill style, so the enclosed area gets alpha
        // 255 and the rest keeps alpha 0.
        canvas.drawPath(mPath, paint);
        // SRC_IN keeps source pixels only where the mask has alpha; SRC_OUT keeps them only where
        // it does not. The Xfermode applies only to the next draw, not the mask already drawn.
        if (keep) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        // The source is drawn at the origin without scaling, so point coordinates map one to one
        // onto sourceBitmap pixels within cropLayout's bounds.
        canvas.drawBitmap(sourceBitmap, (float) 0, (float) 0, paint);
        croppedBitmap = output;
    }

    /**
     * Shrinks bm so that its longer side becomes the given size divided by 1.3 for landscape, or
     * by 1.5 otherwise, keeping the aspect ratio apart from truncation to whole pixels.
     */
    public final Bitmap scaleBitmap(Bitmap bm, int width) {
        float sWidth = bm.getWidth();
        int sHeight = bm.getHeight();
        // sWidth is a float, so this is float division. Example: 800/1200 gives 0.667, not 0.
        float aspectRatio = sWidth / sHeight;
        float afScale = 1.3f;
        float mWidth;
        float mHeight;
        // Landscape example, 1200x800 with width 1200: aspect 1.5, mWidth 923.08, mHeight
        // (int)(615.4) = 615, scaled to 923x615.
        if (aspectRatio > 1) {
            mWidth = width / afScale;
            mHeight = (int) (mWidth / aspectRatio);
        } else {
            // Portrait or square takes this branch. Example 800x1200 with width 1200: mHeight 800,
            // mWidth (int)(0.667*800) = 533. A 1000x1000 square gives 666x666.
            afScale = 1.5f;
            mHeight = width / afScale;
            mWidth = (int) (aspectRatio * mHeight);
        }
        // The float width is truncated here, so 923.08 becomes 923. The true flag asks for
        // filtered scaling.
        Bitmap mBitmap = Bitmap.createScaledBitmap(bm, (int) mWidth, (int) mHeight, true);
        return mBitmap;
    }

    /**
     * Sizes cropLayout to the scaled bitmap and adds a new PathDrawView to it. Callers with an
     * existing view must remove it first, as cut does, or views pile up.
     */
    public final void attachCropView() {
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)
                cropLayout.getLayoutParams();
        // Matching cropLayout to sourceBitmap makes saveCrop's output bitmap, once laid out, the
        // same size as the image it masks.
        mLayoutParams.height = sourceBitmap.getHeight();
        mLayoutParams.width = sourceBitmap.getWidth();
        cropLayout.setLayoutParams(mLayoutParams);
        // Each call creates a new view and overwrites cropView. activeCropView and older
        // references still hold the previous view.
        cropView = new PathDrawView(this, sourceBitmap);
        cropLayout.addView(cropView);
    }

    /**
     * The activity is the click listener only for closeLayout; other buttons use their own
     * anonymous listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeView) {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called only for configuration changes this activity declares it handles itself. recreate()
     * then discards that handling and rebuilds the screen.
     */
    @Override
    public void onConfigurationChanged(Configuration c) {
        super.onConfigurationChanged(c);
        int newOrientation = c.orientation;
        // The rebuilt screen runs onCreate again from AppState.overlayBitmap, so the view
        // hierarchy is recreated. PathDrawView.points is static and is not reset here.
        recreate();
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE)
            Log.e("On Config Change", "LANDSCAPE");
        else
            Log.e("On Config Change", "PORTRAIT");
    }

    /**
     * Adds nothing to the base teardown. The static cropLayout, PathDrawView.points and AppState
     * values keep their contents after the screen closes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
