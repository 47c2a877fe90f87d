/*
 * Shows a modal text editor that previews styled text in a TextView and lets the user choose font,
 * size, colours, gradients, shaders and shadow, then copies that styling onto a sticker layer when
 * the user presses back. The constructor inflates the layout, fills the item lists for the
 * gradient, colour and shader choices, attaches watchers and pane click listeners that each get
 * this dialog, and calls initFontPanel for the size bar and font list. The input view, preview
 * view, typeface, size, shader and result text are static, so helper listener classes and later
 * dialogs read and write the same values. Before applyText runs, the caller must set editCallback
 * to a TextEditHandler and stickerView to a TextLayerAlt; with no callback it does nothing unless
 * the text is over the limit.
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
import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.TextEditHandler;
import telmelia.bikephotoframe.photoeditor2018.R;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.ads.AppState;
import app.gallery.adapters.FontListAdapter;
import app.gallery.adapters.GradientListAdapter;
import app.editor.fonts.FontCache;
import app.editor.model.IntValue;
import app.editor.model.NamedString;
import app.editor.model.StringPair;
import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * A Dialog whose instance fields hold this dialog's view references and selection state. The
 * static fields below hold state that outlives a single dialog.
 */
public class TextEditDialog extends Dialog {

    /**
     * These fields are static and shared by every instance. Building a new dialog repoints
     * inputText and bubbleTextView, and the listeners read them through the class.
     */
    public static int selectedColor;
    /**
     * The field the user types into. Its three listeners are attached in the constructor, and each
     * replacement dialog overwrites it, so older dialogs' listeners see the newest view.
     */
    public static EditText inputText;
    public static Typeface myCustomTypeface;
    /**
     * Running text size. 0 means no earlier dialog or size bar has set it, and the font click
     * handler then shows 50 instead. The size bar changes it by progress differences, not absolute
     * values.
     */
    public static float textSize;
    /**
     * Preview view. applyText reads its text, colour, shadow, typeface and paint shader and copies
     * them to the sticker layer.
     */
    public static TextView bubbleTextView;
    public static Boolean isBusy = Boolean.FALSE;
    public static int selectedIndex = 0;
    public static Shader textShader = null;
    /**
     * Result text. applyText sets it to the preview's text, or to "" when the preview is empty,
     * just before the dialog closes.
     */
    public static String editedText = null;

    public Animation fadeAnimation;
    public GradientListAdapter fontManager;
    /**
     * Declared as the empty EditCallback, but applyText casts it to TextEditHandler, so only that
     * type works here.
     */
    public EditCallback editCallback;
    /**
     * Size bar progress seen in the previous change event. The size handler uses it to turn each
     * new progress into a delta.
     */
    public int lastProgress;
    public int shadowProgress;
    public SeekBar seekBar1;
    public SeekBar seekBar5;
    public SeekBar seekBar6;
    public int shadowDxProgress;
    public int shadowDyProgress;
    public int shadowBlur;
    public int shadowAlpha;
    public SeekBar seekbar4;
    /**
     * Layer that applyText updates. It is cast to TextLayerAlt, so any other ControlledStickerView
     * throws ClassCastException there.
     */
    public ControlledStickerView stickerView;
    public int textColor;
    public int shadowColor;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public int selectedPosition;
    /**
     * Filled in the constructor with 20 entries, each a hex colour string paired with a drawable
     * id.
     */
    public ArrayList<NamedString> colorItems;
    public Boolean isColorSet;
    public int gradientStart;
    public int gradientEnd;
    /**
     * Filled in the constructor with 16 entries, each a start and end hex colour paired with one
     * drawable id.
     */
    public ArrayList<StringPair> gradientItems;
    public int maxLines;
    public int lineCount;
    public int shaderPosition;
    /**
     * shaderItems, wShaderItems and nShaderItems each get 18 drawable ids in the constructor. They
     * back the three shader grids.
     */
    public ArrayList<IntValue> shaderItems;
    public ArrayList<IntValue> wShaderItems;
    public ArrayList<IntValue> nShaderItems;
    public Boolean shaderSelected;
    public int shaderIndex;
    public Boolean shadowEnabled;
    public Context mContext;
    public final String defaultText;
    public ListView gradientList;
    public GridView colorGrid;
    public GridView shaderGrid;
    public GridView shaderGrid2;
    public GridView shaderGrid3;
    public RelativeLayout rightMenu;
    public RelativeLayout rightMenuTwo;
    public RelativeLayout rightMenuThree;
    public RelativeLayout rightMenuFour;
    public RelativeLayout rightMenuFive;
    public ColorSeekBar colorSlider;
    public ColorSeekBar colorSlider2;
    public FontCache fontCache;
    public LinearLayout closePane;
    public LinearLayout fontPane;
    public LinearLayout colorPane;
    public LinearLayout gradientPane;
    public LinearLayout shadowPane;
    public LinearLayout shaderPane;
    public LinearLayout doneButton;
    public boolean isLocked;
    public boolean shadowSliderUsed;
    public int fontIndex;
    public int colorIndex;
    public int shadowColorBarPosition;
    public int colorBarPosition;
    public int alphaBarPosition;
    public int shadowRadius;
    public int shadowRadiusProgress;
    public int shadowDx;
    public int shadowDy;
    public int shadowIndex;
    public SeekBar alphaSeekBar;
    public SeekBar strokeSeekBar;
    public SeekBar shadowSeekBar;
    public Animation slideInAnimation;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public interface EditCallback {
    }

