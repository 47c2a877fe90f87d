/*
 * Shows a dialog for editing the text and style of a text layer, previewing every change on a
 * TextView before anything reaches the layer. The constructor inflates the layout, fills the
 * gradient, colour and image lists, and attaches listeners to the tab panes and the input field.
 * The size slider and font list update a few static fields, which other classes also read, and
 * restyle the preview. commitText copies the preview's text, colour, typeface, shader and shadow
 * onto the layer, or removes the layer when the text is empty. The input field and preview are
 * static, so each new dialog repoints them at its own views.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Key;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Native;
import telmelia.bikephotoframe.photoeditor2018.AdsApi.CustomProgressDialog;
import telmelia.bikephotoframe.photoeditor2018.ColorsView1;
import telmelia.bikephotoframe.photoeditor2018.R;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.ads.AppState;
import app.editor.fonts.FontCache;
import app.editor.model.IntValue;
import app.editor.model.NamedString;
import app.editor.model.StringPair;
import app.gallery.adapters.FontListAdapter;
import app.gallery.adapters.GradientListAdapter;
import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * A Dialog that owns the editing session for one layer; the listener classes it creates all
 * receive this instance and work through its public fields.
 */
public class TextEditorDialog extends Dialog {
    public Context context;
    public int selectedColor = 0;

    /**
     * Static and reassigned by every constructor call, so they always refer to the views of the
     * most recently built dialog.
     */
    public static EditText inputField=null;
    public static TextView previewText =null;

    public static int progress = 0;
   public int selectedShader=0;

    public RelativeLayout rightMenu1;
    public RelativeLayout rightMenu2;
    public RelativeLayout rightMenu3;
    public RelativeLayout rightMenu4;
    public RelativeLayout rightMenu5;

    public ColorSeekBar colorSlider1;
    public ColorSeekBar colorSlider2;

    /**
     * Shared with StickerView2 through the size slider. 0 means the slider has not moved, and the
     * font picker then falls back to size 50.
     */
    public static float textSize = 0;

    public static int cursorPosition = 0;
    /**
     * Set by the font list and then applied to the preview; being static, it keeps its value after
     * the dialog closes.
     */
    public static Typeface typeface = null;

    public static Shader shader = null;
    public static String currentText=null;
    /**
     * Reset to false by each constructor.
     */
    public static Boolean isBold = false;

    /**
     * Must be set before commitText runs; commitText casts it to
     * ColorsView1.LayerClickListener.TextDoneCallback.
     */
    public OnTextDoneListener listener;
    public int shadowDx;
    public int yPosition;
    /**
     * The layer that commitText restyles; it is cast to TextLayer, so it must be one.
     */
    public ControlledLayer textItem;
    public int shadowDy = 0;
    /**
     * Built from the app resources; its fontNames list backs the font ListView rows.
     */
    public FontCache fontLoader;
    public Animation slideOutAnimation;
    public GridView stickerGrid;
    /**
     * Single-colour entries, each a hex colour string paired with a drawable.
     */
    public ArrayList<NamedString> colorItems = new ArrayList<>();

    public GridView shaderGrid1;
    public GridView shaderGrid2;
    public GridView shaderGrid3;


    public LinearLayout closePane;
    public LinearLayout fontPane;
    public LinearLayout colorPane;

    public LinearLayout shadowPane;
    public LinearLayout shaderPane;
    public LinearLayout gradientPane;
    public LinearLayout doneButton;


    public Boolean hasLoaded=false;
    public ListView fontListView;
    public GradientListAdapter fontLoaderItem;
    public Animation slideInAnimation;
    public SeekBar sizeSeekBar;
    public Animation fadeAnimation;
    /**
     * The slider progress seen on the previous change, used to turn each slider move into a size
     * delta.
     */
    public int lastProgress;


    public int shadowColorBarPosition= 0;
    /**
     * Gradient entries, each holding two hex colour strings and a drawable.
     */
    public ArrayList<StringPair> gradientItems= new ArrayList<>();

    public int defaultSpacing=5;
    public SeekBar spacingSeekBar;

    public int startX;
    public int startY;
    public int shadowDxProgress;
    public SeekBar alphaSeekBar;
    public int shadowRadius=0;


    public int shadowColor;

    public Boolean shadowSliderUsed = false;
    public int shadowDyProgress;
    public SeekBar rotationSeekBar;
    /**
     * Three lists of drawable entries for the three shader grids, 18 entries each.
     */
    public ArrayList<IntValue> shaderItems= new ArrayList<>();

    public ArrayList<IntValue> wordItems= new ArrayList<>();
    public ArrayList<IntValue> noneItems= new ArrayList<>();



