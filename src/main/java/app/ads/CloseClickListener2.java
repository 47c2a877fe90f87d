package app.ads;

import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.offbgActivity;

public class CloseClickListener2 implements View.OnClickListener {
    public final offbgActivity activity;

    public CloseClickListener2(offbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clear pickerFromBackgroundEditor so that OffbgItemListener no longer takes its pickerFromBackgroundEditor == 1 branch.
        AppState.pickerFromBackgroundEditor = 0;
        activity.finish();
    }
}
