/*
 * Click handler that keeps its MainActivity. activity.privacyPolicyUrl is read on each click, not
 * at construction, so a URL set later is the one used.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.MainActivity;

/**
 * Opens the privacy policy page in a viewer.
 */
public class PrivacyMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.privacyPolicyUrl)));
    }
}