    public Boolean isShadowOn=false;



    public int fontIndex=0;
    public int shadowRadiusProgress;
    public int colorBarPosition;
    public int alphaBarPosition;
    /**
     * Stored as currentText when the preview is empty at commit.
     */
    public final String emptyText;

    /**
     * Creates a text editor
     */
    public TextEditorDialog(Context context) {
        // A theme id of 0 makes the Dialog use the default dialog theme of the given context.
        super(context, 0);
        Integer.parseInt("00AA10", 16);
        Integer.parseInt("0FFF99", 16);
        findViewById(R.id.rightmenu);
        this.context = context;
        this.emptyText = "";
        isBold = false;
        new TextLayer(getContext());
        // Must come before the findViewById calls that follow, which return null until the layout
        // is inflated.
        setContentView(R.layout.activity_text);


        // The banner goes into the adaptive_banner container of the layout just inflated.
        new Admob_Native(context).loadAdaptiveBanner((ViewGroup) findViewById(R.id.adaptive_banner));



        inputField = findViewById(R.id.et_bubble_input);
        previewText = findViewById(R.id.tv_bubble_input);

        AppState.activeTextDialog=0;
        // Both watchers and the key listener get this dialog, so they can reach its fields and the
        // static preview.
        inputField.addTextChangedListener(new InputTextWatcher(this));
        inputField.addTextChangedListener(new LineLimitTextWatcher(this));
        inputField.setOnKeyListener(new EditorRowLimitKeyListener(this));


        fontListView = findViewById(R.id.gradListView);






        // Sixteen gradient entries; all of them use the same drawable and differ only in their two
        // colours.
        ViewHelper.addLabeledItem("#F97C3C", "#11209F", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#FC575E", "#F7B42C", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#2E3192", "#1BFFFF", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#D4145A", "#FBB03B", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#009B77", "#DD4124", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#009245", "#FCEE21", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#662D8C", "#ED1E79", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#FF512F", "#DD2476", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#11998E", "#38EF7D", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#D8B5FF", "#1EAE98", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#DE4DAA", "#F6D327", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#4E65FF", "#92EFFD", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#009B77", "#DD4124", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#20BF55", "#01BAEF", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#EC9F05", "#FF4E00", R.drawable.stick01,gradientItems);
        ViewHelper.addLabeledItem("#37D5D6", "#36096D", R.drawable.stick01,gradientItems);



        stickerGrid = findViewById(R.id.simpleGridView);


                // Twenty colour entries; the last one is built directly as a NamedString rather
                // than through the helper.
                ViewHelper.addNamedItem("#000080", R.drawable.stick02,colorItems);
                ViewHelper.addNamedItem("#ff4040", R.drawable.stick03,colorItems);
                ViewHelper.addNamedItem("#8a2be2", R.drawable.stick04,colorItems);
                ViewHelper.addNamedItem("#003366", R.drawable.stick05,colorItems);

                    ViewHelper.addNamedItem("#800000", R.drawable.stick06,colorItems);
                ViewHelper.addNamedItem("#008080", R.drawable.stick01,colorItems);
                ViewHelper.addNamedItem("#000000", R.drawable.stick02,colorItems);
                ViewHelper.addNamedItem("#ccff00", R.drawable.stick03,colorItems);
            ViewHelper.addNamedItem("#daa520", R.drawable.stick04,colorItems);
                   ViewHelper.addNamedItem("#00ffff", R.drawable.stick05,colorItems);

                ViewHelper.addNamedItem("#ff00ff", R.drawable.stick06,colorItems);
                ViewHelper.addNamedItem("#c39797", R.drawable.stick01,colorItems);
                ViewHelper.addNamedItem("#00FF00", R.drawable.stick02,colorItems);
                ViewHelper.addNamedItem("#0000FF", R.drawable.stick03,colorItems);
                ViewHelper.addNamedItem("#FFFFFF", R.drawable.stick04,colorItems);
                ViewHelper.addNamedItem("#5ac18e", R.drawable.stick05,colorItems);
            ViewHelper.addNamedItem("#808000", R.drawable.stick02,colorItems);
            ViewHelper.addNamedItem("#7f00ff", R.drawable.stick03,colorItems);
            ViewHelper.addNamedItem("#d64161", R.drawable.stick04,colorItems);

            colorItems.add(new NamedString("#87bdd8", R.drawable.stick05 ));

// Gradient list


        shaderGrid1 = findViewById(R.id.shaderGridView);
        shaderGrid2 = findViewById(R.id.shaderGridView2);
        shaderGrid3= findViewById(R.id.shaderGridView3);

            // Entries stay in the order they are added, and that order is what any index into
            // shaderItems refers to.
            ViewHelper.addIndexedItem( R.drawable.one,shaderItems);

            ViewHelper.addIndexedItem( R.drawable.two,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.three,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.four,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.five,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.six,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.seven,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.eight,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.nine,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.ten,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.eleven,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.thirteen,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.fourteen,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.fifteen,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.twelve,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.sixteen,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.seventeen,shaderItems);
            ViewHelper.addIndexedItem( R.drawable.eighteen,shaderItems);



        // Second image set, built the same way as shaderItems.
        ViewHelper.addIndexedItem( R.drawable.wone,wordItems);

        ViewHelper.addIndexedItem( R.drawable.wtwo,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wthree,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wfour,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wfive,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wsix,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wseven,wordItems);
        ViewHelper.addIndexedItem( R.drawable.weight,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wnine,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wten,wordItems);
        ViewHelper.addIndexedItem( R.drawable.weleven,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wthirteen,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wfourteen,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wfifteen,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wtwelve,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wsixteen,wordItems);
        ViewHelper.addIndexedItem( R.drawable.wseventeen,wordItems);
        ViewHelper.addIndexedItem( R.drawable.weighteen,wordItems);




        // Third image set, 18 entries, the last added directly as an IntValue.
        ViewHelper.addIndexedItem( R.drawable.none,noneItems);

        ViewHelper.addIndexedItem( R.drawable.ntwo,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nthree,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nfour,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nfive,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nsix,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nseven,noneItems);
        ViewHelper.addIndexedItem( R.drawable.neight,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nnine,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nten,noneItems);
        ViewHelper.addIndexedItem( R.drawable.neleven,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nthirteen,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nfourteen,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nfifteen,noneItems);
        ViewHelper.addIndexedItem( R.drawable.ntwele,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nsixteen,noneItems);
        ViewHelper.addIndexedItem( R.drawable.nseventeen,noneItems);
        noneItems.add(new IntValue(R.drawable.neighteen));





        // The five right-hand menu layouts that hideRightMenus collapses together.
        rightMenu1 = findViewById(R.id.rightmenu);
        rightMenu2 = findViewById(R.id.rightmenu2);
        rightMenu3 = findViewById(R.id.rightmenu3);
        rightMenu4 = findViewById(R.id.rightmenu4);
        rightMenu5 = findViewById(R.id.rightmenu5);

        colorSlider1 =  findViewById(R.id.colorSlider);
        colorSlider2 =  findViewById(R.id.colorSlider2);


        // Must exist before setupSizeAndFontControls, which reads fontLoader.fontNames.
        fontLoader = new FontCache(context.getResources());


        closePane = findViewById(R.id.close);
        fontPane = findViewById(R.id.fontpane);
        colorPane = findViewById(R.id.colorpane);

        gradientPane = findViewById(R.id.gradientpane);
        shadowPane = findViewById(R.id.shadowpane);
        shaderPane = findViewById(R.id.shaderpane);

        doneButton = findViewById(R.id.done);
        ImageView icon1 = findViewById(R.id.tTextIV);
        ImageView icon2 = findViewById(R.id.tCloseIV);
        ImageView icon3 = findViewById(R.id.tFontIV);
        TextView label1 = findViewById(R.id.tTextTV);
        TextView label2 = findViewById(R.id.tFontTV);

        // Changes a static label owned by ColorsView1, outside this dialog's own layout.
        ColorsView1.stickersLabel.setTextColor(Color.parseColor("#ffffff"));


        // Runs after all views are bound, because it reads inputField, previewText and fontLoader.
        setupSizeAndFontControls();

        // Focuses the input and asks for the soft keyboard; SHOW_IMPLICIT means the request was
        // not made explicitly by the user.
        inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);

        // Each tab pane gets its own listener, and each listener is handed this dialog.
        inputField.setOnClickListener(new EditorFocusOnClick(this));
        closePane.setOnClickListener(new ClearColorOnClick(this));
        fontPane.setOnClickListener(new BackgroundTabListener(this));
        colorPane.setOnClickListener(new ColorModeTabListener(this));

        shadowPane.setOnClickListener(new SeekBarPanelListener(this));
        shaderPane.setOnClickListener(new ShadeTabListener(this));
        gradientPane.setOnClickListener(new GradientPanelListener(this));

        doneButton.setOnClickListener(new ColorDialogOkListener(this));

    }

