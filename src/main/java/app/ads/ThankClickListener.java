/*
 * On click, closes MainActivity's exitDialog, then passes an intent for ThankActivity and false to
 * showInterstitial on a new Admob_Interstitial. The exit dialog is dismissed before the
 * interstitial is requested.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;
import telmelia.bikephotoframe.photoeditor2018.MainActivity;
import telmelia.bikephotoframe.photoeditor2018.ThankActivity;

public class ThankClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ThankClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        Admob_Interstitial adsManager1 = new Admob_Interstitial(activity);
        adsManager1.showInterstitial(
                new Intent(activity, ThankActivity.class), false);
    }
}
