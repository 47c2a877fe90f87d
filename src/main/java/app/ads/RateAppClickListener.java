package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closed before the store opens, so it is gone when the user comes back.
        activity.exitDialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ViewHelper.newBuilderFrom("market://details?id=").append(activity.getPackageName()).toString())));
    }
}
