/*
 * Inflates each layout named in TABLE under the app theme and checks that every listed id resolves
 * to a view of the type given beside it, with the type found by reflection. It then measures and
 * lays out the editor and tool screens at the display size and checks that their picture
 * containers fill more than half of each dimension. inflate serves both kinds of test; laidOut
 * adds the measure and layout passes so that getWidth and getHeight hold real numbers. type,
 * inside and assertRoomy are the shared helpers behind the assertions.
 */
package telmelia.bikephotoframe.photoeditor2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each layout inflates, every id the code looks up in it has the type the code casts it to, and
 * the picture areas get real room on Robolectric's default screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    // layout, then Type:id,id groups (android.widget / android.view types by short name)
    static final String[] TABLE = {
            "activity_splash", "activity_thank",
            "activity_bgpreview ImageView:iv_back_img,iv_effect_img TextView:button,button1",
            "activity_crop Button:crop1,crop10,crop2,crop3,crop4,crop5,crop6,crop7,crop8,crop9 HorizontalScrollView:ratioscroll ImageView:camera,close1IV,cropCloseIV,cropDoneIV,cropFreeIV,cropRotateRIV,cropRotatelIV,gallery,mainimg,shape LinearLayout:close,close1,done,freecrop,rotateleft,rotateright RelativeLayout:cropshape,mainlayout TextView:close1TV,cropCloseTV,cropDoneTV,cropFreeTV,cropRotateRTV,cropRotatelTV ViewGroup:adaptive_banner com.naver.android.helloyako.imagecrop.view.ImageCropView:image com.theartofdev.edmodo.cropper.CropImageView:CropImageView",
            "activity_cut ImageView:cancelIV,cutIV,doneIV,our_image,resetIV,zoomIV LinearLayout:cut,done,imgBack,reset,zoom RelativeLayout:closeView,crop_it,rl1,rootRelative TextView:cancelTV,cutTV,doneTV,resetTV,zoomTV ViewGroup:adaptive_banner",
            "activity_cut2 ImageView:cancelIV,cutIV,doneIV,our_image,resetIV,zoomIV LinearLayout:cut,done,imgBack,reset,zoom RelativeLayout:closeView,crop_it2,rl1,rootRelative TextView:cancelTV,cutTV,doneTV,resetTV,zoomTV ViewGroup:adaptive_banner",
            "activity_effect ImageView:effect_img LinearLayout:back,done,effect_bright,effect_grey,effect_invert,effect_original,effect_sepia",
            "activity_erase2 ImageView:eraseCloseIV,eraseDoneIV,eraseIV,eraseMagicIV,eraseRedoIV,eraseRepairIV,eraseResetIV,eraseUndoIV,eraseZoomIV,seekid LinearLayout:arrwlay,bars,done,erase,imgback,ireset,magic,main1,main2,redolayout,repair,undolayout,zoom RelativeLayout:mainLayout SeekBar:sbEraseSize,sb_AutoErasePortion,sb_Offset,sb_Smooth TextView:eraseCloseTV,eraseDoneTV,eraseMagicTV,eraseRedoTV,eraseRepairTV,eraseResetTV,eraseTV,eraseUndoTV,eraseZoomTV",
            "activity_main ImageView:mainimg,more LinearLayout:bg1,bg10,bg2,bg3,bg4,bg5,bg6,bg7,bg8,bg9,bgsmore,camera,campic,cropimg,cutimg,effimg,eraseimg,f1,f10,f2,f3,f4,f5,f6,f7,f8,f9,fmore,gallery,share ScrollView:mainscroll ViewGroup:adaptive_banner",
            "activity_start ImageView:imgStart",
            "activity_text EditText:et_bubble_input GridView:shaderGridView,shaderGridView2,shaderGridView3,simpleGridView ImageView:tCloseIV,tFontIV,tTextIV LinearLayout:close,colorpane,done,fontpane,gradientpane,shader1,shader2,shader3,shaderpane,shadowpane ListView:fontlist,gradListView RelativeLayout:firstShade,rightmenu,rightmenu2,rightmenu3,rightmenu4,rightmenu5,secondShade,thirdShade SeekBar:seekBar1,seekBar3,seekBar4,seekBar5 TextView:tFontTV,tTextTV,tv_bubble_input ViewGroup:adaptive_banner com.rtugeek.android.colorseekbar.ColorSeekBar:colorSlider,colorSlider2",
            "am_activity_native_ads_temp telmelia.bikephotoframe.photoeditor2018.AdsApi.TemplateView:my_template_large,my_template_small",
            "bgcard ImageView:image",
            "bgoffline LinearLayout:imgBack TextView:txtTitle ViewGroup:adaptive_banner androidx.recyclerview.widget.RecyclerView:recycler_view,recycler_view1",
            "custom_progress TextView:tv_title",
            "exit Button:button,button1,button2 TextView:textView ViewGroup:native_container",
            "exit_dialog TextView:lat,rate ViewGroup:native_container",
            "gallery ImageView:imgCrown,item_sticker ProgressBar:progress androidx.cardview.widget.CardView:cardCrown",
            "gallery1 ImageView:item_sticker ProgressBar:progress androidx.cardview.widget.CardView:cardCrown",
            "getphoto ImageView:camera,gallery",
            "gnt_medium_template_view Button:cta ImageView:icon LinearLayout:background RatingBar:rating_bar TextView:body,primary,secondary com.google.android.gms.ads.nativead.MediaView:media_view com.google.android.gms.ads.nativead.NativeAdView:native_ad_view",
            "gnt_small_template_view Button:cta ImageView:icon LinearLayout:background RatingBar:rating_bar TextView:primary,secondary com.google.android.gms.ads.nativead.NativeAdView:native_ad_view",
            "grad_list_items ImageView:imageView2,radioiv TextView:textView2",
            "grid_view_items ImageView:imageView1 TextView:textView1",
            "item_pop View:txtContact,txtPrivacy,txtRate",
            "item_qureka ImageView:img",
            "my_bgphoto Button:retrybtn LinearLayout:imgBack,nonet TextView:txtTitle androidx.recyclerview.widget.RecyclerView:recycler_view,recycler_view1",
            "my_stickphoto LinearLayout:imgBack TextView:txtTitle androidx.recyclerview.widget.RecyclerView:recycler_view,recycler_view1",
            "popup Button:button TextView:textView",
            "recycle LinearLayout:imgBack TextView:txtTitle androidx.recyclerview.widget.RecyclerView:recycler_view,recycler_view1",
            "start FrameLayout:vg_canvas HorizontalScrollView:bglist,efflist,startmenu ImageView:iv_back_img,iv_effect_img,sAdjustIV,sBackIV,sBackgroundIV,sBgColorIV,sCutIV,sDuplicateIV,sEffectsIV,sEraseIV,sFlipIV,sSaveIV,sSetWallIV,sStickersIV,sTextIV LinearLayout:adjust,backgroundsOwn,bgcolor,close,cut,duplicate,effects,erase,first,flip,save,seek,setwal,st1,st2,st3,stickers,text RelativeLayout:seekbarlayout,seekbarlayout1 ScrollView:horizontalScrollView2,horizontalScrollView3,horizontalScrollView4 SeekBar:blur,imgopacity,opacity TextView:sAdjustTV,sBackTV,sBackgroundTV,sBgColorTV,sCutTV,sDuplicateTV,sEffectsTV,sEraseTV,sFlipTV,sSaveTV,sSetWallTV,sStickersTV,sTextTV ViewGroup:adaptive_banner",
            "start1 FrameLayout:vg_canvas HorizontalScrollView:bglist,startmenu ImageView:fAddPhotoIV,fAdjustIV,fBackIV,fEffectsIV,fFlipIV,fFramesIV,fStickersIV,fTextIV,fsetwalIV,iv_back_img,iv_effect_img LinearLayout:adjust,backgroundsOwn,close,fEffects,first,flip,own,save,seek,setwal,st1,st2,st3,stickers,text RelativeLayout:seekbarlayout,seekbarlayout1 ScrollView:horizontalScrollView2,horizontalScrollView3,horizontalScrollView4 SeekBar:imgopacity,opacity TextView:fAddPhotoTV,fAdjustTV,fBackTV,fEffectsTV,fFlipTV,fFramesTV,fStickersTV,fTextTV,fsetwalTV ViewGroup:adaptive_banner",
            "text_list_item ImageView:imgCrown TextView:text1",
    };

    /**
     * One themed context serves every inflation and id lookup, so theme attribute references in
     * the layouts resolve against R.style.AppTheme and not the bare application theme.
     */
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Finds the layout by name at run time, so TABLE rows can stay plain strings; an unknown name
     * gives id 0, inflate then throws a resource-not-found error, and the test fails on that row.
     */
    View inflate(String layout) {
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        // The throwaway FrameLayout parent with attachToRoot false still builds the root's layout
        // params, but the returned view stays parentless, so it acts as its own root view in
        // assertRoomy.
        return LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
    }

    /**
     * A token with a dot is taken as a fully qualified class name; a short name is tried in
     * android.widget first. For example, "SeekBar" becomes android.widget.SeekBar.
     */
    static Class<?> type(String name) throws ClassNotFoundException {
        if (name.contains(".")) return Class.forName(name);
        try {
            return Class.forName("android.widget." + name);
        } catch (ClassNotFoundException e) {
            // Only short names missing from android.widget reach here, as "ViewGroup" and "View"
            // do. An unknown name throws ClassNotFoundException from this second lookup and fails
            // the test.
            return Class.forName("android.view." + name);
        }
    }

    @Test
    public void everyLookedUpIdHasTheTypeTheCodeCasts() throws Exception {
        // A row is space-separated: token 0 is the layout and each later token is Type:id,id,... .
        // A row with only a name, such as activity_splash, only checks that the layout inflates.
        for (String row : TABLE) {
            String[] parts = row.split(" ");
            View root = inflate(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] group = parts[i].split(":");
                Class<?> type = type(group[0]);
                for (String name : group[1].split(",")) {
                    // An id missing from this layout makes findViewById return null, and
                    // isInstance(null) is false, so a missing view fails just as a wrong type
                    // does.
                    View view = root.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
                    // The message gives layout/id and the class actually found, or null, so one
                    // failure pins down both the row and the mismatch.
                    assertTrue(parts[0] + "/" + name + " is " + (view == null ? null : view.getClass()), type.isInstance(view));
                }
            }
        }
        // color_edit is checked on its own because its root view itself, and not a child found by
        // id, must be an EditText.
        assertTrue(inflate("color_edit") instanceof EditText);
    }

    /**
     * Runs one exact measure pass and one layout pass at the display's pixel size, so match_parent
     * and weights resolve. Without these calls every size stays 0 and assertRoomy always fails.
     */
    View laidOut(String layout) {
        View root = inflate(layout);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    /**
     * Both checks are strict, so exactly half fails. For example, on a 320x470 root a 200x300 view
     * passes (400 > 320, 600 > 470), but a 160x300 view fails because 320 is not greater than 320.
     */
    void assertRoomy(View view) {
        // After laidOut the topmost ancestor is the inflated root, which is sized to the display.
        View root = view.getRootView();
        String size = view.getWidth() + "x" + view.getHeight() + " of " + root.getWidth() + "x" + root.getHeight();
        assertTrue(size, view.getWidth() * 2 > root.getWidth() && view.getHeight() * 2 > root.getHeight());
    }

    static boolean inside(View view, ViewGroup group) {
        // Starts from the view itself, so a group counts as inside itself. The loop ends at the
        // first null parent, which for these parentless roots lies above the inflated root.
        for (View v = view; v != null; v = (View) v.getParent()) if (v == group) return true;
        return false;
    }

    @Test
    public void editorCanvasHoldsBackgroundPhotoStickersAndText() {
        // Both editor layouts use the same ids for the canvas parts, so one loop checks each of
        // them.
        for (String layout : new String[]{"start", "start1"}) {
            View root = laidOut(layout);
            ViewGroup first = root.findViewById(R.id.first);
            View photo = root.findViewById(R.id.iv_back_img);
            // stickers are added to the photo's parent with RelativeLayout.LayoutParams
            assertTrue(photo.getParent() instanceof RelativeLayout);
            // The photo, the effect layer and vg_canvas must all sit under first, and first must
            // be roomy, so the whole layered canvas gets the space and not just one layer.
            assertTrue(inside(photo, first));
            assertTrue(inside(root.findViewById(R.id.iv_effect_img), first));
            assertTrue(inside(root.findViewById(R.id.vg_canvas), first));
            assertRoomy(first);
        }
    }

    @Test
    public void toolPictureAreasHaveRoomAndTheParentsTheCodeCasts() {
        View cut = laidOut("activity_cut");
        // On the cut screens the check falls on crop_it's parent. That parent must be a
        // RelativeLayout, because the code casts it to one, and its size bounds the picture area.
        assertTrue(cut.findViewById(R.id.crop_it).getParent() instanceof RelativeLayout);
        assertRoomy((View) cut.findViewById(R.id.crop_it).getParent());
        View cut2 = laidOut("activity_cut2");
        assertTrue(cut2.findViewById(R.id.crop_it2).getParent() instanceof RelativeLayout);
        assertRoomy((View) cut2.findViewById(R.id.crop_it2).getParent());
        // The erase and effect screens are checked on mainLayout and effect_img directly, since
        // those views are the picture areas themselves.
        assertRoomy(laidOut("activity_erase2").findViewById(R.id.mainLayout));
        assertRoomy(laidOut("activity_effect").findViewById(R.id.effect_img));
        View crop = laidOut("activity_crop");
        // Of the two crop views, image must start visible and CropImageView gone, so only image
        // has to be roomy.
        assertEquals(View.VISIBLE, crop.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, crop.findViewById(R.id.CropImageView).getVisibility());
        assertRoomy(crop.findViewById(R.id.image));
    }
}