    /**
     * Theme id 0 makes Dialog use the default dialog theme of the given context. All the
     * findViewById lookups that follow need setContentView to have run first.
     */
    public TextEditDialog(Context context) {
        super(context, 0);
        Integer.parseInt("00AA10", 16);
        this.selectedPosition = 0;
        Integer.parseInt("0FFF99", 16);
        this.colorItems = new ArrayList<>();
        this.isColorSet = Boolean.FALSE;
        this.gradientStart = 0;
        this.gradientEnd = 0;
        this.gradientItems = new ArrayList<>();
        this.maxLines = 5;
        this.lineCount = 0;
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rightmenu);
        this.shaderPosition = 0;
        this.shaderItems = new ArrayList<>();
        this.wShaderItems = new ArrayList<>();
        this.nShaderItems = new ArrayList<>();
        this.shaderSelected = Boolean.FALSE;
        this.shaderIndex = 0;
        this.shadowEnabled = Boolean.FALSE;
        // isBusy is static, so it is reset here and a flag left set by an earlier dialog does not
        // carry over.
        isBusy = Boolean.FALSE;
        this.mContext = context;
        this.defaultText = "";
        new TextLayerAlt(getContext());
        // Inflates the editor layout. Every view lookup below depends on this step.
        setContentView(R.layout.activity_text);
        // Loads an adaptive banner ad into the layout's adaptive_banner container.
        new Admob_Native(mContext).loadAdaptiveBanner((ViewGroup) findViewById(R.id.adaptive_banner));
        // These two statics are repointed to this dialog's views, so the listeners created next
        // and the static code in the font panel act on the newly inflated views.
        inputText = (EditText) findViewById(R.id.et_bubble_input);
        bubbleTextView = (TextView) findViewById(R.id.tv_bubble_input);
        AppState.activeTextDialog = 1;
        // The two watchers and the key listener each get this dialog, so they can reach its fields
        // as well as the statics.
        inputText.addTextChangedListener(new TextPreviewWatcher(this));
        inputText.addTextChangedListener(new TextLineLimitWatcher(this));
        inputText.setOnKeyListener(new RowLimitKeyListener(this));

