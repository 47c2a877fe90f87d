/*
 * Static helpers that each finish one small job from their arguments alone. Some resolve a color
 * or drawable resource through a screen's or dialog's Resources and apply it to a target view.
 * Others compute a size from a view's width, add model objects to a raw list, or assemble strings
 * with StringBuilder or concatenation. No state is kept, so calls can come in any order, but the
 * width-based methods read 0 until the view has been laid out.
 */
package app.helpers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import telmelia.bikephotoframe.photoeditor2018.BgCrop;
import telmelia.bikephotoframe.photoeditor2018.ColorsView;
import telmelia.bikephotoframe.photoeditor2018.ColorsView1;
import telmelia.bikephotoframe.photoeditor2018.Crop;
import telmelia.bikephotoframe.photoeditor2018.Cut;
import telmelia.bikephotoframe.photoeditor2018.CutActivity;
import telmelia.bikephotoframe.photoeditor2018.EffectActivity;
import telmelia.bikephotoframe.photoeditor2018.EffectActivity2;
import telmelia.bikephotoframe.photoeditor2018.EffectActivity3;
import telmelia.bikephotoframe.photoeditor2018.Erase;
import telmelia.bikephotoframe.photoeditor2018.EraseActivity;

import app.editor.listeners.TextEditDialog;
import app.editor.listeners.TextEditorDialog;

import app.editor.model.IntValue;
import app.editor.model.NamedString;
import app.editor.model.StringPair;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import com.google.android.gms.dynamic.IObjectWrapper;

// Helper methods to flatten repetitive view, resource and string-building operations.
public class ViewHelper {

    /**
     * Looks the drawable up through the view's own Resources, so that view's context and
     * configuration decide which variant is returned; an unknown id makes Resources throw
     * NotFoundException.
     */
    public static void applyColorsView1Drawable(ColorsView1 view, int resId, ImageView target) {
        target.setImageDrawable(view.getResources().getDrawable(resId));
    }

    /**
     * getColor turns the resource id into a packed ARGB int before it reaches setTextColor;
     * passing a raw color int as resId would fail the lookup instead.
     */
    public static void applyColorsView1TextColor(ColorsView1 view, int resId, TextView target) {
        target.setTextColor(view.getResources().getColor(resId));
    }

    public static void applyColorsViewDrawable(ColorsView view, int resId, ImageView target) {
        target.setImageDrawable(view.getResources().getDrawable(resId));
    }

    public static void applyColorsViewTextColor(ColorsView view, int resId, TextView target) {
        target.setTextColor(view.getResources().getColor(resId));
    }

    /**
     * Resolves through the Application's Resources rather than the Crop instance's own, unlike the
     * two Crop helpers below.
     */
    public static void applyCropButtonTextColor(Crop crop, int resId, Button target) {
        target.setTextColor(crop.getApplication().getResources().getColor(resId));
    }

    public static void applyCropDrawable(Crop crop, int resId, ImageView target) {
        target.setImageDrawable(crop.getResources().getDrawable(resId));
    }

    public static void applyCropTextColor(Crop crop, int resId, TextView target) {
        target.setTextColor(crop.getResources().getColor(resId));
    }

    public static void applyCutDrawable(Cut cut, int resId, ImageView target) {
        target.setImageDrawable(cut.getResources().getDrawable(resId));
    }

    /**
     * Integer division truncates before the offset is added: width 301, divisor 2, offset 10 gives
     * 150 + 10 = 160. A divisor of 0 throws ArithmeticException.
     */
    public static int getButtonWidthOffset(Button button, int divisor, int offset) {
        return (button.getWidth() / divisor) + offset;
    }

    public static void applyCutTextColor(Cut cut, int resId, TextView target) {
        target.setTextColor(cut.getResources().getColor(resId));
    }

    public static void applyCutActivityDrawable(CutActivity activity, int resId, ImageView target) {
        target.setImageDrawable(activity.getResources().getDrawable(resId));
    }

    public static void applyCutActivityTextColor(CutActivity activity, int resId, TextView target) {
        target.setTextColor(activity.getResources().getColor(resId));
    }

