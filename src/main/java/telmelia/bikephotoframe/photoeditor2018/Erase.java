/*
 * Lets the user edit the shared AppState.overlayBitmap with erase, repair, magic and zoom tools,
 * then hands the result back to MainActivity.mainImage. onCreate binds the views and wires every
 * button. Each tool button restyles the toolbar, records the tool in AppState.eraseTool, and
 * switches the mode and panels of the static eraseView. The undo, redo and reset handlers move
 * eraseView.historyIndex through eraseView.history and copy the chosen snapshot into maskBitmap,
 * then refresh the undo and redo buttons. The seek bars push values into eraseView, and the
 * auto-erase bar reruns a per-pixel magic pass on every change. This class only reads eraseView
 * and never assigns it, so any handler that reaches it without first checking overlayBitmap needs
 * it to be set already.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppState;
import app.ads.EraseView;
import app.ads.EraseLayoutListener;
import app.ads.EraseSetupRunnable;
import app.ads.ScaleTouchListener;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;

import java.io.File;

/**
 * Editing screen for the image held in AppState.overlayBitmap. The active tool is kept in
 * AppState.eraseTool: 0 erase, 1 repair, 2 magic, 3 zoom. The undo and redo handlers use that value
 * to tint the matching tool label blue. Most actions do nothing while overlayBitmap is null.
 */
public class Erase extends AppCompatActivity {

    /**
     * Shown for the erase, repair and magic tools and hidden for zoom.
     */
    public LinearLayout arrowLayout;
    public Bitmap sourceBitmap;
    public SeekBar autoEraseSeekBar;
    public SeekBar eraseSizeSeekBar;
    public SeekBar offsetSeekBar;
    /**
     * Static, so every instance shares it and it keeps pointing at the old view after a recreate
     * until onCreate binds it again. It resolves the same id as the local redoLayout.
     */
    public static LinearLayout redoButton;
    public LinearLayout eraseButton;
    public RelativeLayout mainLayout;
    public SeekBar smoothSeekBar;
    public int layoutHeight = 0;
    public LinearLayout repairButton;
    public int viewWidth;
    public int bitmapWidth = 0;
    public int viewHeight;
    public LinearLayout zoomButton;
    /**
     * Static like the undo and redo buttons. It is the reset control whose handler rewinds the
     * history to its first snapshot.
     */
    public static LinearLayout resetButton;
    public static TextView resetLabel;
    public static ImageView resetIcon;
    public TextView eraseLabel;
    public static LinearLayout undoButton;
    public static LinearLayout doneButton;
    /**
     * Static editor view that the undo, redo, reset and slider handlers read and write directly.
     * They use its history list, historyIndex, flipHistory, maskBitmap, baseBitmap, canvasBitmap,
     * pixels, maskPixels, canvasWidth and canvasHeight.
     */
    public static EraseView eraseView;
    public TextView doneLabel;
    public ImageView doneIcon;
    public TextView repairLabel;
    public ImageView repairIcon;
    public ImageView redoIcon;
    public ImageView undoIcon;
    public TextView redoLabel;
    public TextView undoLabel;
    public LinearLayout mainOneLayout;
    public LinearLayout mainTwoLayout;
    public LinearLayout magicButton;
    public ImageView magicIcon;
    public TextView magicLabel;
    public LinearLayout barsLayout;
    public ImageView barsToggleIcon;
    public ImageView eraseIcon;
    public ImageView zoomIcon;
    public TextView zoomLabel;
    public ImageView closeIcon;
    public TextView closeLabel;

    /**
     * Queues an EraseSetupRunnable on mainLayout's message queue, so it runs later on the UI
     * thread and not during this call. mainLayout must already be bound by onCreate, or this
     * throws a NullPointerException.
     */
    public static void postEraseViewSetup(Erase erase) {
        erase.mainLayout.post(new EraseSetupRunnable(erase));
    }

