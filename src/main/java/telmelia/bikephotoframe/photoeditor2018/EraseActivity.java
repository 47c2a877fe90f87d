/*
 * Runs the background-erase screen of the photo editor. Tool buttons switch one shared EraseView
 * between erase, repair, magic and zoom modes. Seek bars tune its brush and color threshold, and
 * undo, redo and reset rewrite its mask bitmap from the view's history list. The image comes in
 * and goes out through the static AppState.overlayBitmap, and most editing actions do nothing
 * while that field is null. The Done button and the back dialog's save button write the view's
 * bitmap back into AppState.overlayBitmap, show it in ColorsView.backImageView and finish the
 * screen. Views and the EraseView are held in public, often static, fields so that helper classes
 * given this activity can reach them.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;

import app.ads.EraseView;
import app.ads.AppState;
import app.ads.EraseInitRunnable;
import app.ads.EraseLayoutListener2;
import app.ads.ScaleTouchListener;
import app.helpers.ViewHelper;

import java.io.File;

/**
 * Every click and seek-bar handler is an anonymous class created in onCreate. Each one reads and
 * writes the fields below directly, so the fields must be assigned before the first user
 * interaction, not before the handler is registered.
 */
public class EraseActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by all instances and by helper classes that only get a class
     * reference. Nothing in this class assigns it, so every handler that uses it needs it to have
     * been set before it runs. A click before that throws NullPointerException.
     */
    public static  EraseView editView=null;

    /**
     * These icons are reset to their default drawables by almost every handler. The active tool is
     * marked by its layout's background, not by a different icon.
     */
    public ImageView eraseIcon,zoomIcon,repairIcon,magicIcon,undoIcon,redoIcon,doneIcon,closeIcon;
    public LinearLayout backLayout;
    /**
     * Static like the reset layout, so the reset icon and label can be reached without an activity
     * reference.
     */
    public static ImageView resetIcon;
    public TextView eraseLabel,zoomLabel,repairLabel,magicLabel,undoLabel,redoLabel,doneLabel,closeLabel;
    public static TextView resetLabel;
    public int viewHeight,viewWidth,bitmapWidth=0,layoutHeight=0;
    public RelativeLayout mainLayout;
    /**
     * mainLayout1 is shown for the erase and repair tools and mainLayout2 for magic. Zoom and
     * reset hide both. arrowLayout is visible for every tool except zoom.
     */
    public LinearLayout repairLayout,zoomLayout,mainLayout1,mainLayout2,magicLayout,eraseLayout,arrowLayout;
    /**
     * Static, so each new EraseActivity instance overwrites these references in onCreate.
     * updateUndoButton and updateRedoButton always act on the most recently created screen.
     */
    public static LinearLayout undoLayout,resetLayout,redoLayout,doneLayout;
    /**
     * offsetBar feeds setCircleSpace (erase and repair modes only). eraseSizeBar feeds
     * setEraseOffset and smoothBar feeds setEraseSmooth in every mode. autoErasePortionBar sets
     * the magic threshold and re-runs the color selection pass. Reset moves them to 220, 90, 30
     * and 0.
     */
    public SeekBar offsetBar,eraseSizeBar,smoothBar,autoErasePortionBar;
    /**
     * Toggles barsLayout. It shows the up drawable while the bars are hidden and the down drawable
     * while they are visible.
     */
    public ImageView barsToggle;
    public LinearLayout  barsLayout;


    /**
     * Takes the same object reference as AppState.overlayBitmap at the end of onCreate, not a
     * copy. Later changes to the pixels of that bitmap are visible through both fields.
     */
    public Bitmap originalBitmap;
    /**
     * Static entry point for helper classes. View.post queues the EraseInitRunnable to run later
     * on the UI thread instead of inside the caller. mainLayout must already be assigned (it is
     * found in onCreate) or this throws NullPointerException.
     */
    public static void postEraseViewSetup(EraseActivity editor)
    {
        editor.mainLayout.post(new EraseInitRunnable(editor));
    }
    /**
     * Redo is allowed only when history is non-null and non-empty and historyIndex is before the
     * last entry. Example: with 3 snapshots and index 1, redo is enabled. With index 2 it is
     * disabled. A disabled button is drawn at half opacity and does not take clicks.
     */
    public void updateRedoButton()
    {
        boolean canRedo = editView.history != null && editView.history.size() > 0 && editView.historyIndex < editView.history.size() - 1;
        if(canRedo)
        {
            Log.e("TAG","updateRedoButton if");
            redoLayout.setEnabled(true);
            redoLayout.setAlpha(1.0f);
        }
        else
        {
            Log.e("TAG","updateRedoButton else");
            redoLayout.setEnabled(false);
            redoLayout.setAlpha(0.5f);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if(resultCode == RESULT_OK) {
            // Defaults to true, so a result with no intent or no data Uri is treated as a camera
            // capture.
            boolean isCamera = true;
            if(imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                String action = imageReturnedIntent.getAction();
                // A data Uri with a null action counts as a picked image. Only the IMAGE_CAPTURE
                // action string keeps the camera path.
                isCamera = action == null? false : action.equals("android.media.action.IMAGE_CAPTURE");
            }

            Uri selectedImage;
            if(isCamera) {
                File cacheDir = this.getExternalCacheDir();
                // The camera image is expected in the app's external cache directory. When that
                // directory is unavailable the Uri, and so AppState.imageUri, becomes null.
                selectedImage = cacheDir != null?Uri.fromFile(new File(cacheDir.getPath(), " img.jpg")):null;
            } else {
                // Reached only when the intent and its data Uri were both non-null and the action
                // was not IMAGE_CAPTURE, so getData cannot return null here.
                selectedImage = imageReturnedIntent.getData();
            }
            AppState.cropCaller = 4;
            AppState.imageUri = selectedImage;
        }

    }
    @Override
    public void onBackPressed() {
        AdHelper.showBackAd();
        overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_erase2);

        arrowLayout = (LinearLayout)findViewById(R.id.arrwlay);

        doneLayout = (LinearLayout)findViewById(R.id.done);
        eraseLayout = (LinearLayout) findViewById(R.id.erase);
        LinearLayout undoView= (LinearLayout) findViewById(R.id.undolayout);
        LinearLayout redoView = (LinearLayout)findViewById(R.id.redolayout);
        LinearLayout resetView = (LinearLayout)findViewById(R.id.ireset);
        backLayout = (LinearLayout)findViewById(R.id.imgback);
        barsToggle = (ImageView)findViewById(R.id.seekid);
        eraseLabel=(TextView)findViewById(R.id.eraseTV);
        zoomLabel=(TextView)findViewById(R.id.eraseZoomTV);
        repairLabel=(TextView)findViewById(R.id.eraseRepairTV);
        resetLabel=(TextView)findViewById(R.id.eraseResetTV);
        undoLabel=(TextView)findViewById(R.id.eraseUndoTV);
        redoLabel=(TextView)findViewById(R.id.eraseRedoTV);
        doneLabel=(TextView)findViewById(R.id.eraseDoneTV);
        closeLabel=(TextView)findViewById(R.id.eraseCloseTV);
        magicLabel=(TextView)findViewById(R.id.eraseMagicTV);

        eraseIcon=(ImageView)findViewById(R.id.eraseIV);
        zoomIcon=(ImageView)findViewById(R.id.eraseZoomIV);
        repairIcon=(ImageView)findViewById(R.id.eraseRepairIV);
        magicIcon=(ImageView)findViewById(R.id.eraseMagicIV);
        closeIcon=(ImageView)findViewById(R.id.eraseCloseIV);
        redoIcon=(ImageView)findViewById(R.id.eraseRedoIV);
        undoIcon=(ImageView)findViewById(R.id.eraseUndoIV);
        redoIcon=(ImageView)findViewById(R.id.eraseRedoIV);
        resetIcon=(ImageView)findViewById(R.id.eraseResetIV);
        doneIcon=(ImageView)findViewById(R.id.eraseDoneIV);

        // Resets the erase button on the ColorsView screen through its static views, so that
        // screen's button is not left highlighted when the user returns there.
        ViewHelper.applyEraseActivityDrawable(this,R.drawable.earse, ColorsView.eraseIcon);
        ViewHelper.applyEraseActivityTextColor(this,R.color.white, ColorsView.eraseLabel);

        // Each tool button resets every icon and label, highlights its own background, and records
        // its tool in AppState.eraseTool. The view mode codes differ: erase 0, repair 1, magic 2,
        // zoom 4.
        eraseLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppState.eraseTool =0;
                // Each tool handler repeats the same full reset of icons and white labels. The
                // only visual mark of the chosen tool is the bgstickers background set below.
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom, zoomIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse, eraseIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng, repairIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic, magicIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok, doneIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close, closeIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo, undoIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo, redoIcon);
                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset, resetIcon);

                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, eraseLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, zoomLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, repairLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, resetLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, undoLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, redoLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, doneLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, closeLabel);
                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, magicLabel);
                eraseLayout.setBackgroundResource(R.drawable.bgstickers);
                // Resource id 0 removes the background, clearing the highlight from the other tool
                // buttons.
                magicLayout.setBackgroundResource(0);
                repairLayout.setBackgroundResource(0);
                zoomLayout.setBackgroundResource(0);
                arrowLayout.setVisibility(View.VISIBLE);
                // With no overlay bitmap only the buttons change. The view mode and the bar groups
                // stay as they were.
                if(AppState.overlayBitmap!=null) {

                    // Removing the touch listener drops the ScaleTouchListener that zoom installs,
                    // so the EraseView handles touches itself again.
                    editView.setOnTouchListener(null);
                    editView.setMode(0);

                    // Erase shows the bar group in mainLayout1 and forces barsLayout visible even
                    // if the toggle had hidden it.
                    mainLayout1.setVisibility(View.VISIBLE);
                    barsLayout.setVisibility(View.VISIBLE);
                    mainLayout2.setVisibility(View.GONE);

                }
            }
        });

        magicLayout=(LinearLayout)findViewById(R.id.magic);
        magicLayout.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View v) {
                                               // Tool code 2 is both the eraseTool value and the
                                               // view mode passed to setMode below.
                                               AppState.eraseTool=2;
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom, zoomIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse, eraseIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng, repairIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic, magicIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok, doneIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close, closeIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo, undoIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo, redoIcon);
                                               ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset, resetIcon);

                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,magicLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,zoomLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,repairLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,closeLabel);
                                               ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,eraseLabel);
                                               magicLayout.setBackgroundResource(R.drawable.bgstickers);
                                               eraseLayout.setBackgroundResource(0);
                                               repairLayout.setBackgroundResource(0);
                                               zoomLayout.setBackgroundResource(0);
                                               arrowLayout.setVisibility(View.VISIBLE);

                                               if(AppState.overlayBitmap!=null){

                                                   editView.setOnTouchListener(null);
                                                   editView.setMode(2);
                                                   // Magic swaps in mainLayout2, the group holding the
                                                   // auto-erase threshold bar, and hides the brush bars
                                                   // in mainLayout1.
                                                   mainLayout2.setVisibility(View.VISIBLE);
                                                   barsLayout.setVisibility(View.VISIBLE);
                                                   mainLayout1.setVisibility(View.GONE);
                                                   // Entering magic disables undo and redo without
                                                   // consulting history. They stay disabled until
                                                   // something calls updateUndoButton and
                                                   // updateRedoButton.
                                                   undoLayout.setEnabled(false);
                                                   undoLayout.setAlpha(0.5f);
                                                   redoLayout.setEnabled(false);
                                                   redoLayout.setAlpha(0.5f);
                                               }
                                           }

                                       }
        );

        repairLayout=(LinearLayout)findViewById(R.id.repair);
        repairLayout.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                // Tool code 1 matches view mode 1, which keeps
                                                // offsetBar active, because its listener accepts
                                                // modes 0 and 1.
                                                AppState.eraseTool =1;
                                                repairLayout.setBackgroundResource(R.drawable.bgstickers);
                                                eraseLayout.setBackgroundResource(0);
                                                magicLayout.setBackgroundResource(0);
                                                zoomLayout.setBackgroundResource(0);
                                                arrowLayout.setVisibility(View.VISIBLE);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom, zoomIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng, repairIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse, eraseIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic, magicIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok, doneIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close, closeIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo, undoIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo, redoIcon);
                                                ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset, resetIcon);

                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,repairLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,zoomLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,magicLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,closeLabel);
                                                ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,eraseLabel);

                                                if(AppState.overlayBitmap!=null) {
                                                    editView.setOnTouchListener(null);
                                                    // Repair uses the same bar layout as erase,
                                                    // differing only in the mode handed to the view.
                                                    editView.setMode(1);
                                                    mainLayout1.setVisibility(View.VISIBLE);
                                                    barsLayout.setVisibility(View.VISIBLE);
                                                    mainLayout2.setVisibility(View.GONE);
                                                }
                                            }
                                        }

        );

        zoomLayout=(LinearLayout)findViewById(R.id.zoom);
        zoomLayout.setOnClickListener(new View.OnClickListener() {
                                          public void onClick(View v) {
                                              // eraseTool 3 is what the undo and redo switches use
                                              // to relabel zoom, while the view itself is put in
                                              // mode 4 below.
                                              AppState.eraseTool =3;
                                              zoomLayout.setBackgroundResource(R.drawable.bgstickers);
                                              eraseLayout.setBackgroundResource(0);
                                              magicLayout.setBackgroundResource(0);
                                              repairLayout.setBackgroundResource(0);
                                              // Zoom is the only tool that hides arrowLayout.
                                              arrowLayout.setVisibility(View.GONE);

                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom, zoomIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse, eraseIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng, repairIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic, magicIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok, doneIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close, closeIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo, undoIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo, redoIcon);
                                              ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset, resetIcon);

                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,zoomLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,eraseLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,repairLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,closeLabel);
                                              ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,magicLabel);

                                              if(AppState.overlayBitmap!=null) {
                                                  editView.setMode(4);
                                                  // Both bar groups are hidden but barsLayout is left
                                                  // as it is, unlike the other tools, which force it
                                                  // visible.
                                                  mainLayout1.setVisibility(View.GONE);
                                                  mainLayout2.setVisibility(View.GONE);
                                                  // While zooming, touches go to ScaleTouchListener
                                                  // instead of the view's own drawing handler. Each
                                                  // other tool removes it again.
                                                  editView.setOnTouchListener(new ScaleTouchListener());
                                                  // Publishes the view's current bitmap as the shared
                                                  // overlay, so AppState.overlayBitmap carries the
                                                  // edits made so far even if the screen is later left
                                                  // without saving.
                                                  AppState.overlayBitmap = editView.getBitmap();
                                              }
                                          }
                                      }
        );

                // Needed before postEraseViewSetup or the layout listener registered further down
                // use it.
                mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

                repairIcon.setImageDrawable(getResources().getDrawable(R.drawable.repairng));
                new ProgressDialog(this);
                getSharedPreferences("MyPrefs", MODE_PRIVATE);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();

                // These lookups fill the static fields from the layout of this instance. Undo and
                // redo start disabled because no history exists yet.
                redoLayout = (LinearLayout)findViewById(R.id.redolayout);
                undoLayout = (LinearLayout)findViewById(R.id.undolayout);
                resetLayout = (LinearLayout)findViewById(R.id.ireset);
                undoLayout.setEnabled(false);
                undoLayout.setAlpha(0.5f);
                redoLayout.setEnabled(false);
                redoLayout.setAlpha(0.5f);
                offsetBar = (SeekBar) findViewById(R.id.sb_Offset);
                eraseSizeBar = (SeekBar) findViewById(R.id.sbEraseSize);
                smoothBar = (SeekBar) findViewById(R.id.sb_Smooth);
                autoErasePortionBar = (SeekBar) findViewById(R.id.sb_AutoErasePortion);
                barsLayout = (LinearLayout) findViewById(R.id.bars);
                redoLayout.setOnClickListener(new View.OnClickListener() {
                    // Moves one step forward in editView.history and writes that snapshot into the
                    // mask bitmap. It then recomputes both button states.
                    public void onClick(View v) {

                            // Re-highlights the active tool's label in blue from eraseTool: 0
                            // erase, 1 repair, 2 magic, 3 zoom. Any other value leaves all tool
                            // labels as they were.
                            switch (AppState.eraseTool ) {
                                case 0:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse, eraseIcon);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,eraseLabel);
                                    break;

                                case 1:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng, repairIcon);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,repairLabel);
                                    break;

                                case 2:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic, magicIcon);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,magicLabel);
                                    break;

                                case 3:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom, zoomIcon);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,zoomLabel);
                                    break;
                            }
                            // Tool labels other than the active one are not touched here and keep
                            // their current color. The history buttons all return to their default
                            // icons.
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok, doneIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close, closeIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo, undoIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo, redoIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset, resetIcon);
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel );
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                            // The pressed history button gets the highlight background and the
                            // other three lose theirs.
                            redoLayout.setBackgroundResource(R.drawable.bgstickers);
                            undoLayout.setBackgroundResource(0);
                            resetLayout.setBackgroundResource(0);
                            doneLayout.setBackgroundResource(0);
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                            closeLabel.setTextColor(getResources().getColor(R.color.white));
                            Log.e("TAG", "onClickRedo");
                            Log.d(editView.logTag, "Redo: " + editView.pixels);
                            // Called before the history index moves, just as in undo and reset.
                            editView.flushDrawing();
                            // A null or empty history leaves the mask unchanged, but the buttons
                            // are still refreshed below.
                            if(!(editView.history==null || editView.history.size()<=0))
                            {
                                // Example: history of 3 with index 0 goes to index 1 and shows
                                // history[1]. At index 2 nothing changes, because 2 equals size -
                                // 1.
                                if(editView.historyIndex< editView.history.size()-1)
                                {
                                    editView.historyIndex++;
                                    // When flipHistory is true at the new index, canvasBitmap is
                                    // replaced by a horizontally mirrored copy and pixels is
                                    // refilled from it. Later color lookups such as the magic pass
                                    // then read the mirrored image.
                                    if(editView.flipHistory.get(editView.historyIndex).booleanValue())
                                    {
                                        Matrix dest = new Matrix();
                                        dest.preScale(-1.0f, 1.0f);
                                        editView.canvasBitmap = Bitmap.createBitmap(editView.canvasBitmap, 0, 0, editView.canvasBitmap.getWidth(), editView.canvasBitmap.getHeight(), dest, true);
                                        editView.canvasBitmap.getPixels(editView.pixels, 0, editView.canvasBitmap.getWidth(), 0, 0, editView.canvasBitmap.getWidth(), editView.canvasBitmap.getHeight());
                                    }
                                    // Each snapshot must hold canvasWidth × canvasHeight ints in
                                    // row order. It is written over the whole mask with stride
                                    // canvasWidth.
                                    editView.maskBitmap.setPixels(editView.history.get(editView.historyIndex), 0, editView.canvasWidth, 0, 0, editView.canvasWidth, editView.canvasHeight);
                                    editView.invalidate();
                                }
                            }
                            updateUndoButton();
                            updateRedoButton();

                    }
                }

                );

                undoLayout.setOnClickListener(new View.OnClickListener()

                {
                    // Mirror of redo: steps back one entry in history, and flipHistory is tested
                    // on the entry being left.
                    public void onClick(View v) {

                            // Same label rule as the redo handler: only the label of the active
                            // eraseTool is turned blue.
                            switch (AppState.eraseTool )

                            {
                                case 0:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse,eraseIcon );
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,eraseLabel );
                                    break;

                                case 1:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng,repairIcon );
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,repairLabel);
                                    break;

                                case 2:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic,magicIcon);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,magicLabel);
                                    break;

                                case 3:
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom,zoomIcon);

                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.blue,zoomLabel);
                                    break;
                            }
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok,doneIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close,closeIcon );
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo,undoIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo,redoIcon);
                            ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset,resetIcon );

                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel);
                            // Undo takes the highlight background and the other history buttons
                            // lose it.
                            undoLayout.setBackgroundResource(R.drawable.bgstickers);
                            redoLayout.setBackgroundResource(0);
                            resetLayout.setBackgroundResource(0);
                            doneLayout.setBackgroundResource(0);
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, undoLabel);
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                            ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                            closeLabel.setTextColor(getResources().getColor(R.color.white));
                            Log.e("TAG", "onClickUndo");
                            Log.d(editView.logTag, "Undo: " + editView.pixels);
                            editView.flushDrawing();
                            if(!(editView.history==null || editView.history.size()<=0))
                            {
                                // Index 0 is the oldest snapshot, so undo stops there. Example:
                                // index 2 goes to 1 and shows history[1].
                                if(editView.historyIndex>0)
                                {
                                    editView.historyIndex--;
                                    // Checks index + 1, the step just undone. Example: going from
                                    // 2 to 1 reads flipHistory[2]. A true entry mirrors
                                    // canvasBitmap back.
                                    if(editView.flipHistory.get(editView.historyIndex+1).booleanValue())
                                    {
                                        Matrix dest = new Matrix();
                                        dest.preScale(-1.0f, 1.0f);
                                        editView.canvasBitmap = Bitmap.createBitmap(editView.canvasBitmap, 0, 0, editView.canvasBitmap.getWidth(), editView.canvasBitmap.getHeight(), dest, true);
                                        editView.canvasBitmap.getPixels(editView.pixels, 0, editView.canvasBitmap.getWidth(), 0, 0, editView.canvasBitmap.getWidth(), editView.canvasBitmap.getHeight());
                                    }
                                    editView.maskBitmap.setPixels(editView.history.get(editView.historyIndex), 0, editView.canvasWidth, 0, 0, editView.canvasWidth, editView.canvasHeight);
                                    editView.invalidate();
                                }
                            }
                            // Applies canUndo to the undo button right away. The two update calls
                            // after it then recompute undo and redo from the new index.
                            if(editView.canUndo()) {
                                Log.e("TAG","if");
                                undoLayout.setEnabled(true);
                                undoLayout.setAlpha(1.0f);
                            } else {
                                Log.e("TAG","else");
                                undoLayout.setEnabled(false);
                                undoLayout.setAlpha(0.5f);
                            }
                            updateUndoButton();
                            updateRedoButton();

                    }
                }

                );

                resetLayout.setOnClickListener(new View.OnClickListener()

                {
                    // Restores the mask to the first history snapshot, clears both history buttons
                    // and returns the four sliders to their starting values. Image changes happen
                    // only when an overlay bitmap exists.
                    public void onClick(View v) {
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom,zoomIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse,eraseIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng,repairIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic,magicIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok,doneIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close,closeIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo,undoIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo,redoIcon );
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset,resetIcon );

                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, eraseLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, zoomLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, repairLabel);
                        // Reset takes the highlight background and the other history buttons lose
                        // theirs.
                        resetLayout.setBackgroundResource(R.drawable.bgstickers);
                        redoLayout.setBackgroundResource(0);
                        undoLayout.setBackgroundResource(0);
                        doneLayout.setBackgroundResource(0);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, resetLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, closeLabel);
                        magicLabel.setTextColor(getResources().getColor(R.color.white));
                        Log.e("TAG", "onClickRedo");
                        if(AppState.overlayBitmap!=null) {


                            // Both bar groups are hidden and the view is put in mode 2, the same
                            // code the magic tool uses.
                            EraseActivity.this.mainLayout1.setVisibility(View.GONE);
                            EraseActivity.this.mainLayout2.setVisibility(View.GONE);
                            EraseActivity.this.editView.setMode(2);
                            Log.d(EraseActivity.this.editView.logTag, "reset: " + EraseActivity.this.editView.history.get(EraseActivity.this.editView.historyIndex));
                            Log.d(EraseActivity.this.editView.logTag, "reset: " + EraseActivity.this.editView.history.size());
                            EraseActivity.this.editView.flushDrawing();
                            // Moving the index to 0 makes history[0] the current state, so a redo
                            // after reset would walk forward from the start.
                            EraseActivity.this.editView.historyIndex = 0;
                            Matrix dest = new Matrix();
                            dest.preScale(-1.0f, 1.0f);
                            // maskBitmap now refers to the same object as baseBitmap, not a copy.
                            // Writing history[0] below changes baseBitmap's pixels as well.
                            EraseActivity.this.editView.maskBitmap = EraseActivity.this.editView.baseBitmap;
                            EraseActivity.this.editView.maskBitmap.setPixels(EraseActivity.this.editView.history.get(0), 0, EraseActivity.this.editView.canvasWidth, 0, 0, EraseActivity.this.editView.canvasWidth, EraseActivity.this.editView.canvasHeight);
                            EraseActivity.this.editView.invalidate();
                            // Both history buttons are disabled outright, whatever history still
                            // holds beyond index 0.
                            undoLayout.setEnabled(false);
                            undoLayout.setAlpha(0.5f);
                            redoLayout.setEnabled(false);
                            redoLayout.setAlpha(0.5f);
                            // setProgress fires each listener only when the value actually
                            // changes. Because setMode(2) already ran, offset 220 is not passed to
                            // setCircleSpace (its listener accepts only modes 0 and 1). Size 90
                            // and smooth 30 are passed on, and threshold 0 re-runs the mode-2
                            // selection pass.
                            EraseActivity.this.autoErasePortionBar.setProgress(0);
                            EraseActivity.this.eraseSizeBar.setProgress(90);
                            EraseActivity.this.offsetBar.setProgress(220);
                            EraseActivity.this.smoothBar.setProgress(30);
                        }

                    }
                }

                );

                // Image setup waits for the first global layout so the view sizes are known. With
                // no overlay bitmap the screen shows its buttons only. isAlive is checked because
                // adding a listener to a dead observer throws IllegalStateException.
                if(AppState.overlayBitmap!=null)
                {
                    ViewTreeObserver vto = mainLayout.getViewTreeObserver();
                    if ( vto.isAlive() )
                        vto.addOnGlobalLayoutListener( new EraseLayoutListener2(this) );
                }

                // Keeps a reference to the bitmap the screen opened with.
                originalBitmap=AppState.overlayBitmap;
                // Same view as backLayout (R.id.imgback), looked up again under another name.
                LinearLayout backBtn=(LinearLayout)findViewById(R.id.imgback);
                backBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Resets the erase button on the ColorsView screen, just as onCreate does.
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse,ColorsView.eraseIcon);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this, R.color.white, ColorsView.eraseLabel);

                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom, zoomIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse, eraseIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng, repairIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic, magicIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok, doneIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close, closeIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo, undoIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo, redoIcon);
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset, resetIcon);

                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,eraseLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,zoomLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,repairLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,closeLabel);

                        // The back button highlight stays until another handler sets a background
                        // on backLayout. None of the handlers shown clear it.
                        backLayout.setBackgroundResource(R.drawable.bgstickers);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,magicLabel);

                        // The save/discard/cancel dialog appears only when there is an image.
                        // Otherwise the click only restyles the buttons.
                        if(AppState.overlayBitmap!=null)
                        {
                            final Dialog dialog = new Dialog(EraseActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.exit);
                            TextView t = (TextView) dialog.findViewById(R.id.textView);
                            // The question is set in code, replacing whatever text the exit layout
                            // defines.
                            t.setText("Do you want to save this image ?");
                            t.setGravity(Gravity.CENTER);
                            // A transparent window background lets only the dialog layout's own
                            // drawing show.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            // Cancelable, so the back key dismisses the dialog without any button
                            // action and without resetting the button styles.
                            dialog.setCancelable(true);
                            ((Button) dialog.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Saves by building a full-size bitmap from the view's result
                                    // with Bitmap.createBitmap. It stores that in the shared
                                    // overlay and shows it on ColorsView's static image view
                                    // before starting ColorsView.
                                    Bitmap bitmap = editView.getBitmap();
                                    AppState.overlayBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                    ColorsView.backImageView.setImageBitmap(AppState.overlayBitmap);
                                    dialog.cancel();
                                    // ColorsView finished itself when it opened this screen.
                                    startActivity(new Intent(EraseActivity.this, ColorsView.class));
                                    // The transition override is applied after finish so it
                                    // affects this screen's exit.
                                    finish();
                                    overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
                                }
                            });

                            ((Button) dialog.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Discards: closes the screen without writing the view's
                                    // bitmap back. AppState.overlayBitmap keeps whatever it last
                                    // held, which includes the edits if the zoom tool was used.
                                    dialog.cancel();
                                    finish();
                                    overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
                                }
                            });
                            ((Button) dialog.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Cancel: restores default icons and white labels, then closes
                                    // only the dialog, leaving the editor open.
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.zoom,zoomIcon );
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse,eraseIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.repairng,repairIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.magic,magicIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.ok,doneIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.close,closeIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.undo,undoIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.redo,redoIcon);
                                    ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.reset,resetIcon);

                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,eraseLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,zoomLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,repairLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,resetLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,undoLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,redoLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,doneLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,closeLabel);
                                    ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white,magicLabel);

                                    dialog.cancel();
                                }
                            });
                            dialog.show();
                        }
                    }
                });

                LinearLayout applyBtn=(LinearLayout)findViewById(R.id.done);
                applyBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Resets ColorsView's erase button first, whether or not there is an image
                        // to apply.
                        ViewHelper.applyEraseActivityDrawable(EraseActivity.this,R.drawable.earse,ColorsView.eraseIcon);
                        ViewHelper.applyEraseActivityTextColor(EraseActivity.this,R.color.white, ColorsView.eraseLabel);
                        // With no overlay bitmap the Done button does nothing beyond that reset.
                        if(AppState.overlayBitmap!=null)
                        {
                            Bitmap bitmap=editView.getBitmap();
                            // The view's result becomes the shared overlay through a full-area
                            // Bitmap.createBitmap.
                            AppState.overlayBitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight());
                            final Admob_Interstitial interstitialAd=new Admob_Interstitial(EraseActivity.this);
                            // Hands navigation to ColorsView over to Admob_Interstitial with the
                            // target Intent. Closing this screen does not wait for that call to
                            // finish.
                            interstitialAd.showInterstitial(new Intent(EraseActivity.this,ColorsView.class),true);
                            // ColorsView.backImageView is static, so it is updated directly before
                            // this screen finishes.
                            ColorsView.backImageView.setImageBitmap(AppState.overlayBitmap);
                            finish();
                            overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
                        }
                    }
                });

                barsToggle.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint({"ResourceType"})
                    public void onClick(View v) {
                        // The bars cannot be toggled until an image exists.
                        if (AppState.overlayBitmap == null) {
                            return;
                        }
                        // Hiding returns early, so the up icon means the bars are hidden and the
                        // down icon means they are shown.
                        if (barsLayout.getVisibility() == View.VISIBLE) {
                            barsLayout.setVisibility(View.GONE);
                            barsToggle.setImageResource(R.drawable.up);
                            return;
                        }
                        barsToggle.setImageResource(R.drawable.down);
                        barsLayout.setVisibility(View.VISIBLE);
                    }
                });

                // Assigned after the tool listeners that use them. That works because those
                // listeners only run on clicks, after onCreate returns.
                mainLayout1 = (LinearLayout) findViewById(R.id.main1);
                mainLayout2 = (LinearLayout) findViewById(R.id.main2);

                offsetBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Only erase (0) and repair (1) modes take the offset value. In other modes
                    // slider moves are ignored and not applied later.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if(EraseActivity.this.editView.getMode()==0 || 1 == EraseActivity.this.editView.getMode()) {
                            EraseActivity.this.editView.setCircleSpace(progress);
                            Log.e("OFFSET",progress+"");
                        }
                    }
                });
                eraseSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Passed through in every mode, including zoom and magic.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        EraseActivity.this.editView.setEraseOffset(progress);
                    }
                });
                smoothBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Passed through in every mode, just like the size bar.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        EraseActivity.this.editView.setEraseSmooth(progress);
                    }
                });
                autoErasePortionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Sets the magic threshold, then re-runs a whole-image color selection seeded
                    // at editView.touchPoint. It compares pixels against editView.threshold. Each
                    // change costs width × height work, and the view is redrawn whatever happens.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        EraseActivity.this.editView.setMagicThreshold(seekBar.getProgress());
                        int xpos;
                        int ypos;
                        int match;
                        int r0;
                        int g0;
                        int b0;
                        int a0;
                        int r1;
                        int g1;
                        int b1;
                        int a1;
                        int index;
                        int ma;
                        // Mode 2 erases by color: visible mask pixels whose color is close to the
                        // seed are cleared. Pixels that were cleared but no longer match are
                        // brought back.
                        if (EraseActivity.this.editView.getMode() == 2) {
                            int width = EraseActivity.this.editView.maskBitmap.getWidth();
                            int height = EraseActivity.this.editView.maskBitmap.getHeight();
                            // With no touch point yet there is no seed color, so nothing is
                            // changed.
                            if (EraseActivity.this.editView.touchPoint != null) {
                                // Works on a fresh copy of the mask pixels and writes it back in
                                // one setPixels call at the end, so every comparison in the pass
                                // reads the mask as it was before the pass.
                                int[] maskPixels = new int[(EraseActivity.this.editView.maskBitmap.getHeight() * EraseActivity.this.editView.maskBitmap.getWidth())];
                                EraseActivity.this.editView.maskBitmap.getPixels(maskPixels, 0, EraseActivity.this.editView.maskBitmap.getWidth(), 0, 0, EraseActivity.this.editView.maskBitmap.getWidth(), EraseActivity.this.editView.maskBitmap.getHeight());
                                xpos = (int) EraseActivity.this.editView.touchPoint.x;
                                ypos = (int) EraseActivity.this.editView.touchPoint.y;
                                // A touch outside the mask bounds leaves the mask unchanged.
                                // editView.pixels and editView.maskPixels are indexed with the
                                // mask's width, so they must share its size.
                                if (xpos < width && xpos >= 0 && ypos < height && ypos >= 0) {
                                    match = maskPixels[(width * ypos) + xpos];
                                    // The seed color is the RGB at the touch point in
                                    // editView.pixels. Alpha is ignored in the comparison.
                                    r0 = (EraseActivity.this.editView.pixels[(width * ypos) + xpos] >> 16) & 255;
                                    g0 = (EraseActivity.this.editView.pixels[(width * ypos) + xpos] >> 8) & 255;
                                    b0 = EraseActivity.this.editView.pixels[(width * ypos) + xpos] & 255;
                                    for (int y = 0; y < height; y++) {
                                        for (int x = 0; x < width; x++) {
                                            int curpos = (y * width) + x;
                                            // a0 is the current mask alpha, a1, r1, g1 and b1 are
                                            // the source pixel, and ma is the alpha of
                                            // editView.maskPixels at the same spot.
                                            a0 = (maskPixels[curpos] >> 24) & 255;
                                            a1 = (EraseActivity.this.editView.pixels[curpos] >> 24) & 255;
                                            r1 = (EraseActivity.this.editView.pixels[curpos] >> 16) & 255;
                                            g1 = (EraseActivity.this.editView.pixels[curpos] >> 8) & 255;
                                            b1 = EraseActivity.this.editView.pixels[curpos] & 255;
                                            ma = (EraseActivity.this.editView.maskPixels[curpos] >> 24) & 255;
                                            // A visible pixel is cleared when all three channels
                                            // differ from the seed by less than the threshold.
                                            // Example: seed (200,50,50), threshold 30, pixel
                                            // (220,60,40): differences 20, 10 and 10 are all below
                                            // 30, so it becomes 0.
                                            if (a0 > 0 && Math.abs(r1 - r0) < EraseActivity.this.editView.threshold && Math.abs(g1 - g0) < EraseActivity.this.editView.threshold && Math.abs(b1 - b0) < EraseActivity.this.editView.threshold) {
                                                maskPixels[curpos] = 0;
                                            }
                                            // A pixel cleared in the mask but set in maskPixels is
                                            // restored when any channel differs by at least the
                                            // threshold. Example: lowering the threshold from 30
                                            // to 15 makes the difference of 20 qualify, so
                                            // (220,60,40) returns.
                                            if (ma > 0 && a0 == 0 && (Math.abs(r1 - r0) >= EraseActivity.this.editView.threshold || Math.abs(g1 - g0) >= EraseActivity.this.editView.threshold || Math.abs(b1 - b0) >= EraseActivity.this.editView.threshold)) {
                                                // Rebuilds an ARGB int from the unpacked source
                                                // channels, so the restored pixel equals the source
                                                // pixel.
                                                maskPixels[curpos] = ((b1 | (r1 << 16)) | (g1 << 8)) | (a1 << 24);
                                            }
                                        }
                                    }
                                    // One bulk write of the whole array back into the mask.
                                    EraseActivity.this.editView.maskBitmap.setPixels(maskPixels, 0, width, 0, 0, width, height);
                                }
                            }
                        } else if (EraseActivity.this.editView.getMode() == 3) {
                            // Mode 3 works the other way round, growing a kept region. Cleared
                            // mask pixels close to the seed color are filled from the source, and
                            // visible pixels that are absent from maskPixels and do not match are
                            // cleared.
                            int width = EraseActivity.this.editView.maskBitmap.getWidth();
                            int height = EraseActivity.this.editView.maskBitmap.getHeight();
                            if (EraseActivity.this.editView.touchPoint != null) {
                                // Like mode 2, this pass reads and writes a separate copy of the
                                // mask.
                                int[] cropPixels = new int[(EraseActivity.this.editView.maskBitmap.getHeight() * EraseActivity.this.editView.maskBitmap.getWidth())];
                                EraseActivity.this.editView.maskBitmap.getPixels(cropPixels, 0, EraseActivity.this.editView.maskBitmap.getWidth(), 0, 0, EraseActivity.this.editView.maskBitmap.getWidth(), EraseActivity.this.editView.maskBitmap.getHeight());
                                xpos = (int) EraseActivity.this.editView.touchPoint.x;
                                ypos = (int) EraseActivity.this.editView.touchPoint.y;
                                if (xpos < width && xpos >= 0 && ypos < height && ypos >= 0) {
                                    // The seed is again the RGB of editView.pixels at the touch
                                    // point. Touches outside the bounds leave the mask unchanged.
                                    r0 = (EraseActivity.this.editView.pixels[(width * ypos) + xpos] >> 16) & 255;
                                    g0 = (EraseActivity.this.editView.pixels[(width * ypos) + xpos] >> 8) & 255;
                                    b0 = EraseActivity.this.editView.pixels[(width * ypos) + xpos] & 255;
                                    for (int y2 = 0; y2 < height; y2++) {
                                        for (int x2 = 0; x2 < width; x2++) {
                                            index = (y2 * width) + x2;
                                            // match is the current mask alpha here, and ma is the
                                            // alpha in editView.maskPixels.
                                            match = (cropPixels[index] >> 24) & 255;
                                            ma = (EraseActivity.this.editView.maskPixels[index] >> 24) & 255;
                                            // Only fully transparent mask pixels can be filled in
                                            // this branch.
                                            if (match == 0) {
                                                a1 = (EraseActivity.this.editView.pixels[index] >> 24) & 255;
                                                r1 = (EraseActivity.this.editView.pixels[index] >> 16) & 255;
                                                g1 = (EraseActivity.this.editView.pixels[index] >> 8) & 255;
                                                b1 = EraseActivity.this.editView.pixels[index] & 255;
                                                // All three channels must be within the threshold.
                                                // Example: seed (10,120,200), threshold 20, pixel
                                                // (15,110,205): differences 5, 10 and 5, so the
                                                // source pixel is copied in.
                                                if (Math.abs(r1 - r0) < EraseActivity.this.editView.threshold && Math.abs(g1 - g0) < EraseActivity.this.editView.threshold && Math.abs(b1 - b0) < EraseActivity.this.editView.threshold) {
                                                    cropPixels[index] = ((b1 | (r1 << 16)) | (g1 << 8)) | (a1 << 24);
                                                }
                                            } else if (match > 0 && ma == 0) {
                                                // Visible pixels whose maskPixels alpha is 0 are
                                                // candidates for removal.
                                                r1 = (EraseActivity.this.editView.pixels[index] >> 16) & 255;
                                                g1 = (EraseActivity.this.editView.pixels[index] >> 8) & 255;
                                                b1 = EraseActivity.this.editView.pixels[index] & 255;
                                                // Any single channel at or past the threshold clears
                                                // the pixel, so lowering the threshold shrinks the
                                                // kept region.
                                                if (Math.abs(r1 - r0) >= EraseActivity.this.editView.threshold || Math.abs(g1 - g0) >= EraseActivity.this.editView.threshold || Math.abs(b1 - b0) >= EraseActivity.this.editView.threshold) {
                                                    cropPixels[index] = 0;
                                                }
                                            }
                                        }
                                    }
                                    // Writes the updated copy back over the whole mask.
                                    EraseActivity.this.editView.maskBitmap.setPixels(cropPixels, 0, width, 0, 0, width, height);
                                }
                            }
                        }
                        // Runs in every mode, even when no pixels changed.
                        EraseActivity.this.editView.invalidate();
                    }
                });

    }

    /**
     * Undo availability comes from editView.canUndo. The button is set to full opacity and
     * enabled, or to half opacity and disabled.
     */
    public void updateUndoButton()
    {
        boolean canUndo = this.editView.canUndo();
        if(canUndo)
        {
            Log.e("TAG","updateUndoButton if");
            undoLayout.setEnabled(true);
            undoLayout.setAlpha(1.0f);
        }
        else
        {
            Log.e("TAG","updateUndoButton else");
            undoLayout.setEnabled(false);
            undoLayout.setAlpha(0.5f);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        recreate();

        // The orientation is only logged. The layout chosen comes from recreate.
        String message = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? "LANDSCAPE" : "PORTRAIT";
        Log.e("On Config Change", message);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // super fills the bundle with the view hierarchy's state first, so the clear below also
        // discards that. Sliders, visibility and highlights return to their layout defaults when
        // the activity is recreated.
        super.onSaveInstanceState(savedInstanceState);
        // drop the saved state so nothing is restored later
        savedInstanceState.clear();
    }
}