    /**
     * Sets all five right menus to GONE, so none of them takes any layout space.
     */
    public  void hideRightMenus(){

            rightMenu1.setVisibility(View.GONE);
            rightMenu2.setVisibility(View.GONE);
            rightMenu3.setVisibility(View.GONE);
            rightMenu4.setVisibility(View.GONE);
            rightMenu5.setVisibility(View.GONE);


    }

    /**
     * Wires the size slider and the font list; the constructor calls it only once the views exist.
     */
    public final void setupSizeAndFontControls() {
            // seekBar1 acts as the text size slider here, not as a spacing control.
            spacingSeekBar = (SeekBar) findViewById(R.id.seekBar1);
            // Set before the listener is attached, so this fires no size change. lastProgress
            // starts at the size an earlier dialog left (0 when none), so a first move to 52 gives
            // textSize 52, and a later move to 40 gives 52 + (40 - 52) = 40.
            spacingSeekBar.setProgress(50);
            lastProgress = (int) textSize;

            // Each progress change hides the keyboard, changes textSize by the size of the step,
            // and resizes the preview.
            spacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    // Hides the keyboard on every change so that it does not cover the panel while
                    // the user drags.
                    InputMethodManager imm =
                            (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

                    // Text size follows the slider by the change since the last step
                    StickerView2.size_text =  textSize = textSize + (progressValue - lastProgress);
                    // Without this, each callback would add the whole distance from the first
                    // progress again instead of the latest step.
                    lastProgress = progressValue;
                    // The one-argument setTextSize reads the value in sp.
                    previewText.setTextSize(textSize);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });






