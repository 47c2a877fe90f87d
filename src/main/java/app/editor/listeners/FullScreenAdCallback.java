/*
 * Full-screen ad callback for the TextEditDialog font picker. When the ad closes, or fails to
 * show, it hides the keyboard and loads the chosen font from assets. It then refreshes the font
 * list, applies size and typeface to bubbleTextView and dismisses the parent's dialog. The font is
 * looked up through parent.index in parent.owner.fontNames, so that index must still be valid when
 * the callback fires.
 */
package app.editor.listeners;

import android.graphics.Typeface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() run identical steps, so change them together.
 */
public class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Ad-load callback that supplies the dialog to dismiss and the picked index. Through its owner
     * it also supplies the font names, the list adapter and the context whose assets are read.
     */
    public final TextEditDialog.FontItemClickListener.AdLoadCallback parent;
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG", "onAdDismissedFullScreenContent");
        ((InputMethodManager) TextEditDialog.inputText.getContext()
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText
                        .getWindowToken(), 0);
        // The asset path is fonts/ plus the name plus .ttf; for example, Roboto gives
        // fonts/Roboto.ttf. The result goes into the static myCustomTypeface, shared across
        // TextEditDialog.
        TextEditDialog.myCustomTypeface = Typeface.createFromAsset(parent.owner.editor.mContext.getAssets(), "fonts/" + (String) parent.owner.fontNames.get(parent.index) + ".ttf");
        parent.owner.adapter.notifyDataSetChanged();
        // A textSize of 0.0 counts as unset and becomes 50. Any other value, say 32.0, is used
        // unchanged, in sp.
        TextEditDialog.bubbleTextView.setTextSize(TextEditDialog.textSize == 0.0f ? 50.0f : TextEditDialog.textSize);
        TextEditDialog.bubbleTextView.setTypeface(TextEditDialog.myCustomTypeface);
        parent.dialog.dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.i("TAG", "onAdFailedToShowFullScreenContent");
        ((InputMethodManager) TextEditDialog.inputText.getContext()
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(TextEditDialog.inputText
                        .getWindowToken(), 0);
        TextEditDialog.myCustomTypeface = Typeface.createFromAsset(parent.owner.editor.mContext.getAssets(), "fonts/" + (String) parent.owner.fontNames.get(parent.index) + ".ttf");
        parent.owner.adapter.notifyDataSetChanged();
        TextEditDialog.bubbleTextView.setTextSize(TextEditDialog.textSize == 0.0f ? 50.0f : TextEditDialog.textSize);
        TextEditDialog.bubbleTextView.setTypeface(TextEditDialog.myCustomTypeface);
        parent.dialog.dismiss();
    }

    /**
     * Only logs. The font is applied when the ad is dismissed or fails, not when it appears.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("TAG", "onAdShowedFullScreenContent");
    }

    public FullScreenAdCallback(TextEditDialog.FontItemClickListener.AdLoadCallback owner) {
        parent = owner;
    }
}
