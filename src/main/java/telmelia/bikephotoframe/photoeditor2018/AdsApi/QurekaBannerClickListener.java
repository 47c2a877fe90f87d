/*
 * Click handler for a house banner that opens Admob_Key.houseAdUrl through a view intent started
 * from the owner's context.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class QurekaBannerClickListener implements View.OnClickListener {
    /**
     * Only its context is read, to launch the viewing activity.
     */
    public final Admob_Native owner;

    public QurekaBannerClickListener(Admob_Native owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Starts a view intent for houseAdUrl. Failures from startActivity are not caught here.
        owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Admob_Key.houseAdUrl)));
    }
}
