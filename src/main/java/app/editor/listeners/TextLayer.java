/*
 * Provides a text sticker layer whose content is a StyledTextView. getMainView creates that view
 * on its first call and returns the same one afterwards. The view starts white, centred and very
 * large, with TextEditDialog's static textShader and a black shadow, and it fills its parent. The
 * setters that check for null do nothing until getMainView has run. setText, setTextFont and
 * setshaderFont use the view directly, so getMainView must be called first.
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

public class TextLayer extends ControlledLayer {

    public StyledTextView textView;

    public TextLayer(Context context) {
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

        // Caching keeps one view per layer, so the setters reach the same instance that was
        // returned.
        if (textView != null) {
            return textView;
        }

        textView = new StyledTextView(getContext());
        textView.setTextSize(22.0f);

        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // This call replaces the earlier 22, so the text starts at 400 sp.
        textView.setTextSize(400.0f);
        // A non-null shader is drawn instead of the white colour. A null one leaves the text
        // white.
        textView.getPaint().setShader(TextEditDialog.textShader);
        textView.setShadowLayer(4.0f, 0.0f, 0.0f, Color.BLACK);

        textView.setMaxLines(5);
        // -1 is MATCH_PARENT for width and height, so the view fills the layer and the gravity
        // centres it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }


    @Override
    public void setInEdit(boolean isInEdit) {


    }

    /**
     * Returns null until getMainView has created the view.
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
        // This forces the black colour resource after every text change, replacing any colour set
        // before. A shader on the paint still draws over it.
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
