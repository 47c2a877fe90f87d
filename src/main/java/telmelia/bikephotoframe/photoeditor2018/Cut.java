/*
 * Lets the user trace a freehand outline on the shared overlay picture and cuts the picture down
 * to that outline. onCreate scales AppState.overlayBitmap, puts a PathDrawView for it in
 * cropContainer and wires the bottom bar. Cut rebuilds the drawing view, Zoom hands touches to a
 * ScaleTouchListener on the container, and Reset clears the path and blocks drawing. Back and Done
 * turn the static PathDrawView.points list into a masked bitmap through buildCutBitmap, write it
 * to AppState.overlayBitmap, show it in MainActivity.mainImage and finish. A picked or captured
 * image that arrives in onActivityResult is passed on to Crop through AppState instead.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;

import app.ads.AppState;
import app.ads.PathDrawView;
import app.ads.ScaleTouchListener;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Keeps the bar views, the bitmaps and the screen size as fields so the anonymous click handlers
 * created in onCreate can reach them after onCreate returns.
 */
public class Cut extends AppCompatActivity implements OnClickListener {
    /**
     * Size of the overlay as it was when the activity started, before scaleBitmap shrank it; it is
     * used only to pick the larger side as the scaling target.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    public ImageView cancelIcon, cutIcon, zoomIcon, doneIcon, resetIcon;
    public TextView cancelText, zoomText, resetText, doneText, cutText;
    public LinearLayout backLayout, cutLayout, resetLayout, zoomLayout, doneLayout;
    public LinearLayout doneOptionLayout;
    /**
     * Passed to buildCutBitmap as its mode; each handler sets it to true just before the call,
     * which keeps the inside of the traced outline.
     */
    public boolean cutApplied;
    /**
     * The PathDrawView currently placed in cropContainer; setupCutView replaces it each time it
     * runs.
     */
    public PathDrawView cutView;

    public RelativeLayout closeLayout;
    public Bitmap cutBitmap;

    public RelativeLayout cropContainer;
    /**
     * Static, so the reference outlives this instance; it is assigned only when an overlay exists
     * at creation, and the Cut button clears its bitmap.
     */
    public static ImageView ourImage;

    public RelativeLayout bottomBar;

    /**
     * Display size in pixels; buildCutBitmap makes its output exactly this size, and Done scales
     * that output to 80% of it.
     */
    public int screenHeight;

    public int screenWidth;

    /**
     * Starts as AppState.overlayBitmap and is then replaced by its scaled copy, which is the
     * bitmap PathDrawView receives and buildCutBitmap masks.
     */
    public Bitmap sourceBitmap;
    public PathDrawView activeCutView;
    public RelativeLayout rootLayout;

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        Uri uri;
        super.onActivityResult( requestCode , resultCode , data );
        if (resultCode == RESULT_OK) {
            boolean isCamera;
            // No data URI, or an IMAGE_CAPTURE action, is treated as a camera shot whose file sits
            // in the external cache directory; any other result uses data.getData() as the picked
            // image.
            if (data == null || data.getData() == null) {
                isCamera = true;
            } else {
                String action = data.getAction();
                if (action == null || !action.equals( "android.media.action.IMAGE_CAPTURE" )) {
                    isCamera = false;
                } else {
                    isCamera = true;
                }
            }
            if (isCamera) {
                File cacheDir = getExternalCacheDir();
                if (cacheDir != null) {
                    uri = Uri.fromFile( new File( cacheDir.getPath() , " img.jpg" ) );
                } else {
                    // Without an external cache directory the URI stays null and is still stored
                    // in AppState.imageUri.
                    uri = null;
                }
            } else {
                uri = data.getData();
            }
            // This screen always writes 3 to cropCaller, alongside the URI, before starting Crop.
            AppState.cropCaller = 3;
            AppState.imageUri = uri;
            Intent cropIntent = new Intent( this , Crop.class );
            overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
            startActivity( cropIntent );
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_cut );
        new Admob_Native( this )
                .loadAdaptiveBanner( (ViewGroup) findViewById( R.id.adaptive_banner ) );
        ProgressDialog progressDialog = new ProgressDialog( this );
        getSharedPreferences( "MyPrefs" , MODE_PRIVATE );

