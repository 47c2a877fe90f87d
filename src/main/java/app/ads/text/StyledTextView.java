/*
 * onMeasure first measures normally, then binary-searches between 1 px and maxTextSize for the
 * largest size whose StaticLayout fits the content box. It applies that size and measures again.
 * The fitting flag keeps this internal change from replacing the limit, and every text change
 * requests a new layout so the fit is redone.
 */
package app.ads.text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size is an upper limit: the text shrinks until all of it fits the view's
 * bounds (and its max lines).
 */
public class StyledTextView extends TextView {
    /**
     * Upper limit in pixels, as returned by getTextSize.
     */
    private float maxTextSize;
    private boolean fitting;

    public StyledTextView(Context context) {
        super(context);
        // The starting limit is the default text size.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Sizes set by onMeasure do not move the limit, so the text can grow back when room
        // returns.
        if (!fitting) {
            maxTextSize = getTextSize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A new text may need a different size, and only onMeasure computes it.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content box excludes compound padding, which also covers compound drawables.
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // With no space or no text, the measured size stands and the text size is left as it was.
        if (width <= 0 || height <= 0 || text.length() == 0) {
            return;
        }
        float low = 1f;
        float high = maxTextSize;
        // Stops once the interval is at most 0.5 px wide. Example: with a limit of 48 px the
        // interval is 47 wide, so the loop runs seven times.
        while (high - low > 0.5f) {
            float mid = (low + high) / 2f;
            if (fits(text, mid, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // high is tried once more, so the text keeps the full limit when that fits. Otherwise low
        // is used: the largest size known to fit, or 1 if none did.
        float size = fits(text, high, width, height) ? high : low;
        // Changes under 0.25 px are skipped, so rounding noise does not set a new size and trigger
        // another layout pass.
        if (Math.abs(size - getTextSize()) > 0.25f) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
            // Measures again so the measured size reflects the new text size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        // Works on a copy, so trial sizes never touch the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        int maxLines = getMaxLines();
        // A negative max-lines value means no line limit is set, so only the height is checked.
        return layout.getHeight() <= height && (maxLines < 0 || layout.getLineCount() <= maxLines);
    }
}
