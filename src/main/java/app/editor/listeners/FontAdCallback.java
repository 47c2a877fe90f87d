/*
 * Full-screen ad callbacks that apply a font picked in TextEditorDialog once the ad is dismissed
 * or fails to show. Both paths hide the keyboard and load the font from fonts/<name>.ttf in the
 * app assets, taking the name at holder.position in the owner's font list. They store the font in
 * the static TextEditorDialog.typeface, refresh the owner's adapter, set the preview's size and
 * typeface, and dismiss holder.dialog. The holder supplies everything: owner gives the context,
 * font list and adapter, and dialog is closed last.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import app.helpers.ViewHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() apply the chosen font with identical steps, so keep them in step when changing
 * either.
 */
public class FontAdCallback extends FullScreenContentCallback {
    /**
     * Gives access to owner (editor, fonts, adapter), the picked position and the dialog that is
     * dismissed at the end.
     */
    public final TextEditorDialog.FontItemClickListener.AdLoadCallback holder;

    public FontAdCallback(TextEditorDialog.FontItemClickListener.AdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG", "onAdDismissedFullScreenContent");
        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
        // A font list entry Abc resolves to the asset path fonts/Abc.ttf.
        Typeface typeface = Typeface.createFromAsset(
                holder.owner.editor.context.getAssets(),
                ViewHelper.newBuilderFrom("fonts/").append(holder.owner.fonts.get(holder.position)).append(".ttf").toString()
        );
        TextEditorDialog.typeface = typeface;
        // Refreshes the font list after the static typeface changes so its rows rebind.
        holder.owner.adapter.notifyDataSetChanged();
        // A textSize of 0.0f is treated as unset and replaced by 50 sp; any other stored size is
        // applied as is.
        if (TextEditorDialog.textSize == 0.0f) {
            TextEditorDialog.previewText.setTextSize(50);
        } else {
            TextEditorDialog.previewText.setTextSize(TextEditorDialog.textSize);
        }
        TextEditorDialog.previewText.setTypeface(TextEditorDialog.typeface);
        // The dialog is closed only after the preview shows the new font.
        holder.dialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Even when the ad cannot be shown, the picked font is applied with the same steps as the
        // dismissed path.
        Log.i("TAG", "onAdFailedToShowFullScreenContent");
        InputMethodManager imm = (InputMethodManager) TextEditorDialog.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(TextEditorDialog.inputField.getWindowToken(), 0);
        Typeface typeface = Typeface.createFromAsset(
                holder.owner.editor.context.getAssets(),
                ViewHelper.newBuilderFrom("fonts/").append(holder.owner.fonts.get(holder.position)).append(".ttf").toString()
        );
        TextEditorDialog.typeface = typeface;
        holder.owner.adapter.notifyDataSetChanged();
        if (TextEditorDialog.textSize == 0.0f) {
            TextEditorDialog.previewText.setTextSize(50);
        } else {
            TextEditorDialog.previewText.setTextSize(TextEditorDialog.textSize);
        }
        TextEditorDialog.previewText.setTypeface(TextEditorDialog.typeface);
        holder.dialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only logs; the font is applied when the ad closes, not when it appears.
        Log.i("TAG", "onAdShowedFullScreenContent");
    }
}