        // Each gradient entry pairs a start colour and an end colour with a drawable. The list
        // view is looked up here, and the entries are collected into gradientItems.
        this.gradientList = (ListView) findViewById(R.id.gradListView);
        ViewHelper.addLabeledItem("#F97C3C", "#11209F", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#FC575E", "#F7B42C", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#2E3192", "#1BFFFF", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#D4145A", "#FBB03B", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#009B77", "#DD4124", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#009245", "#FCEE21", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#662D8C", "#ED1E79", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#FF512F", "#DD2476", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#11998E", "#38EF7D", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#D8B5FF", "#1EAE98", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#DE4DAA", "#F6D327", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#4E65FF", "#92EFFD", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#009B77", "#DD4124", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#20BF55", "#01BAEF", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#EC9F05", "#FF4E00", R.drawable.stick01, this.gradientItems);
        ViewHelper.addLabeledItem("#37D5D6", "#36096D", R.drawable.stick01, this.gradientItems);

        // Each colour entry pairs one hex colour with a drawable id. The ids cycle through the
        // stick drawables.
        this.colorGrid = (GridView) findViewById(R.id.simpleGridView);
        ViewHelper.addNamedItem("#000080", R.drawable.stick02, this.colorItems);
        ViewHelper.addNamedItem("#ff4040", R.drawable.stick03, this.colorItems);
        ViewHelper.addNamedItem("#8a2be2", R.drawable.stick04, this.colorItems);
        ViewHelper.addNamedItem("#003366", R.drawable.stick05, this.colorItems);
        ViewHelper.addNamedItem("#800000", R.drawable.stick06, this.colorItems);
        ViewHelper.addNamedItem("#008080", R.drawable.stick01, this.colorItems);
        ViewHelper.addNamedItem("#000000", R.drawable.stick02, this.colorItems);
        ViewHelper.addNamedItem("#ccff00", R.drawable.stick03, this.colorItems);
        ViewHelper.addNamedItem("#daa520", R.drawable.stick04, this.colorItems);
        ViewHelper.addNamedItem("#00ffff", R.drawable.stick05, this.colorItems);
        ViewHelper.addNamedItem("#ff00ff", R.drawable.stick06, this.colorItems);
        ViewHelper.addNamedItem("#c39797", R.drawable.stick01, this.colorItems);
        ViewHelper.addNamedItem("#00FF00", R.drawable.stick02, this.colorItems);
        ViewHelper.addNamedItem("#0000FF", R.drawable.stick03, this.colorItems);
        ViewHelper.addNamedItem("#FFFFFF", R.drawable.stick04, this.colorItems);
        ViewHelper.addNamedItem("#5ac18e", R.drawable.stick05, this.colorItems);
        ViewHelper.addNamedItem("#808000", R.drawable.stick02, this.colorItems);
        ViewHelper.addNamedItem("#7f00ff", R.drawable.stick03, this.colorItems);
        ViewHelper.addNamedItem("#d64161", R.drawable.stick04, this.colorItems);
        this.colorItems.add(new NamedString("#87bdd8", R.drawable.stick05));
        //------------------------ Shaders ----------------------------
        this.shaderGrid = (GridView) findViewById(R.id.shaderGridView);
        this.shaderGrid2 = (GridView) findViewById(R.id.shaderGridView2);
        this.shaderGrid3 = (GridView) findViewById(R.id.shaderGridView3);
        ViewHelper.addIndexedItem(R.drawable.one, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.two, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.three, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.four, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.five, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.six, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.seven, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.eight, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.nine, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.ten, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.eleven, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.thirteen, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.fourteen, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.fifteen, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.twelve, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.sixteen, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.seventeen, this.shaderItems);
        ViewHelper.addIndexedItem(R.drawable.eighteen, this.shaderItems);

        ViewHelper.addIndexedItem(R.drawable.wone, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wtwo, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wthree, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wfour, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wfive, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wsix, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wseven, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.weight, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wnine, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wten, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.weleven, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wthirteen, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wfourteen, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wfifteen, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wtwelve, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wsixteen, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.wseventeen, this.wShaderItems);
        ViewHelper.addIndexedItem(R.drawable.weighteen, this.wShaderItems);

        ViewHelper.addIndexedItem(R.drawable.none, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.ntwo, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nthree, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nfour, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nfive, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nsix, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nseven, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.neight, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nnine, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nten, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.neleven, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nthirteen, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nfourteen, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nfifteen, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.ntwele, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nsixteen, this.nShaderItems);
        ViewHelper.addIndexedItem(R.drawable.nseventeen, this.nShaderItems);
        this.nShaderItems.add(new IntValue(R.drawable.neighteen));
        //------------------------ End Shaders ----------------------------

        this.rightMenu = (RelativeLayout) findViewById(R.id.rightmenu);
        this.rightMenuTwo = (RelativeLayout) findViewById(R.id.rightmenu2);
        this.rightMenuThree = (RelativeLayout) findViewById(R.id.rightmenu3);
        this.rightMenuFour = (RelativeLayout) findViewById(R.id.rightmenu4);
        this.rightMenuFive = (RelativeLayout) findViewById(R.id.rightmenu5);
        this.colorSlider = (ColorSeekBar) findViewById(R.id.colorSlider);
        this.colorSlider2 = (ColorSeekBar) findViewById(R.id.colorSlider2);
        // Built from the app resources. It must exist before initFontPanel runs, because that
        // method reads fontCache.fontNames and hands the cache to the font list adapter.
        this.fontCache = new FontCache(this.mContext.getResources());

        this.closePane = (LinearLayout) findViewById(R.id.close);
        this.fontPane = (LinearLayout) findViewById(R.id.fontpane);
        this.colorPane = (LinearLayout) findViewById(R.id.colorpane);
        this.gradientPane = (LinearLayout) findViewById(R.id.gradientpane);
        this.shadowPane = (LinearLayout) findViewById(R.id.shadowpane);
        this.shaderPane = (LinearLayout) findViewById(R.id.shaderpane);
        this.doneButton = (LinearLayout) findViewById(R.id.done);
        ImageView textIcon = (ImageView) findViewById(R.id.tTextIV);
        ImageView closeIcon = (ImageView) findViewById(R.id.tCloseIV);
        ImageView fontIcon = (ImageView) findViewById(R.id.tFontIV);
        TextView textLabel = (TextView) findViewById(R.id.tTextTV);
        TextView fontLabel = (TextView) findViewById(R.id.tFontTV);

        String fontColor = "#ffffff";
        // Resets ColorsView's stickers label to white each time a dialog is built.
        ColorsView.stickersLabel.setTextColor(Color.parseColor(fontColor));
        // Sets up the size bar and the font list. It runs after the views and fontCache above are
        // ready.
        initFontPanel();
        // Focus goes to the input first, so the keyboard request below targets it. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT, and "input_method" is the INPUT_METHOD_SERVICE name.
        inputText.requestFocus();

        ((InputMethodManager) this.mContext.getSystemService("input_method")).showSoftInput(inputText, 1);
        // Every pane listener gets this dialog so it can toggle menus and change the preview. The
        // done button gets its own confirm listener, while the back key goes through applyText.
        inputText.setOnClickListener(new ShowKeyboardOnClick(this));
        this.closePane.setOnClickListener(new ClearTextOnClick(this));
        this.fontPane.setOnClickListener(new ResetColorsOnClick(this));
        this.colorPane.setOnClickListener(new ColorPickerOnClick(this));
        this.shadowPane.setOnClickListener(new SeekBarTabListener(this));
        this.shaderPane.setOnClickListener(new GridTabListener(this));
        this.gradientPane.setOnClickListener(new GradientTabListener(this));
        this.doneButton.setOnClickListener(new ColorDialogConfirmListener(this));
    }