    /**
     * setBackgroundColor replaces any background drawable on the layout with a plain color.
     */
    public static void applyEffectActivity2Background(EffectActivity2 activity, int resId, LinearLayout target) {
        target.setBackgroundColor(activity.getResources().getColor(resId));
    }

    public static void applyEffectActivity3Background(EffectActivity3 activity, int resId, LinearLayout target) {
        target.setBackgroundColor(activity.getResources().getColor(resId));
    }

    public static void applyEffectActivityBackground(EffectActivity activity, int resId, LinearLayout target) {
        target.setBackgroundColor(activity.getResources().getColor(resId));
    }

    public static void applyEraseDrawable(Erase erase, int resId, ImageView target) {
        target.setImageDrawable(erase.getResources().getDrawable(resId));
    }

    public static void applyEraseTextColor(Erase erase, int resId, TextView target) {
        target.setTextColor(erase.getResources().getColor(resId));
    }

    public static void applyEraseActivityDrawable(EraseActivity activity, int resId, ImageView target) {
        target.setImageDrawable(activity.getResources().getDrawable(resId));
    }

    public static void applyEraseActivityTextColor(EraseActivity activity, int resId, TextView target) {
        target.setTextColor(activity.getResources().getColor(resId));
    }

    /**
     * The order is reversed from the other width helpers. With width 1080, divisor 4 and offset
     * 500 it gives 500 - 270 = 230, and the result goes negative once width/divisor exceeds
     * offset.
     */
    public static int getScrollRemaining(HorizontalScrollView view, int divisor, int offset) {
        return offset - (view.getWidth() / divisor);
    }

    /**
     * Goes through the dialog's Context to reach Resources, because the dialog is not itself a
     * Context.
     */
    public static void applyContextBackground(TextEditorDialog dialog, int resId, LinearLayout target) {
        target.setBackgroundColor(dialog.getContext().getResources().getColor(resId));
    }

    public static void applyContextBackgroundAlt(TextEditDialog dialog, int resId, LinearLayout target) {
        target.setBackgroundColor(dialog.getContext().getResources().getColor(resId));
    }

    /**
     * The list is a raw ArrayList, so nothing checks what element type it already holds; the item
     * is appended at the end.
     */
    public static void addNamedItem(String name, int value, ArrayList list) {
        list.add(new NamedString(name, value));
    }

    /**
     * Arguments reach the StringPair constructor in the order label, name, value.
     */
    public static void addLabeledItem(String label, String name, int value, ArrayList list) {
        list.add(new StringPair(label, name, value));
    }

    /**
     * The long is written in decimal between the two strings: "size=", 42L, " bytes" yields
     * "size=42 bytes".
     */
    public static void appendWithLong(StringBuilder builder, String text, long value, String name) {
        builder.append(text).append(value).append(name);
    }

    /**
     * Logs the builder's entire content, including anything appended earlier. The builder keeps
     * the text afterwards, so reusing it makes later log lines accumulate.
     */
    public static void appendAndLogError(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.e(tag, builder.toString());
    }

    /**
     * Divides by the supplied divisor, not a fixed 3: (2 + 4 + 9) / 3.0 = 5.0. A zero divisor
     * yields Infinity or NaN rather than throwing.
     */
    public static double averageOfThree(double first, double second, double third, double divisor) {
        return (first + second + third) / divisor;
    }

    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /**
     * With a=5, b=1, multiplier 4 the result is sqrt(16) + offset = 4 + offset. A negative product
     * makes Math.sqrt return NaN, which the addition carries through.
     */
    public static double scaledSqrtOffset(double a, double b, double multiplier, double offset) {
        return Math.sqrt((a - b) * multiplier) + offset;
    }

    public static int getLayoutWidthOffset(LinearLayout layout, int divisor, int offset) {
        return (layout.getWidth() / divisor) + offset;
    }