        // Both fields hold the same view, so giving doneOptionLayout the bgstickers background
        // highlights the Done button itself.
        doneLayout = (LinearLayout) findViewById( R.id.done );
        doneOptionLayout = (LinearLayout) findViewById( R.id.done );
        zoomLayout = (LinearLayout) findViewById( R.id.zoom );
        cutLayout = (LinearLayout) findViewById( R.id.cut );
        backLayout = (LinearLayout) findViewById( R.id.imgBack );
        resetLayout = (LinearLayout) findViewById( R.id.reset );

        cancelIcon = (ImageView) findViewById( R.id.cancelIV );
        doneIcon = (ImageView) findViewById( R.id.doneIV );
        cutIcon = (ImageView) findViewById( R.id.cutIV );
        zoomIcon = (ImageView) findViewById( R.id.zoomIV );
        resetIcon = (ImageView) findViewById( R.id.resetIV );

        cancelIcon = (ImageView) findViewById( R.id.cancelIV );
        doneIcon = (ImageView) findViewById( R.id.doneIV );
        cutIcon = (ImageView) findViewById( R.id.cutIV );
        zoomIcon = (ImageView) findViewById( R.id.zoomIV );
        resetIcon = (ImageView) findViewById( R.id.resetIV );

        cancelText = (TextView) findViewById( R.id.cancelTV );
        doneText = (TextView) findViewById( R.id.doneTV );
        cutText = (TextView) findViewById( R.id.cutTV );
        zoomText = (TextView) findViewById( R.id.zoomTV );
        resetText = (TextView) findViewById( R.id.resetTV );

        overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
        bottomBar = (RelativeLayout) findViewById( R.id.rl1 );
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy( builder.build() );
        builder.detectFileUriExposure();

        zoomLayout = (LinearLayout) findViewById( R.id.zoom );
        // Each bar handler resets all five icons and labels to the same drawables and white text;
        // they differ in which button gets the bgstickers background and in what they do next.
        zoomLayout.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomLayout.setBackgroundResource( R.drawable.bgstickers );
                resetLayout.setBackgroundResource( 0 );
                cutLayout.setBackgroundResource( 0 );
                backLayout.setBackgroundResource( 0 );
                doneOptionLayout.setBackgroundResource( 0 );
                activeCutView = cutView;
                cancelIcon.setImageDrawable( getResources().getDrawable( R.drawable.close ) );
                cutIcon.setImageDrawable( getResources().getDrawable( R.drawable.cut_white ) );
                zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                resetIcon.setImageDrawable( getResources().getDrawable( R.drawable.reset ) );

