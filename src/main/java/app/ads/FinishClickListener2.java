/*
 * Finishes the offStickActivity it was built with whenever its view is clicked. It changes no
 * other state.
 */
package app.ads;

import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.offStickActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final offStickActivity activity;

    public FinishClickListener2(offStickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