    /**
     * Sets up the text size bar and the font list. The bar changes the shared textSize by deltas.
     * Even font rows apply a typeface at once, and odd rows load an ad first.
     */
    public final void initFontPanel() {
        this.seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        // This runs before the listener is attached, so it fires no callback. lastProgress starts
        // at the size an earlier dialog left (0 when none), so the size follows the bar.
        this.seekBar1.setProgress(50);
        this.lastProgress = (int) TextEditDialog.textSize;
        this.seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Size moves by the difference between the new and previous progress, not to an
                // absolute value. Example: textSize 20, lastProgress 50, progress 60 gives 30.
                // lastProgress starts at textSize, so the first change sets the size to the progress.
                TextEditDialog.textSize = TextEditDialog.textSize + ((float) (progress - TextEditDialog.this.lastProgress));
                // Kept in step with StickerView2's static size.
                StickerView2.size_text = TextEditDialog.textSize;
                TextEditDialog.this.lastProgress = progress;
                // TextView.setTextSize(float) takes scaled pixels, so the value here is in sp.
                TextEditDialog.bubbleTextView.setTextSize(TextEditDialog.textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The font names come from fontCache, and the click handler builds asset paths from the
        // same list. Adapter rows and font names therefore share the same index.
        List<String> fontList = this.fontCache.fontNames;
        ListView fontListView = (ListView) findViewById(R.id.fontlist);
        FontListAdapter fontListAdapter = new FontListAdapter(this.mContext, fontList, this.fontCache);
        fontListView.setAdapter(fontListAdapter);
        fontListView.setOnItemClickListener(new FontItemClickListener(this, fontList, fontListAdapter) {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Even rows apply the font directly; odd rows show an ad first.
                if (position % 2 == 0) {
                    ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService("input_method")).hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
                    // The asset path is fonts/<name>.ttf. For example, the name Foo gives
                    // fonts/Foo.ttf. createFromAsset needs that file to exist under assets.
                    StringBuilder stringBuilder = ViewHelper.newBuilderFrom("fonts/").append((String) fontList.get(position)).append(".ttf");
                    TextEditDialog.myCustomTypeface = Typeface.createFromAsset(TextEditDialog.this.mContext.getAssets(), stringBuilder.toString());
                    // Refreshes the adapter after the new typeface is chosen.
                    fontListAdapter.notifyDataSetChanged();

                    // A size of 0 means nothing has set the size yet, so the preview shows 50 sp.
                    // textSize itself stays 0, so a later bar move from 50 to 60 gives 0 + 60 - 0
                    // = 60.
                    if (TextEditDialog.textSize == 0.0f) {
                        TextEditDialog.bubbleTextView.setTextSize(50.0f);
                    } else {
                        TextEditDialog.bubbleTextView.setTextSize(TextEditDialog.textSize);
                    }
                    TextEditDialog.bubbleTextView.setTypeface(TextEditDialog.myCustomTypeface);
                } else {
                    // The progress dialog cannot be cancelled. It stays up until the ad either
                    // loads or fails, and each of those paths dismisses it.
                    final CustomProgressDialog customProgressDialog = new CustomProgressDialog(TextEditDialog.this.mContext, "Showing Ad...");
                    customProgressDialog.setCancelable(false);
                    customProgressDialog.show();

                    Context context = TextEditDialog.this.getContext();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loads a rewarded interstitial for the font ad unit. The callback stores the
                    // progress dialog and the clicked row index, so later callbacks know which
                    // font was chosen.
                    RewardedInterstitialAd.load(context, Admob_Key.fontAdUnitId, adRequest, new FontItemClickListener.AdLoadCallback(this, customProgressDialog, position) {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd obj) {
                            RewardedInterstitialAd loadedAd = obj;
                            Log.e("TAG", "onAdLoaded");
                            customProgressDialog.dismiss();
                            // show needs an Activity, so mContext must be one, or this cast throws
                            // ClassCastException. This method does not apply the font. The two
                            // callbacks get this load callback, which carries the row index.
                            loadedAd.show((Activity) TextEditDialog.this.mContext, new AdDismissCallback(this));
                            loadedAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.e("TAG", "onAdFailedToLoad");
                            ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService("input_method")).hideSoftInputFromWindow(TextEditDialog.inputText.getWindowToken(), 0);
                            StringBuilder stringBuilder = ViewHelper.newBuilderFrom("fonts/").append((String) fontList.get(position)).append(".ttf");
                            TextEditDialog.myCustomTypeface = Typeface.createFromAsset(TextEditDialog.this.mContext.getAssets(), stringBuilder.toString());
                            fontListAdapter.notifyDataSetChanged();

                            if (TextEditDialog.textSize == 0.0f) {
                                TextEditDialog.bubbleTextView.setTextSize(50.0f);
                            } else {
                                TextEditDialog.bubbleTextView.setTextSize(TextEditDialog.textSize);
                            }
                            TextEditDialog.bubbleTextView.setTypeface(TextEditDialog.myCustomTypeface);
                            customProgressDialog.dismiss();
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
         * The dialog, the font names and the adapter are kept final, so click handling and ad
         * callbacks can reach them.
         */
        public final TextEditDialog editor;
        public final List<String> fontNames;
        public final FontListAdapter adapter;

        public FontItemClickListener(TextEditDialog editor, List<String> fontNames, FontListAdapter adapter) {
            this.editor = editor;
            this.fontNames = fontNames;
            this.adapter = adapter;
        }

        /**
         * Holds the listener that created the load, the progress dialog and the clicked row index.
         * The ad callbacks given this object can reach all three after loading finishes.
         */
        public static class AdLoadCallback extends RewardedInterstitialAdLoadCallback {
            public final FontItemClickListener owner;
            public final CustomProgressDialog dialog;
            public final int index;

            public AdLoadCallback(FontItemClickListener owner, CustomProgressDialog dialog, int index) {
                this.owner = owner;
                this.dialog = dialog;
                this.index = index;
            }
        }
    }

    /**
     * Pushes the preview's text and styling onto stickerView and closes the dialog. Text longer
     * than 300 characters only shows a short toast and keeps the dialog open. For example, 301
     * characters shows the toast, and nothing is copied.
     */
    @SuppressLint("WrongConstant")
    public final void applyText() {
        if (Integer.valueOf(bubbleTextView.getText().toString().length()).intValue() > 300) {
            Context context = this.mContext;
            Toast.makeText(context, context.getString(R.string.over_text_limit), 0).show();
        } else if (this.editCallback != null) {
            if (TextUtils.isEmpty(bubbleTextView.getText())) {
                TextEditDialog.editedText = "";
            } else {
                TextEditDialog.editedText = bubbleTextView.getText().toString();
            }
            // The dialog is dismissed before the layer is changed, and dismiss also hides the
            // keyboard. editedText is already set at this point.
            dismiss();
            EditCallback onTextEditListener = this.editCallback;
            ControlledStickerView stickerView = this.stickerView;
            String str = TextEditDialog.editedText;
            // The callback must be a TextEditHandler, or this cast
            // throws ClassCastException. The empty interface declares nothing, so this cast is the
            // only way to reach textLayer.
            TextEditHandler editHandler = (TextEditHandler) onTextEditListener;
            // Controls are made visible on the handler's layer before the text is applied or the
            // layer is removed.
            editHandler.textLayer.setControlsVisibility(true);
            // Empty text removes the sticker view; otherwise the layer gets the new text.
            if (bubbleTextView.getText().toString().equals("")) {
                ((ViewGroup) editHandler.textLayer.getParent()).removeView(editHandler.textLayer);
                int layerCount = AppState.returnedFromCrop;
            } else {
                ((TextLayerAlt) stickerView).setText(str);
            }
            // These values are read from the preview after the text step. The layer ends up with
            // the same colour, typeface, shader and shadow as the preview.
            int currentTextColor = bubbleTextView.getCurrentTextColor();
            int shadowColor = bubbleTextView.getShadowColor();
            float shadowRadius = bubbleTextView.getShadowRadius();
            float shadowDx = bubbleTextView.getShadowDx();
            float shadowDy = bubbleTextView.getShadowDy();
            Typeface typeface = bubbleTextView.getTypeface();
            // Paint.getShader returns null when no shader is set, so passing it on leaves the
            // layer with plain colour.
            Shader textShader = bubbleTextView.getPaint().getShader();
            TextLayerAlt layer = (TextLayerAlt) stickerView;
            layer.setColor(currentTextColor);
            layer.setTextFont(typeface);
            layer.setShader(textShader);
            TextView layerTextView = layer.textView;
            // The layer's TextView is checked for null before the shadow is copied. The other
            // setters are called on the layer directly.
            if (layerTextView != null) {
                layerTextView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        }
    }

    /**
     * 8 is View.GONE, so the hidden menus also take no layout space.
     */
    public void hideRightMenus() {
        this.rightMenu.setVisibility(8);
        this.rightMenuTwo.setVisibility(8);
        this.rightMenuThree.setVisibility(8);
        this.rightMenuFour.setVisibility(8);
        this.rightMenuFive.setVisibility(8);
    }

    /**
     * Every path that closes this dialog, applyText included, goes through here, so the keyboard
     * is hidden each time the dialog closes.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void dismiss() {
        // The keyboard is hidden through inputText's window token before the window closes.
        ((InputMethodManager) inputText.getContext().getSystemService("input_method")).hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        super.dismiss();
    }

    /**
     * Back does not close the dialog directly. It runs applyText, so the dialog stays open when
     * the text is over 300 characters or editCallback is null.
     */
    @Override
    public void onBackPressed() {
        applyText();
    }

    /**
     * After the window is shown, a Handler on the calling thread's looper runs 100 ms later and
     * toggles the keyboard. Show flags are 0, and hide flag 2 is HIDE_NOT_ALWAYS.
     */
    @Override
    public void show() {
        super.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void run() {
                ((InputMethodManager) TextEditDialog.inputText.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
            }
        }, 100L);
    }
}