    /**
     * capacity only presizes the buffer, and a value that is too small just grows it. ("w=", 3, ",
     * h=", 4) produces "w=3, h=4".
     */
    public static String buildMixedString(int capacity, String start, int value, String middle, int extra) {
        return new StringBuilder(capacity).append(start).append(value).append(middle).append(extra).toString();
    }

    /**
     * Hands the message and error to p3, then returns a new RemoteException that has neither
     * message nor cause. Throwing it is left to the caller.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable error) {
        d.e.b.a.a.y.a_2.p3(message, error);
        return new RemoteException();
    }

    public static String buildStringWithLong(int capacity, String start, long value, String end) {
        return new StringBuilder(capacity).append(start).append(value).append(end).toString();
    }

    /**
     * The parcel is recycled right after its binder is read, so the caller must not touch data
     * once this returns.
     */
    public static IObjectWrapper asInterfaceFromParcel(Parcel data) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        data.recycle();
        return result;
    }

    /**
     * Appends the view's toString() output to whatever the builder already holds and returns the
     * whole text.
     */
    public static String appendRecyclerText(RecyclerView view, StringBuilder builder) {
        builder.append(view);
        return builder.toString();
    }

    public static String buildStringWithInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    /**
     * Java string concatenation renders a null base as "null" rather than throwing.
     */
    public static String concatWithInt(String base, int value) {
        return base + value;
    }

    public static String concatWithUri(String base, Uri uri) {
        return base + uri;
    }

    /**
     * The fragment contributes its toString() output; a null fragment contributes "null".
     */
    public static String concatWithObject(String base, Fragment fragment, String suffix) {
        return base + fragment + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThreeStrings(String one, String two, String three) {
        return one + two + three;
    }

    public static String appendTwoAndGet(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
        return builder.toString();
    }

    /**
     * Text lands in the order part, base, format, and the builder keeps it afterwards.
     */
    public static String appendThreeAndGet(StringBuilder builder, String part, String base, String format) {
        builder.append(part).append(base).append(format);
        return builder.toString();
    }

    /**
     * Linear remap. value 10, offset 2, scale 0.5 and baseline 100 give (8 × 0.5) + 100 = 104.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float baseline) {
        return ((value - offset) * scale) + baseline;
    }

    public static String appendFourAndGet(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
        return builder.toString();
    }

    /**
     * Puts the parser's position description (its own text of where parsing stands) ahead of the
     * suffix.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The int arguments are appended as decimal digits, not characters: separator 44 adds "44",
     * not ",".
     */
    public static StringBuilder createMixedBuilder(int capacity, String text, int separator, String table, int image) {
        return new StringBuilder(capacity).append(text).append(separator).append(table).append(image);
    }

    /**
     * Returns an unsized builder that the caller keeps appending to.
     */
    public static StringBuilder newBuilderFrom(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilderFromTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderFromThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Allocates a new ColorDrawable on each call. The color's top byte sets alpha, so a color of 0
     * makes the window background transparent.
     */
    public static void setWindowColor(int color, Window target) {
        target.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * The two calls touch independent objects, the window background and the dialog's
     * outside-touch flag, so their order does not matter.
     */
    public static void setWindowColorAndCancelable(int color, Window target, Dialog dialog, boolean cancelable) {
        target.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public static void addIndexedItem(int value, ArrayList list) {
        list.add(new IntValue(value));
    }

    /**
     * Like applyCropButtonTextColor, this resolves through the Application's Resources rather than
     * the BgCrop instance's.
     */
    public static void ApplyButtonColor(BgCrop crop, int resId, Button target) {
        target.setTextColor(crop.getApplication().getResources().getColor(resId));
    }

    /**
     * int overflow wraps silently, for example Integer.MAX_VALUE + 1 + 0 + 0 gives
     * Integer.MIN_VALUE.
     */
    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static void ApplyDrawable(BgCrop crop, int resId, ImageView target) {
        target.setImageDrawable(crop.getResources().getDrawable(resId));
    }

    public static void ApplyTextColor(BgCrop crop, int resId, TextView target) {
        target.setTextColor(crop.getResources().getColor(resId));
    }
}