                cancelText.setTextColor( getResources().getColor( R.color.white ) );
                cutText.setTextColor( getResources().getColor( R.color.white ) );
                doneText.setTextColor( getResources().getColor( R.color.white ) );
                zoomText.setTextColor( getResources().getColor( R.color.white ) );
                resetText.setTextColor( getResources().getColor( R.color.white ) );
                // Without an overlay cropContainer was never assigned, so the touch changes are
                // skipped. With one, the drawing view loses its listener and the container gets a
                // ScaleTouchListener, so gestures act on the container instead of adding points.
                if (AppState.overlayBitmap != null) {
                    activeCutView.setOnTouchListener( null );
                    cropContainer.setOnTouchListener( new ScaleTouchListener() );
                }
            }
        } );

        resetLayout = (LinearLayout) findViewById( R.id.reset );
        resetLayout.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                activeCutView = cutView;
                zoomLayout.setBackgroundResource( 0 );
                cutLayout.setBackgroundResource( 0 );
                backLayout.setBackgroundResource( 0 );
                doneOptionLayout.setBackgroundResource( 0 );
                resetLayout.setBackgroundResource( R.drawable.bgstickers );

                cancelIcon.setImageDrawable( getResources().getDrawable( R.drawable.close ) );
                cutIcon.setImageDrawable( getResources().getDrawable( R.drawable.cut_white ) );
                zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                resetIcon.setImageDrawable( getResources().getDrawable( R.drawable.reset ) );

                cancelText.setTextColor( getResources().getColor( R.color.white ) );
                cutText.setTextColor( getResources().getColor( R.color.white ) );
                doneText.setTextColor( getResources().getColor( R.color.white ) );
                zoomText.setTextColor( getResources().getColor( R.color.white ) );
                resetText.setTextColor( getResources().getColor( R.color.white ) );
                // The path is cleared first, then the drawing view's listener is swapped for one
                // that consumes every event, so no new points can be traced until Cut builds a
                // fresh PathDrawView.
                if (AppState.overlayBitmap != null) {
                    cutView.clearPath();
                    cutView.setOnTouchListener( new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view , MotionEvent motionEvent) {
                            // Action 0 is ACTION_DOWN, so the hint appears once per touch rather
                            // than on every move; Snackbar duration -1 is LENGTH_SHORT and text
                            // color -1 is opaque white.
                            if (motionEvent.getAction() == 0 && PathDrawView.points.size() == 0) {
                                Snackbar s = Snackbar.make( rootLayout , "Please Cut it" , -1 );
                                ((TextView) s.getView().findViewById( R.id.snackbar_text )).setTextColor(
                                        -1 );
                                s.show();
                            }
                            return true;
                        }
                    } );
                }
            }
        } );

        cutLayout = (LinearLayout) findViewById( R.id.cut );
        // Cut is the highlighted mode when the screen opens.
        cutLayout.setBackgroundResource( R.drawable.bgstickers );
        cutLayout.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                activeCutView = cutView;
                zoomLayout.setBackgroundResource( 0 );
                resetLayout.setBackgroundResource( 0 );
                backLayout.setBackgroundResource( 0 );
                doneOptionLayout.setBackgroundResource( 0 );
                cutLayout.setBackgroundResource( R.drawable.bgstickers );

                cancelIcon.setImageDrawable( getResources().getDrawable( R.drawable.close ) );
                cutIcon.setImageDrawable( getResources().getDrawable( R.drawable.cut_white ) );
                zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                resetIcon.setImageDrawable( getResources().getDrawable( R.drawable.reset ) );

                cancelText.setTextColor( getResources().getColor( R.color.white ) );
                cutText.setTextColor( getResources().getColor( R.color.white ) );
                doneText.setTextColor( getResources().getColor( R.color.white ) );
                zoomText.setTextColor( getResources().getColor( R.color.white ) );
                resetText.setTextColor( getResources().getColor( R.color.white ) );
                if (AppState.overlayBitmap != null) {
                    // activeCutView was set to the current view just before, so clearPath reaches
                    // the view being dropped; removeAllViews takes it out of the container and
                    // setupCutView adds a new one sized to sourceBitmap.
                    cropContainer.removeAllViews();
                    ourImage.setImageBitmap( null );
                    activeCutView.clearPath();
                    setupCutView();
                }
            }
        } );

        backLayout = (LinearLayout) findViewById( R.id.imgBack );
        backLayout.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomLayout.setBackgroundResource( 0 );
                resetLayout.setBackgroundResource( 0 );
                cutLayout.setBackgroundResource( 0 );
                doneOptionLayout.setBackgroundResource( 0 );
                backLayout.setBackgroundResource( R.drawable.bgstickers );

                cancelIcon.setImageDrawable( getResources().getDrawable( R.drawable.close ) );
                cutIcon.setImageDrawable( getResources().getDrawable( R.drawable.cut_white ) );
                zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                resetIcon.setImageDrawable( getResources().getDrawable( R.drawable.reset ) );

                cancelText.setTextColor( getResources().getColor( R.color.white ) );
                cutText.setTextColor( getResources().getColor( R.color.white ) );
                doneText.setTextColor( getResources().getColor( R.color.white ) );
                zoomText.setTextColor( getResources().getColor( R.color.white ) );
                resetText.setTextColor( getResources().getColor( R.color.white ) );
                // With no overlay there is nothing to save, so Back simply closes the screen.
                if (AppState.overlayBitmap == null) {
                    finish();
                    overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
                    return;
                }
                final Dialog dialog = new Dialog( Cut.this );
                // Feature 1 is Window.FEATURE_NO_TITLE, gravity 17 is Gravity.CENTER and
                // ColorDrawable(0) is fully transparent, so only the exit layout is visible.
                dialog.requestWindowFeature( 1 );
                dialog.setContentView( R.layout.exit );
                TextView tv = (TextView) dialog.findViewById( R.id.textView );
                tv.setText( "Do you want to save this image ?" );
                tv.setGravity( 17 );
                dialog.getWindow().setBackgroundDrawable( new ColorDrawable( 0 ) );
                dialog.setCancelable( true );
                ((Button) dialog.findViewById( R.id.button ))
                        .setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Save button: the dialog closes first, so with an empty path the
                                // user lands back on the editor with the hint; otherwise the cut
                                // result replaces the overlay and the main image before the screen
                                // closes.
                                dialog.cancel();
                                // 0 is View.VISIBLE; rootLayout starts INVISIBLE in onCreate.
                                rootLayout.setVisibility( 0 );
                                activeCutView = cutView;
                                if (PathDrawView.points.size() == 0) {
                                    cancelIcon.setImageDrawable(
                                            getResources().getDrawable( R.drawable.close ) );
                                    cutIcon.setImageDrawable(
                                            getResources().getDrawable( R.drawable.cut_white ) );
                                    zoomIcon.setImageDrawable(
                                            getResources().getDrawable( R.drawable.zoom ) );
                                    doneIcon.setImageDrawable(
                                            getResources().getDrawable( R.drawable.ok ) );
                                    resetIcon.setImageDrawable(
                                            getResources().getDrawable( R.drawable.reset ) );

                                    cancelText.setTextColor(
                                            getResources().getColor( R.color.white ) );
                                    cutText.setTextColor(
                                            getResources().getColor( R.color.white ) );
                                    doneText.setTextColor(
                                            getResources().getColor( R.color.white ) );
                                    zoomText.setTextColor(
                                            getResources().getColor( R.color.white ) );
                                    resetText.setTextColor(
                                            getResources().getColor( R.color.white ) );

                                    Snackbar s = Snackbar.make( rootLayout , "Please Cut it" , -1 );
                                    ((TextView) s.getView().findViewById( R.id.snackbar_text ))
                                            .setTextColor( -1 );
                                    s.show();
                                    return;
                                }
                                activeCutView = cutView;
                                cutApplied = true;
                                System.out.println( new StringBuilder( "boolean_value" )
                                                                  .append( cutApplied ).toString() );
                                // Unlike Done, this path stores the screen-sized cutBitmap as is,
                                // without the 80% rescale and without an interstitial.
                                buildCutBitmap( cutApplied );
                                AppState.overlayBitmap = cutBitmap;
                                dialog.cancel();
                                MainActivity.mainImage.setImageBitmap( AppState.overlayBitmap );
                                finish();
                                overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
                            }
                        } );

                ((Button) dialog.findViewById( R.id.button1 ))
                        .setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Discard button: closes without touching AppState.overlayBitmap,
                                // so the overlay keeps its uncut pixels.
                                finish();
                                overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
                            }
                        } );

                ((Button) dialog.findViewById( R.id.button2 ))
                        .setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Stay button: restores the default icons and colors and dismisses
                                // the dialog; the traced path and the Back highlight remain.
                                cancelIcon.setImageDrawable(
                                        getResources().getDrawable( R.drawable.close ) );
                                cutIcon.setImageDrawable(
                                        getResources().getDrawable( R.drawable.cut_white ) );
                                zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                                doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                                resetIcon.setImageDrawable(
                                        getResources().getDrawable( R.drawable.reset ) );

                                cancelText.setTextColor( getResources().getColor( R.color.white ) );
                                cutText.setTextColor( getResources().getColor( R.color.white ) );
                                doneText.setTextColor( getResources().getColor( R.color.white ) );
                                zoomText.setTextColor( getResources().getColor( R.color.white ) );
                                resetText.setTextColor( getResources().getColor( R.color.white ) );

                                dialog.cancel();
                            }
                        } );
                dialog.show();
            }
        } );

        // Setup runs only with an overlay; without one the bar is hidden and cropContainer,
        // rootLayout, closeLayout and ourImage stay unassigned, which is why each handler checks
        // overlayBitmap before using them.
        if (AppState.overlayBitmap != null) {
            this.sourceBitmap = AppState.overlayBitmap;
            this.bitmapWidth = this.sourceBitmap.getWidth();
            this.bitmapHeight = this.sourceBitmap.getHeight();
            System.out.println( new StringBuilder( "width.height" ).append( this.bitmapWidth )
                                          .append( "ff" ).append( this.bitmapHeight ).toString() );
            this.cropContainer = (RelativeLayout) findViewById( R.id.crop_it );
            this.closeLayout = (RelativeLayout) findViewById( R.id.closeView );
            this.closeLayout.setOnClickListener( this );
            ourImage = (ImageView) findViewById( R.id.our_image );
            this.rootLayout = (RelativeLayout) findViewById( R.id.rootRelative );
            // Stays hidden until Done or the save button sets it visible.
            this.rootLayout.setVisibility( View.INVISIBLE );
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            this.screenWidth = displaymetrics.widthPixels;
            this.screenHeight = displaymetrics.heightPixels;
            // scaleBitmap receives the larger side: a 1300x650 overlay passes 1300 and becomes
            // 1000x500, and a 600x900 one passes 900 and becomes 400x600.
            this.sourceBitmap = this.bitmapWidth > this.bitmapHeight ? scaleBitmap(
                    this.sourceBitmap , this.bitmapWidth ) : scaleBitmap( this.sourceBitmap , this.bitmapHeight );
            // setupCutView replaces this instance straight away with the one it adds to
            // cropContainer.
            this.cutView = new PathDrawView( this , this.sourceBitmap );
            setupCutView();
            this.bottomBar.setVisibility( View.VISIBLE );
        } else {
            this.bottomBar.setVisibility( View.GONE );
        }
        // PathDrawView.points is static. With an overlay, the cut view built above has just
        // emptied it; without one there is no picture to cut, and in a new process the list does
        // not exist yet.
        if (AppState.overlayBitmap != null && PathDrawView.points.size() != 0) {
            // On this path the method returns before the Done listener is attached, so Done does
            // nothing on this instance.
            this.cutApplied = true;
            System.out.println( new StringBuilder( "boolean_value" ).append( this.cutApplied )
                                          .toString() );
            buildCutBitmap( this.cutApplied );
            AppState.overlayBitmap = this.cutBitmap;
            return;
        }
        this.doneLayout.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomLayout.setBackgroundResource( 0 );
                resetLayout.setBackgroundResource( 0 );
                cutLayout.setBackgroundResource( 0 );
                backLayout.setBackgroundResource( 0 );
                doneOptionLayout.setBackgroundResource( R.drawable.bgstickers );
                doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                cancelIcon.setImageDrawable( getResources().getDrawable( R.drawable.close ) );
                cutIcon.setImageDrawable( getResources().getDrawable( R.drawable.cut_white ) );
                zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                resetIcon.setImageDrawable( getResources().getDrawable( R.drawable.reset ) );

                doneText.setTextColor( getResources().getColor( R.color.white ) );
                cancelText.setTextColor( getResources().getColor( R.color.white ) );
                cutText.setTextColor( getResources().getColor( R.color.white ) );
                zoomText.setTextColor( getResources().getColor( R.color.white ) );
                resetText.setTextColor( getResources().getColor( R.color.white ) );
                // With no overlay Done only changes the highlight. With one, an empty path shows
                // the hint and the screen stays open.
                if (AppState.overlayBitmap != null) {
                    rootLayout.setVisibility( 0 );
                    if (PathDrawView.points.size() == 0) {
                        Snackbar s = Snackbar.make( rootLayout , "Please Cut it" , -1 );
                        ((TextView) s.getView().findViewById( R.id.snackbar_text ))
                                .setTextColor( -1 );
                        s.show();
                        return;
                    }
                    zoomLayout.setBackgroundResource( 0 );
                    resetLayout.setBackgroundResource( 0 );
                    cutLayout.setBackgroundResource( 0 );
                    backLayout.setBackgroundResource( 0 );
                    doneOptionLayout.setBackgroundResource( R.drawable.bgstickers );
                    doneIcon.setImageDrawable( getResources().getDrawable( R.drawable.ok ) );
                    cancelIcon.setImageDrawable( getResources().getDrawable( R.drawable.close ) );
                    cutIcon.setImageDrawable( getResources().getDrawable( R.drawable.cut_white ) );
                    zoomIcon.setImageDrawable( getResources().getDrawable( R.drawable.zoom ) );
                    resetIcon.setImageDrawable( getResources().getDrawable( R.drawable.reset ) );

                    doneText.setTextColor( getResources().getColor( R.color.white ) );
                    cancelText.setTextColor( getResources().getColor( R.color.white ) );
                    cutText.setTextColor( getResources().getColor( R.color.white ) );
                    zoomText.setTextColor( getResources().getColor( R.color.white ) );
                    resetText.setTextColor( getResources().getColor( R.color.white ) );
                    cutApplied = true;
                    System.out.println( new StringBuilder( "boolean_value" )
                                                  .append( cutApplied ).toString() );
                    buildCutBitmap( cutApplied );
                    // cutBitmap is screen sized, so removing 20% from each side keeps its
                    // proportions: on a 1080x1920 screen, 1080*20/100 is 216 in integer maths,
                    // giving 864x1536.
                    AppState.overlayBitmap = Bitmap
                            .createScaledBitmap( cutBitmap , screenWidth - (screenWidth * 20) / 100 ,
                                                 screenHeight - (screenHeight * 20) / 100 , true );

                    // The interstitial receives an intent for MainActivity and false; this
                    // activity then finishes itself regardless.
                    Admob_Interstitial interstitial = new Admob_Interstitial( Cut.this );
                    interstitial.showInterstitial( new Intent( Cut.this , MainActivity.class) , false );

                    // The static main image view shows the new overlay before this screen closes.
                    MainActivity.mainImage.setImageBitmap( AppState.overlayBitmap );
                    finish();
                    overridePendingTransition( R.anim.zoom_in , R.anim.zoom_out );
                }
            }
        } );
    }

    // Masks the source bitmap with the traced cut path
    public void buildCutBitmap(boolean flag) {
        System.out.println( "ImageCrop=-=-=-=-=-" );
        // Output is a transparent bitmap of screen size in the source's pixel config. The traced
        // shape is drawn into it as a mask, then sourceBitmap is drawn unscaled at 0,0 through a
        // Porter-Duff mode, so the points are read as sourceBitmap pixel coordinates and any part
        // of the source beyond the screen size is lost.
        Bitmap tempBitmap = Bitmap
                .createBitmap( this.screenWidth , this.screenHeight , this.sourceBitmap.getConfig() );
        Canvas offCanvas = new Canvas( tempBitmap );
        Paint paint = new Paint();
        // A 60-pixel blur softens the mask's alpha around the outline, so the cut fades out over a
        // band instead of ending in a hard edge.
        paint.setMaskFilter( new BlurMaskFilter( 60.0f , BlurMaskFilter.Blur.NORMAL ) );
        paint.setAntiAlias( true );
        Path mPath = new Path();
        // The path starts at the first traced point, and filling it closes it back there. Callers
        // only get here with at least one point.
        mPath.moveTo( PathDrawView.points.get( 0 ).x , PathDrawView.points.get( 0 ).y );
        // k starts at 0, so the first lineTo repeats the starting point as a zero-length segment
        // before the rest of the outline.
        for (int k = 0; k < PathDrawView.points.size(); k++) {
            mPath.lineTo( PathDrawView.points.get( k ).x , PathDrawView.points.get( k ).y );
        }
        System.out.println( new StringBuilder( "points" )
                                      .append( PathDrawView.points.size() ).toString() );
        // A new Paint fills with opaque black by default, so the interior of the shape becomes the
        // alpha mask the next draw is combined with.
        offCanvas.drawPath( mPath , paint );
        // SRC_IN keeps source pixels only where the mask has alpha, the inside of the outline;
        // SRC_OUT keeps them only where it has none.
        if (flag) {
            paint.setXfermode( new PorterDuffXfermode( Mode.SRC_IN ) );
        } else {
            paint.setXfermode( new PorterDuffXfermode( Mode.SRC_OUT ) );
        }
        offCanvas.drawBitmap( this.sourceBitmap , 0.0f , 0.0f , paint );
        // Callers read cutBitmap right after this call, so the field carries the result instead of
        // a return value.
        this.cutBitmap = tempBitmap;
    }

    // Scales the bitmap down relative to its larger side, keeping the aspect ratio
    public final Bitmap scaleBitmap(Bitmap sourceBitmap , int targetSize) {
        // Landscape images get width targetSize/1.3 and portrait or square ones height
        // targetSize/1.5; the other side follows from the aspect ratio and is truncated to an int.
        // A 900x900 bitmap therefore becomes 600x600.
        float aspectRatio = ((float) sourceBitmap.getWidth()) / ((float) sourceBitmap.getHeight());
        float size = (float) targetSize;
        float width;
        float height;
        if (aspectRatio > 1.0f) {
            width = size / 1.3f;
            height = (int) (width / aspectRatio);
        } else {
            height = size / 1.5f;
            width = (int) (aspectRatio * height);
        }
        return Bitmap.createScaledBitmap( sourceBitmap , (int) width , (int) height , true );
    }

    /**
     * Sizes cropContainer to exactly sourceBitmap's pixels and adds a new PathDrawView for it,
     * which becomes cutView, so the drawing area matches the area buildCutBitmap draws at 0,0. It
     * needs cropContainer, which onCreate assigns only when an overlay exists.
     */
    public final void setupCutView() {
        LayoutParams existingParams = (LayoutParams) this.cropContainer.getLayoutParams();
        existingParams.height = this.sourceBitmap.getHeight();
        existingParams.width = this.sourceBitmap.getWidth();
        this.cropContainer.setLayoutParams( existingParams );
        this.cutView = new PathDrawView( this , this.sourceBitmap );
        this.cropContainer.addView( this.cutView );
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.closeView) {
            this.closeLayout.setVisibility( View.GONE );
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged( newConfiguration );
        int orientation = newConfiguration.orientation;
        this.recreate();
        if (orientation == 2) {
            Log.e( "On Config Change" , "LANDSCAPE" );
        } else {
            Log.e( "On Config Change" , "PORTRAIT" );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clearing after super drops everything super just saved, view hierarchy state included,
        // so a recreated instance starts from AppState alone.
        super.onSaveInstanceState( outState );
        outState.clear();
    }
}
