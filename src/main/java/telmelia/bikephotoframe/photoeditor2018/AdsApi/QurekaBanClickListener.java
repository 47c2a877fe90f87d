/*
 * Click handler for a house banner: each click parses houseAdUrl again and starts a view intent
 * from the owner's context.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class QurekaBanClickListener implements View.OnClickListener {
    /**
     * Provides the context that starts the activity; nothing else is read from it.
     */
    public final Admob_Native owner;

    public QurekaBanClickListener(Admob_Native owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Opens houseAdUrl in a viewing app. No try surrounds the call, so a missing handler app
        // throws.
        owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Admob_Key.houseAdUrl)));
    }
}
