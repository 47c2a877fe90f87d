/*
 * FrameLayout that inflates a native-ad template chosen by XML attributes and fills it from a
 * NativeAd. The constructor reads the layout and height attributes and inflates the layout into
 * this view. onFinishInflate then looks up the child views by id. setNativeAd writes the ad's
 * text, rating and icon into those views and registers them with the NativeAdView, so it must run
 * after inflation, on a layout that has every id it uses except body.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import telmelia.bikephotoframe.photoeditor2018.R;

import app.ads.core.TemplateViewAttrs;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.e.b.a.a.y.a_2;
import d.e.b.a.e.a.e50;
import d.e.b.a.e.a.f50;

import java.util.Objects;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public NativeTemplateStyle styles;
    /**
     * The medium template is used when the XML gives no layout attribute.
     */
    public int layoutId = R.layout.gnt_medium_template_view;
    public int heightResId=120;
    public NativeAdView nativeAdView;
    public TextView headlineView;
    public TextView storeView;
    public TextView bodyView;
    public RatingBar ratingBar;
    public Button ctaButton;
    public ImageView iconView;
    public MediaView mediaView;
    public LinearLayout backgroundLayout;
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // obtainStyledAttributes returns a pooled TypedArray, so it is recycled in finally even if
        // reading throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, TemplateViewAttrs.styleable, 0, 0);

        try {
            // Index 1 holds the template layout, index 0 the template height.
            layoutId =
                    attributes.getResourceId(1, layoutId);


            heightResId =
                    attributes.getResourceId(0, heightResId);

        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the template's views as children of this FrameLayout.
        inflater.inflate(layoutId, this);
    }

    public void setNativeAd(NativeAd ad) {
        // Stays empty unless a store or advertiser value is chosen below.
        String secondaryText = "";
        // The ad must be an f50; any other NativeAd throws ClassCastException here.
        f50 nativeAd=(f50) ad;

        String store;
        // Each value is read in its own try, so a RemoteException nulls only that value and the
        // later reads still run.
        try {
            store = nativeAd.a.j();
        } catch (RemoteException e) {
            a_2.p3("", e);
            store = null;
        }
        String advertiser;
        try {
            advertiser = nativeAd.a.h();
        } catch (RemoteException e) {
            a_2.p3("", e);
            advertiser = null;
        }
        String headline;
        try {
            headline = nativeAd.a.b();
        } catch (RemoteException e) {
            a_2.p3("", e);
            headline = null;
        }
        String body;
        try {
            body = nativeAd.a.e();
        } catch (RemoteException e) {
            a_2.p3("", e);
            body = null;
        }
        String cta;
        try {
            cta = nativeAd.a.k();
        } catch (RemoteException e) {
            a_2.p3("", e);
            cta = null;
        }
        Double starRating;
        try {
            double rating = nativeAd.a.i();
            // A rating of -1 is treated as missing.
            if (rating != -1.0) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            a_2.p3("", e);
            starRating = null;
        }

        // A null icon makes the icon view invisible further down.
        e50 icon = nativeAd.c;

        nativeAdView.setCallToActionView(ctaButton);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);

        storeView.setVisibility(View.VISIBLE);

        // The store and advertiser values are fetched again, through the same calls as above, for
        // the check that follows.
        String storeToCheck;
        try {
            storeToCheck = nativeAd.a.j();
        } catch (RemoteException e) {
            a_2.p3("", e);
            storeToCheck = null;
        }
        String advertiserToCheck = null;
        try {
            advertiserToCheck = nativeAd.a.h();
        } catch (RemoteException e) {
            a_2.p3("", e);
        }

        // TextUtils.isEmpty treats null and "" alike. Example: store "X" with no advertiser
        // registers the store view; store "X" with advertiser "Y" goes to the advertiser branch;
        // with neither, no view is registered and secondaryText stays empty.
        boolean isStoreExists = !TextUtils.isEmpty(storeToCheck) && TextUtils.isEmpty(advertiserToCheck);

        if (isStoreExists) {
            nativeAdView.setStoreView(storeView);
            secondaryText = store;
        } else {
            if (!TextUtils.isEmpty(advertiser)) {
                nativeAdView.setAdvertiserView(storeView);
                secondaryText = advertiser;
            }
        }

        // TextView treats a null text as empty, so a failed read shows a blank headline or button.
        headlineView.setText(headline);
        ctaButton.setText(cta);

        // A positive rating hides the secondary line and shows the rating bar in its place. A
        // zero, negative or missing rating shows the secondary text instead.
        if (starRating != null && starRating > 0) {

            storeView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            // setRating takes a float, so the Double is narrowed.
            ratingBar.setRating(starRating.floatValue());

            nativeAdView.setStarRatingView(ratingBar);
        } else {
            storeView.setText(secondaryText);
            storeView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.b);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            iconView.setVisibility(View.INVISIBLE);
        }

        // bodyView is optional: a template without a body id leaves it null, and the body text is
        // then dropped.
        if (bodyView != null) {

            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        // The ad is registered last, once every asset view has been assigned to the NativeAdView.
        nativeAdView.setNativeAd(ad);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        // The field is assigned before the check, so a null argument is stored and then throws
        // NullPointerException.
        Objects.requireNonNull(styles);

        invalidate();
        requestLayout();
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public String getTemplateTypeName() {
        // Returns "medium_template" or "small_template" for the two known layouts and an empty
        // string for any other layout id.
        if (layoutId == R.layout.gnt_medium_template_view) {
            return "medium_template";
        } else if (layoutId == R.layout.gnt_small_template_view) {
            return "small_template";
        }
        return "";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups run only after inflation, so the fields are null until then.
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.primary);
        storeView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // Disabling the bar makes it display-only, so touches cannot change the shown rating.
        ratingBar.setEnabled(false);
        ctaButton = findViewById(R.id.cta);
        iconView =  findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        backgroundLayout = findViewById(R.id.background);


    }
}
