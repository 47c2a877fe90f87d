/*
 * Finishes the given BgsublistActivity1 on any click, without setting a result or a transition.
 */
package app.ads;

import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity1;

public class FinishClickListener implements View.OnClickListener {
    public final BgsublistActivity1 activity;

    public FinishClickListener(BgsublistActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
