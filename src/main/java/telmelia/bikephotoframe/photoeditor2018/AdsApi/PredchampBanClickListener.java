/*
 * Click handler for a house banner that sends the user to Admob_Key.houseAdUrl, starting the
 * viewing activity from the owner's context.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PredchampBanClickListener implements View.OnClickListener {
    /**
     * Only its context is read, when the click starts the activity.
     */
    public final Admob_Native owner;

    public PredchampBanClickListener(Admob_Native owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Opens houseAdUrl with ACTION_VIEW. ActivityNotFoundException is not caught when no app
        // handles it.
        owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Admob_Key.houseAdUrl)));
    }
}