    /**
     * Redo is allowed only while a snapshot lies after the current one. For example, with three
     * snapshots and index 1 the button is enabled, and with index 2 it is not. A null or empty
     * history always disables it. Alpha 0.5 is the greyed look that goes with the disabled state
     * throughout this class.
     */
    public void updateRedoButton() {
        EraseView eraseView = Erase.eraseView;
        if (eraseView.history != null && eraseView.history.size() > 0 && eraseView.historyIndex < eraseView.history.size() - 1) {
            Log.e("TAG", "updateRedoButton if");
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0F);
        } else {
            Log.e("TAG", "updateRedoButton else");
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.5F);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            boolean isCamera;
            // The result counts as coming from the camera when the returned Intent has no data
            // URI, or when its action is the image-capture action. Otherwise the returned URI is
            // used as given.
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCamera = action != null && action.equals("android.media.action.IMAGE_CAPTURE");
            } else {
                isCamera = true;
            }

            Uri uri;
            if (isCamera) {
                // When getExternalCacheDir returns null, uri becomes null and is still stored in
                // AppState.imageUri below.
                File cacheDir = this.getExternalCacheDir();
                uri = cacheDir != null ? Uri.fromFile(new File(cacheDir.getPath(), " img.jpg")) : null;
            } else {
                uri = data.getData();
            }

            // This records the caller code and the URI in shared state. Nothing in this method
            // starts another screen with them.
            AppState.cropCaller = 4;
            AppState.imageUri = uri;
        }
    }

    @Override
    public void onBackPressed() {
        AdHelper.showOnBack();
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_erase2);

        arrowLayout = findViewById(R.id.arrwlay);

        doneButton = findViewById(R.id.done);

        eraseButton = findViewById(R.id.erase);

        LinearLayout undoLayout = findViewById(R.id.undolayout);

        LinearLayout redoLayout = findViewById(R.id.redolayout);

        LinearLayout resetLayout = findViewById(R.id.ireset);

        LinearLayout backLayout = findViewById(R.id.imgback);

        barsToggleIcon = findViewById(R.id.seekid);

        eraseLabel = findViewById(R.id.eraseTV);

        zoomLabel = findViewById(R.id.eraseZoomTV);

        repairLabel = findViewById(R.id.eraseRepairTV);

        resetLabel = findViewById(R.id.eraseResetTV);

        undoLabel = findViewById(R.id.eraseUndoTV);

        redoLabel = findViewById(R.id.eraseRedoTV);

        doneLabel = findViewById(R.id.eraseDoneTV);

        closeLabel = findViewById(R.id.eraseCloseTV);

        magicLabel = findViewById(R.id.eraseMagicTV);

        eraseIcon = findViewById(R.id.eraseIV);

        zoomIcon = findViewById(R.id.eraseZoomIV);

        repairIcon = findViewById(R.id.eraseRepairIV);

        magicIcon = findViewById(R.id.eraseMagicIV);

        closeIcon = findViewById(R.id.eraseCloseIV);

        redoIcon = findViewById(R.id.eraseRedoIV);

        undoIcon = findViewById(R.id.eraseUndoIV);

        redoIcon = findViewById(R.id.eraseRedoIV);

        resetIcon = findViewById(R.id.eraseResetIV);

        doneIcon = findViewById(R.id.eraseDoneIV);

        // The click listeners read fields such as magicButton, zoomButton and mainOneLayout when a
        // click happens, not when they are created. That is why those fields can be bound further
        // down in onCreate. The erase tool is tool 0 and editor mode 0. All icons and labels are
        // reset to their defaults, and only the erase button gets the bgstickers highlight.
        eraseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppState.eraseTool = 0;
                zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));
                repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                eraseButton.setBackgroundResource(R.drawable.bgstickers);
                magicButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                zoomButton.setBackgroundResource(0);
                arrowLayout.setVisibility(View.VISIBLE);
                if (AppState.overlayBitmap != null) {
                    // Clearing the touch listener removes the ScaleTouchListener the zoom tool may
                    // have installed, so touches go back to the view's own onTouchEvent handling.
                    eraseView.setOnTouchListener(null);
                    eraseView.setMode(0);
                    // Erase and repair use the main1 panel, magic uses main2, and zoom hides both.
                    mainOneLayout.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    mainTwoLayout.setVisibility(View.GONE);
                }

            }
        });
        // The magic tool is tool 2 and editor mode 2. It shows the main2 panel in place of main1.
        magicButton = (LinearLayout)this.findViewById(R.id.magic);
        magicButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppState.eraseTool = 2;
                zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));
                repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));

                magicButton.setBackgroundResource(R.drawable.bgstickers);
                eraseButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                zoomButton.setBackgroundResource(0);
                arrowLayout.setVisibility(View.VISIBLE);
                if (AppState.overlayBitmap != null) {
                    eraseView.setOnTouchListener(null);
                    eraseView.setMode(2);
                    mainTwoLayout.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    mainOneLayout.setVisibility(View.GONE);
                    // Entering magic greys out and disables undo and redo whatever the history
                    // holds. They stay disabled until another handler enables them again.
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5F);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5F);
                }

            }
        });
        // The repair tool is tool 1 and editor mode 1. Apart from the mode it shows the same
        // panels as erase and clears the touch listener in the same way.
        repairButton = (LinearLayout)this.findViewById(R.id.repair);
        repairButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppState.eraseTool = 1;
                repairButton.setBackgroundResource(R.drawable.bgstickers);
                eraseButton.setBackgroundResource(0);
                magicButton.setBackgroundResource(0);
                zoomButton.setBackgroundResource(0);
                arrowLayout.setVisibility(View.VISIBLE);
                zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));
                magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));

                if (AppState.overlayBitmap != null) {
                    eraseView.setOnTouchListener(null);
                    eraseView.setMode(1);
                    mainOneLayout.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    mainTwoLayout.setVisibility(View.GONE);
                }

            }
        });
        // The zoom tool is tool 3. It hides the arrow row and both tool panels but leaves
        // barsLayout as it was.
        zoomButton = (LinearLayout)this.findViewById(R.id.zoom);
        zoomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppState.eraseTool = 3;
                zoomButton.setBackgroundResource(R.drawable.bgstickers);
                eraseButton.setBackgroundResource(0);
                magicButton.setBackgroundResource(0);
                repairButton.setBackgroundResource(0);
                arrowLayout.setVisibility(View.GONE);
                zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));
                repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));

                if (AppState.overlayBitmap != null) {
                    // setMode is called with 4 and then with 0, in that order, so the view ends in
                    // mode 0. The offset slider therefore still acts while zooming.
                    eraseView.setMode(4);
                    eraseView.setMode(0);
                    mainOneLayout.setVisibility(View.GONE);
                    mainTwoLayout.setVisibility(View.GONE);
                    // The scale listener takes over touches until another tool button clears it
                    // again.
                    eraseView.setOnTouchListener(new ScaleTouchListener());
                    // Choosing zoom writes the current edit result into the shared overlay. The
                    // "No" button of the back dialog later shows this value.
                    AppState.overlayBitmap = eraseView.getBitmap();
                }

            }
        });
        // The global-layout listener and postEraseViewSetup both need this root layout.
        mainLayout = (RelativeLayout)this.findViewById(R.id.mainLayout);
        repairIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.repairng));
        new ProgressDialog(this);
        this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        redoButton = (LinearLayout)this.findViewById(R.id.redolayout);
        undoButton = (LinearLayout)this.findViewById(R.id.undolayout);
        resetButton = (LinearLayout)this.findViewById(R.id.ireset);
        // Undo and redo start greyed out, because no step has been taken yet when the screen
        // opens.
        undoButton.setEnabled(false);
        undoButton.setAlpha(0.5F);
        redoButton.setEnabled(false);
        redoButton.setAlpha(0.5F);
        offsetSeekBar = (SeekBar)this.findViewById(R.id.sb_Offset);
        eraseSizeSeekBar = (SeekBar)this.findViewById(R.id.sbEraseSize);
        smoothSeekBar = (SeekBar)this.findViewById(R.id.sb_Smooth);
        autoEraseSeekBar = (SeekBar)this.findViewById(R.id.sb_AutoErasePortion);
        barsLayout = (LinearLayout)this.findViewById(R.id.bars);
        // Redo highlights the label of the tool recorded in AppState.eraseTool in blue, and resets
        // the done, close, undo, redo and reset controls. The magic, zoom, repair and erase labels
        // other than the active one keep whatever colour they had.
        redoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AppState.eraseTool == 0) {
                    eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));
                    eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                } else if (AppState.eraseTool == 1) {
                    repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                    repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                } else if (AppState.eraseTool == 2) {
                    magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                    magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                } else if (AppState.eraseTool == 3) {
                    zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                    zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                }

                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));

                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));

                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));

                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));

                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoButton.setBackgroundResource(R.drawable.bgstickers);
                undoButton.setBackgroundResource(0);
                resetButton.setBackgroundResource(0);
                doneButton.setBackgroundResource(0);
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                Log.e("TAG", "onClickRedo");
                EraseView eraseView = Erase.eraseView;
                // Concatenating an int array logs its type and identity hash, not its contents.
                Log.d(eraseView.logTag, "Redo: " + eraseView.pixels);
                // flushDrawing runs before the index is checked, so it happens even when there is
                // nothing to redo.
                eraseView.flushDrawing();
                // Redo needs a snapshot after the current one. The flip flag at the new index says
                // that step mirrored the image horizontally. Re-applying the mirror to canvasBitmap
                // keeps it, and the pixels refilled from it, in the same orientation as the
                // snapshot being shown. The magic passes read pixels as the source colours.
                if (eraseView.history != null && eraseView.history.size() > 0 && eraseView.historyIndex < eraseView.history.size() - 1) {
                    // For example, with four snapshots and index 1, redo moves to index 2 and
                    // checks flipHistory entry 2.
                    ++eraseView.historyIndex;
                    if (eraseView.flipHistory.get(eraseView.historyIndex).booleanValue()) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0F, 1.0F);
                        eraseView.canvasBitmap = Bitmap.createBitmap(eraseView.canvasBitmap, 0, 0, eraseView.canvasBitmap.getWidth(), eraseView.canvasBitmap.getHeight(), matrix, true);
                        // getPixels needs pixels to hold at least width × height of the new
                        // canvasBitmap, or it throws.
                        eraseView.canvasBitmap.getPixels(eraseView.pixels, 0, eraseView.canvasBitmap.getWidth(), 0, 0, eraseView.canvasBitmap.getWidth(), eraseView.canvasBitmap.getHeight());
                    }

                    // Snapshots are stored with row stride canvasWidth and size canvasWidth ×
                    // canvasHeight. If maskBitmap is smaller than that, setPixels throws.
                    eraseView.maskBitmap.setPixels(eraseView.history.get(eraseView.historyIndex), 0, eraseView.canvasWidth, 0, 0, eraseView.canvasWidth, eraseView.canvasHeight);
                    eraseView.invalidate();
                }

                // Both buttons are re-evaluated after every redo click, even when nothing changed.
                Erase.this.updateUndoButton();
                Erase.this.updateRedoButton();
            }
        });
        // Undo highlights the active tool label in blue in the same way as redo, then steps the
        // history back by one.
        undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AppState.eraseTool == 0) {
                    eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));
                    eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                } else if (AppState.eraseTool == 1) {
                    repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                    repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                } else if (AppState.eraseTool == 2) {
                    magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                    magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                } else if (AppState.eraseTool == 3) {
                    zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                    zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.blue));
                }

                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoButton.setBackgroundResource(R.drawable.bgstickers);
                redoButton.setBackgroundResource(0);
                resetButton.setBackgroundResource(0);
                doneButton.setBackgroundResource(0);
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                Log.e("TAG", "onClickUndo");
                EraseView eraseView = Erase.eraseView;
                Log.d(eraseView.logTag, "Undo: " + eraseView.pixels);
                eraseView.flushDrawing();
                // At index 0, or with a null or empty history, the click changes nothing on the
                // view.
                if (eraseView.history != null && eraseView.history.size() > 0 && eraseView.historyIndex > 0) {
                    --eraseView.historyIndex;
                    // The flip flag checked belongs to the snapshot being left, at the old index.
                    // For example, going from 2 to 1 reads flipHistory entry 2. A horizontal
                    // mirror is its own inverse, so mirroring canvasBitmap again cancels the flip
                    // that step applied.
                    if (eraseView.flipHistory.get(eraseView.historyIndex + 1).booleanValue()) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0F, 1.0F);
                        eraseView.canvasBitmap = Bitmap.createBitmap(eraseView.canvasBitmap, 0, 0, eraseView.canvasBitmap.getWidth(), eraseView.canvasBitmap.getHeight(), matrix, true);
                        eraseView.canvasBitmap.getPixels(eraseView.pixels, 0, eraseView.canvasBitmap.getWidth(), 0, 0, eraseView.canvasBitmap.getWidth(), eraseView.canvasBitmap.getHeight());
                    }

                    // Snapshot arrays are laid out with stride canvasWidth. maskBitmap must be at
                    // least canvasWidth × canvasHeight, or setPixels throws.
                    eraseView.maskBitmap.setPixels(eraseView.history.get(eraseView.historyIndex), 0, eraseView.canvasWidth, 0, 0, eraseView.canvasWidth, eraseView.canvasHeight);
                    eraseView.invalidate();
                }

                if (Erase.eraseView.canUndo()) {
                    Log.e("TAG", "if");
                    undoButton.setEnabled(true);
                    undoButton.setAlpha(1.0F);
                } else {
                    Log.e("TAG", "else");
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5F);
                }

                Erase.this.updateUndoButton();
                Erase.this.updateRedoButton();
            }
        });
        // Reset restyles every control, highlights its own button, and works only when an overlay
        // exists.
        resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));

                eraseIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.earse));

                repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                resetButton.setBackgroundResource(R.drawable.bgstickers);
                redoButton.setBackgroundResource(0);
                undoButton.setBackgroundResource(0);
                doneButton.setBackgroundResource(0);
                eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                Log.e("TAG", "onClickRedo");
                if (AppState.overlayBitmap != null) {
                    mainOneLayout.setVisibility(View.GONE);
                    mainTwoLayout.setVisibility(View.GONE);
                    // The editor is put in mode 2, but AppState.eraseTool is not changed. Later
                    // undo and redo clicks still highlight the tool chosen before the reset.
                    eraseView.setMode(2);
                    // This local refers to the same object as the static field it shadows.
                    EraseView eraseView = Erase.eraseView;
                    // history must be non-null and hold an entry at historyIndex, or this log call
                    // throws.
                    Log.d(eraseView.logTag, "reset: " + eraseView.history.get(eraseView.historyIndex));
                    Log.d(eraseView.logTag, "reset: " + eraseView.history.size());
                    eraseView.flushDrawing();
                    // Reset points the history index back to the first snapshot and draws it into
                    // baseBitmap, which becomes maskBitmap. The history list keeps its size,
                    // but both undo and redo are greyed out below.
                    eraseView.historyIndex = 0;
                    new Matrix().preScale(-1.0F, 1.0F);
                    // After this assignment maskBitmap and baseBitmap are the same object, so
                    // every later mask edit also changes baseBitmap. Bitmap.setPixels throws
                    // IllegalStateException if that bitmap is immutable.
                    eraseView.maskBitmap = eraseView.baseBitmap;
                    eraseView.maskBitmap.setPixels(eraseView.history.get(0), 0, eraseView.canvasWidth, 0, 0, eraseView.canvasWidth, eraseView.canvasHeight);
                    eraseView.invalidate();
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.5F);
                    redoButton.setEnabled(false);
                    redoButton.setAlpha(0.5F);
                    // SeekBar.setProgress notifies the listeners when the value actually changes,
                    // so these calls also push the defaults into eraseView. Because the mode is
                    // now 2, moving the auto-erase bar back to 0 runs the magic pass once more
                    // with the bar at 0.
                    autoEraseSeekBar.setProgress(0);
                    eraseSizeSeekBar.setProgress(30);
                    offsetSeekBar.setProgress(0);
                    smoothSeekBar.setProgress(0);
                }

            }
        });
        // The layout listener is registered only when there is an overlay to edit. isAlive is
        // checked because adding a listener to a dead ViewTreeObserver throws
        // IllegalStateException.
        if (AppState.overlayBitmap != null) {
            ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new EraseLayoutListener(this));
            }
        }

        // Holds the overlay reference as it was when the screen opened.
        this.sourceBitmap = AppState.overlayBitmap;
        ((LinearLayout)this.findViewById(R.id.imgback)).setOnClickListener(new View.OnClickListener() {
            // Back asks whether to save, but only when an overlay exists. Without one the click
            // only restyles the labels and icons.
            public void onClick(View view) {
                zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                if (AppState.overlayBitmap != null) {
                    Dialog dialog = new Dialog(Erase.this);
                    // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                    // setContentView, or the dialog throws.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.exit);
                    TextView textView = (TextView)dialog.findViewById(R.id.textView);
                    textView.setText("Do you want to save this image ?");
                    // Gravity 17 is Gravity.CENTER. The ColorDrawable(0) below makes the dialog
                    // window background transparent.
                    textView.setGravity(17);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);
                    ((Button)dialog.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View buttonView) {
                            // "Yes" stores the editor's current bitmap as the shared overlay,
                            // shows it in MainActivity.mainImage, and closes this screen.
                            // MainActivity.mainImage must be non-null here.
                            Bitmap bitmap = Erase.eraseView.getBitmap();
                            AppState.overlayBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                            dialog.cancel();
                            MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                            Erase.this.finish();
                            Erase.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        }
                    });
                    ((Button)dialog.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View buttonView) {
                            // "No" does not read the editor. mainImage gets AppState.overlayBitmap
                            // as it stands, which includes any value stored when the zoom tool was
                            // chosen. This handler does not call finish itself. It hands an Intent
                            // for MainActivity to showInterstitial.
                            dialog.cancel();
                            Erase.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                            Admob_Interstitial admob_interstitial = new Admob_Interstitial(Erase.this);
                            Intent intent = new Intent(Erase.this, MainActivity.class);
                            admob_interstitial.showInterstitial(intent, false);
                            MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                            Erase.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                        }
                    });
                    ((Button)dialog.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                        // The third button only resets the toolbar styling and closes the dialog,
                        // leaving the edit in place.
                        public void onClick(View buttonView) {
                            zoomIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.zoom));
                            repairIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.repairng));
                            magicIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.magic));
                            doneIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.ok));
                            closeIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.close));
                            undoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.undo));
                            redoIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.redo));
                            resetIcon.setImageDrawable(Erase.this.getResources().getDrawable(R.drawable.reset));
                            eraseLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            zoomLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            repairLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            resetLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            undoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            redoLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            doneLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            closeLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            magicLabel.setTextColor(Erase.this.getResources().getColor(R.color.white));
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }

            }
        });
        ((LinearLayout)this.findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {
            // Done saves the same way as "Yes" in the back dialog, but without asking. With no
            // overlay the click does nothing.
            public void onClick(View view) {
                if (AppState.overlayBitmap != null) {
                    Bitmap bitmap = Erase.eraseView.getBitmap();
                    AppState.overlayBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                    MainActivity.mainImage.setImageBitmap(AppState.overlayBitmap);
                    Erase.this.finish();
                    Erase.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                }

            }
        });
        this.barsToggleIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ResourceType"})
            public void onClick(View view) {
                // The icon shows up while the bars are hidden and down while they are visible.
                // Tool buttons may show the bars again without changing the icon.
                if (AppState.overlayBitmap != null) {
                    if (Erase.this.barsLayout.getVisibility() == View.VISIBLE) {
                        barsLayout.setVisibility(View.GONE);
                        barsToggleIcon.setImageResource(R.drawable.up);
                    } else {
                        barsToggleIcon.setImageResource(R.drawable.down);
                        barsLayout.setVisibility(View.VISIBLE );
                    }

                }
            }
        });
        // These two panels are bound only here, after the tool listeners that toggle them. That
        // works because the listeners read the fields only when clicked.
        mainOneLayout = (LinearLayout)this.findViewById(R.id.main1);
        mainTwoLayout = (LinearLayout)this.findViewById(R.id.main2);
        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset is applied only in modes 0 and 1. Moves in other modes are dropped
                // and not applied later, so the bar can then show a value the view does not use.
                if (Erase.eraseView.getMode() == 0 || 1 == Erase.eraseView.getMode()) {
                    Erase.eraseView.setCircleSpace(progress);
                    Log.e("OFFSET", progress + "");
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        eraseSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The size bar passes every value straight to setEraseOffset, whatever the mode.
                Erase.eraseView.setEraseOffset(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The smooth bar likewise forwards every value whatever the mode.
                Erase.eraseView.setEraseSmooth(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Auto-erase slider. Each change first stores the threshold, then reruns a full pass over
        // every pixel for the current mode, so the cost per tick is width × height. Three buffers
        // are read at the same index. The local pixels is what is shown now, view.pixels holds the
        // source colours, and maskPixels holds the mask. view.pixels and maskPixels must each hold at
        // least width × height entries with the same row stride as maskBitmap.
        autoEraseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The comparisons below read view.threshold, not the progress value passed in.
                Erase.eraseView.setMagicThreshold(seekBar.getProgress());
                EraseView view = Erase.eraseView;
                if (view.getMode() == 2) {
                    // Magic erase: clear visible pixels close in colour to the anchor pixel,
                    // bring back masked pixels that are not
                    int width = view.maskBitmap.getWidth();
                    int height = view.maskBitmap.getHeight();
                    // The whole pass is skipped until the view has a touch point to use as the
                    // anchor.
                    if (view.touchPoint != null) {
                        // This is a fresh copy of what is shown now. The pass edits this copy and
                        // writes it back at the end.
                        int[] pixels = new int[view.maskBitmap.getWidth() * view.maskBitmap.getHeight()];
                        view.maskBitmap.getPixels(pixels, 0, view.maskBitmap.getWidth(), 0, 0, view.maskBitmap.getWidth(), view.maskBitmap.getHeight());
                        PointF anchor = view.touchPoint;
                        int anchorX = (int) anchor.x;
                        int anchorY = (int) anchor.y;
                        // The cast truncates toward zero, so an x of -0.5 becomes 0 and passes
                        // this check. A point outside the bitmap skips the pass.
                        if (anchorX < width && anchorX >= 0 && anchorY < height && anchorY >= 0) {
                            int anchorIndex = anchorY * width + anchorX;
                            int anchorPixel = pixels[anchorIndex];
                            // The anchor colour comes from the source colours in view.pixels, not
                            // from the displayed pixel, so an already cleared anchor still has a
                            // colour to match.
                            int anchorRed = view.pixels[anchorIndex] >> 16 & 255;
                            int anchorGreen = view.pixels[anchorIndex] >> 8 & 255;
                            int anchorBlue = view.pixels[anchorIndex] & 255;

                            for (int row = 0; row < height; row++) {
                                for (int col = 0; col < width; col++) {
                                    int index = row * width + col;
                                    int alpha = pixels[index] >> 24 & 255;
                                    int sourceAlpha = view.pixels[index] >> 24 & 255;
                                    int red = view.pixels[index] >> 16 & 255;
                                    int green = view.pixels[index] >> 8 & 255;
                                    int blue = view.pixels[index] & 255;
                                    int maskAlpha = view.maskPixels[index] >> 24 & 255;
                                    // All three channels must be strictly closer than the
                                    // threshold. For example, with threshold 20 and anchor red
                                    // 100, red 115 matches because the difference is 15, while red
                                    // 120 does not because 20 is not below 20. With threshold 0
                                    // nothing is cleared.
                                    if (alpha > 0 && (Math.abs(red - anchorRed) < view.threshold && Math.abs(green - anchorGreen) < view.threshold
                                            && Math.abs(blue - anchorBlue) < view.threshold)) {
                                        pixels[index] = 0;
                                    }
                                    // alpha was read before the first test, so a pixel cleared
                                    // just above is not restored in the same step. The two colour
                                    // tests are exact opposites, so at most one branch changes a
                                    // pixel. With threshold 0 every masked pixel with alpha 0 is
                                    // restored.
                                    if (maskAlpha > 0 && alpha == 0 && (Math.abs(red - anchorRed) >= view.threshold || Math.abs(green - anchorGreen) >= view.threshold
                                            || Math.abs(blue - anchorBlue) >= view.threshold)) {
                                        // The restored pixel takes its colour and alpha from
                                        // pixels, not from what was on screen before it was
                                        // cleared.
                                        pixels[index] = red << 16 | green << 8 | blue | sourceAlpha << 24;
                                    }
                                }
                            }

                            // The whole edited buffer replaces the mask content in one call.
                            view.maskBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        }
                    }
                } else if (view.getMode() == 3) {
                    // Magic restore: bring back cleared pixels close in colour to the anchor pixel,
                    // clear unmasked pixels that are not
                    int width = view.maskBitmap.getWidth();
                    int height = view.maskBitmap.getHeight();
                    // Like the erase pass, this skips everything without a touch point or with an
                    // anchor outside the bitmap.
                    if (view.touchPoint != null) {
                        int[] pixels = new int[view.maskBitmap.getWidth() * view.maskBitmap.getHeight()];
                        view.maskBitmap.getPixels(pixels, 0, view.maskBitmap.getWidth(), 0, 0, view.maskBitmap.getWidth(), view.maskBitmap.getHeight());
                        PointF anchor = view.touchPoint;
                        int anchorX = (int) anchor.x;
                        int anchorY = (int) anchor.y;
                        if (anchorX < width && anchorX >= 0 && anchorY < height && anchorY >= 0) {
                            int anchorIndex = anchorY * width + anchorX;
                            int anchorRed = view.pixels[anchorIndex] >> 16 & 255;
                            int anchorGreen = view.pixels[anchorIndex] >> 8 & 255;
                            int anchorBlue = view.pixels[anchorIndex] & 255;

                            for (int row = 0; row < height; row++) {
                                for (int col = 0; col < width; col++) {
                                    int index = row * width + col;
                                    int alpha = pixels[index] >> 24 & 255;
                                    int maskAlpha = view.maskPixels[index] >> 24 & 255;
                                    // Only cleared pixels can come back, and then only when their
                                    // source colour lies strictly within the threshold of the
                                    // anchor on every channel. With threshold 0 the test never
                                    // holds, so nothing is restored.
                                    if (alpha == 0) {
                                        int sourceAlpha = view.pixels[index] >> 24 & 255;
                                        int red = view.pixels[index] >> 16 & 255;
                                        int green = view.pixels[index] >> 8 & 255;
                                        int blue = view.pixels[index] & 255;
                                        if (Math.abs(red - anchorRed) < view.threshold && Math.abs(green - anchorGreen) < view.threshold
                                                && Math.abs(blue - anchorBlue) < view.threshold) {
                                            pixels[index] = blue | (red << 16 | green << 8) | sourceAlpha << 24;
                                        }
                                    } else if (alpha > 0 && maskAlpha == 0) {
                                        int sourcePixel = view.pixels[index];
                                        int green = view.pixels[index] >> 8 & 255;
                                        int blue = view.pixels[index] & 255;
                                        if (Math.abs((view.pixels[index] >> 16 & 255) - anchorRed) >= view.threshold
                                                || Math.abs(green - anchorGreen) >= view.threshold || Math.abs(blue - anchorBlue) >= view.threshold) {
                                            pixels[index] = 0;
                                        }
                                    }
                                }
                            }

                            view.maskBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        }
                    }
                }

                // The view is redrawn after every change, even in modes where no pass ran.
                Erase.eraseView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Undo availability is decided entirely by canUndo on the editor view.
     */
    public void updateUndoButton() {
        // Requires eraseView to be set. The enabled state and the 0.5 or 1.0 alpha always change
        // together.
        if (Erase.eraseView.canUndo()) {
            Log.e("TAG", "updateUndoButton if");
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0F);
        } else {
            Log.e("TAG", "updateUndoButton else");
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.5F);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        recreate();
        Log.e("On Config Change", orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super has filled it means onCreate after a recreate gets an
        // empty bundle. No view state, such as seek-bar positions, is restored from it.
        outState.clear();
    }
}