        // The same name list goes to the adapter and to the click listener, so a row position
        // indexes the font file name directly.
        final List<String> fontCacheName = this.fontLoader.fontNames;
        ListView listView = (ListView) findViewById(R.id.fontlist);
        FontListAdapter fontListAdapter = new FontListAdapter(this.context, fontCacheName, this.fontLoader);
        listView.setAdapter(fontListAdapter);
        // Positions 0, 2 and 4 apply at once; positions 1, 3 and 5 first load a rewarded
        // interstitial, and the font is applied when that load fails.
        listView.setOnItemClickListener(new FontItemClickListener(this, fontCacheName, fontListAdapter) {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Even rows apply the font directly, odd rows show an ad first
        if (position%2 == 0) {
            InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
            // Builds the asset path from the row's name, e.g. the name abc gives fonts/abc.ttf.
            typeface = Typeface.createFromAsset(context.getAssets(), ViewHelper.newBuilderFrom("fonts/").append(fontCacheName.get(position)).append(".ttf").toString());
            // Redraws the font rows after the selection.
            fontListAdapter.notifyDataSetChanged();

            // A textSize of 0 means the slider has not moved, so the preview uses size 50 instead.
            if (textSize == 0) {
                previewText.setTextSize(50);
            } else {
                previewText.setTextSize(textSize);
            }

            previewText.setTypeface(typeface);

        }
        else {
            // Not cancelable, so the user cannot leave while the ad is loading; both callbacks
            // below dismiss it.
            CustomProgressDialog  progressDialog=new CustomProgressDialog(context, "Showing Ad...");
            progressDialog.setCancelable(false);
            progressDialog.show();

// Loads with the shared Admob_Key unit id; the callback keeps the progress dialog and the clicked
// position.
RewardedInterstitialAd.load(getContext(), Admob_Key.adUnitId,
        new AdRequest.Builder().build()
        , new FontItemClickListener.AdLoadCallback(this, progressDialog, position) {
    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        Log.e("TAG", "onAdLoaded");
        // Dismissed before the ad is shown, so the progress dialog does not stay on screen behind
        // the ad.
        progressDialog.dismiss();

        // Show the ad.
        ad.show((Activity)context,new FullScreenAdDismissCallback(this));
        // FontAdCallback receives this load callback, which carries the clicked position and the
        // progress dialog.
        ad.setFullScreenContentCallback(new FontAdCallback(this));
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("TAG", "onAdFailedToLoad");
        // A failed load still applies the font, following the same steps as an even row.
        InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        // The row position is the one captured at click time. fontCacheName must still hold that
        // position when this callback runs.
        typeface = Typeface.createFromAsset(context.getAssets(), ViewHelper.newBuilderFrom("fonts/").append(fontCacheName.get(position)).append(".ttf").toString());
        fontListAdapter.notifyDataSetChanged();

        if (textSize == 0) {
            previewText.setTextSize(50);
        } else {
            previewText.setTextSize(textSize);
        }

        previewText.setTypeface(typeface);
        // Dismissed only after the font is applied.
        progressDialog.dismiss();

    }
});
        }
            }
        });
    }


    /**
     * The font list's click listener. Its AdLoadCallback is the load callback of the ad that comes
     * before an odd row's font.
     */
    public abstract static class FontItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The dialog, the font names and the adapter, kept for subclasses and their ad callbacks.
         */
        public final TextEditorDialog editor;
        public final List<String> fonts;
        public final FontListAdapter adapter;

        public FontItemClickListener(TextEditorDialog editor, List<String> fonts, FontListAdapter adapter) {
            this.editor = editor;
            this.fonts = fonts;
            this.adapter = adapter;
        }

        /**
         * Stores the clicked row position at load time, so the callback can apply that row's font
         * later.
         */
        public static class AdLoadCallback extends RewardedInterstitialAdLoadCallback {
            public final FontItemClickListener owner;
            public final CustomProgressDialog dialog;
            public final int position;

            public AdLoadCallback(FontItemClickListener owner, CustomProgressDialog dialog, int position) {
                this.owner = owner;
                this.dialog = dialog;
                this.position = position;
            }
        }
    }

    /**
     * Moves the preview's state onto the layer and closes the dialog; it does nothing but warn
     * when the text is too long, and nothing at all when no listener is set.
     */
    @SuppressLint("WrongConstant")
    public final void commitText() {

        // More than 300 characters shows a short toast (duration 0) and leaves the dialog open for
        // editing.
        if (Integer.valueOf(previewText.getText().toString().length()).intValue() > 300) {
            Toast.makeText(this.context, this.context.getString(R.string.over_text_limit), 0).show();
        } else if (this.listener != null) {
            // Empty or null preview text is stored as emptyText.
            if (TextUtils.isEmpty(previewText.getText())) {
                this.currentText = this.emptyText;
            } else {
                this.currentText = previewText.getText().toString();
            }

            // Closes the dialog, which also hides the keyboard, before the layer is updated.
            dismiss();

            // Apply the edited text and its style to the layer being edited
            OnTextDoneListener doneListener = this.listener;
            ControlledLayer layer = this.textItem;
            String text = this.currentText;
            // The layer removed or shown below comes from the callback, while the styling further
            // down goes to textItem.
            ColorsView1.LayerClickListener.TextDoneCallback doneCallback = (ColorsView1.LayerClickListener.TextDoneCallback) doneListener;
            // Brings back the layer's on-screen controls once editing ends.
            doneCallback.layer.setControlsVisibility(true);
            // Empty text removes the callback's layer from its parent; the styling below still
            // runs on textItem.
            if (previewText.getText().toString().equals("")) {
                ((ViewGroup) doneCallback.layer.getParent()).removeView(doneCallback.layer);
                int stickerCount = AppState.returnedFromCrop;
            } else {
                ((TextLayer) layer).setText(text);
            }
            // All styling is read from the preview, so whatever the panels applied to it is what
            // the layer receives.
            int currentTextColor = previewText.getCurrentTextColor();
            int shadowColor = previewText.getShadowColor();
            float shadowRadius = previewText.getShadowRadius();
            float shadowDx = previewText.getShadowDx();
            float shadowDy = previewText.getShadowDy();
            Typeface textTypeface = previewText.getTypeface();
            // The shader comes from the preview's paint, so a gradient set on the preview carries
            // over to the layer.
            Shader textShader = previewText.getPaint().getShader();
            TextLayer textLayer = (TextLayer) layer;
            textLayer.setColor(currentTextColor);
            textLayer.setTextFont(textTypeface);
            textLayer.setShader(textShader);
            TextView layerTextView = textLayer.textView;
            // The shadow can only be copied when the layer has a TextView.
            if (layerTextView != null) {
                layerTextView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

        }

    }

    /**
     * Always hides the keyboard using the input's window token before the window closes.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void dismiss() {
        // The keyboard is hidden before the window closes, using the input field's window token.
        InputMethodManager imm =  (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

        super.dismiss();
    }

    /**
     * Back commits the edit rather than discarding it, so the same limit and listener checks
     * apply.
     */
    @Override
    public void onBackPressed() {
        commitText();
    }

    /**
     * The close and done callbacks. commitText relies on the instance being a TextDoneCallback.
     */
    public interface OnTextDoneListener {
        void onTextCloseButtonClick();

        void onTextDoneClick(ControlledLayer item);
    }


    @Override
    public void show(){
        super.show();
       // The no-argument Handler binds to the calling thread's looper, so show must be called from
       // a thread that has one, such as the main thread.
       new Handler().postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.toggleSoftInput(0, 2);
            }
        },100);

    }
}
