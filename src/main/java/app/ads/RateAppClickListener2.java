package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.MainActivity;

public class RateAppClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
                .parse(ViewHelper.newBuilderFrom("market://details?id=").append(activity.getPackageName()).toString()));
        activity.startActivity(goToMarket);
    }
}
