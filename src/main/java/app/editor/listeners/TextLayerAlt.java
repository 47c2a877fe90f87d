/*
 * Provides the same text sticker as TextLayer, built on ControlledStickerView. getMainView lazily
 * creates one StyledTextView and returns it on later calls. The view is white, centred, 400 sp,
 * uses TextEditDialog's static textShader and a black shadow, and fills its parent. The
 * null-checking setters are ignored before that view exists. setText, setTextFont and
 * setshaderFont dereference it directly and need getMainView called first.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.text.StyledTextView;

import telmelia.bikephotoframe.photoeditor2018.R;

public class TextLayerAlt extends ControlledStickerView {

    public StyledTextView textView;

    public TextLayerAlt(Context context) {
        super(context);

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/font12.ttf");
        Shader shader = TextEditDialog.textShader;
    }


    public static String getmStr() {
        return null;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getMainView() {

        // Returning the cached view means every setter below works on the instance already handed
        // to the sticker.
        if (textView != null) {
            return textView;
        }

        textView = new StyledTextView(getContext());

        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // The size is in sp, and no smaller size is set before it.
        textView.setTextSize(400.0f);
        // When textShader is non-null it paints over the white colour. When it is null, the text
        // stays white.
        textView.getPaint().setShader(TextEditDialog.textShader);
        textView.setShadowLayer(4.0f, 0.0f, 0.0f, Color.BLACK);

        textView.setMaxLines(5);
        // -1 means MATCH_PARENT for both dimensions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }


    @Override
    public void setInEdit(boolean isInEdit) {


    }

    /**
     * Returns null before getMainView has run.
     */
    public String getText() {
        if (textView != null) {
            return textView.getText().toString();
        }
        return null;
    }

    public void setColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setShader(Shader shader) {
        if (textView != null) {
            textView.getPaint().setShader(shader);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
        // Every call ends with the text colour set to the black resource, which overrides a colour
        // from setColor. A shader on the paint still takes precedence when drawing.
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    public void setFontFace(Typeface face) {
        if (textView != null) {
            textView.setTypeface(face);
        }
    }

    public void setTextSize(float textsize) {
        if (textView != null) {
            textView.setTextSize(textsize);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setTextcolor(int color) {

    }

    public void setTextFont(Typeface mTypedface) {
        textView.setTypeface(mTypedface);
    }

    public void setshaderFont(Shader mShader) {
        textView.getPaint().setShader(mShader);
    }
}
