/*
 * Click listener that finishes the BgsublistActivity it holds, closing that screen.
 */
package app.ads;

import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final BgsublistActivity activity;

    public FinishOnClickListener(BgsublistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
