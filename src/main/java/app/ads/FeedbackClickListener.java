/*
 * Opens an email composer for feedback. It builds an ACTION_SENDTO intent addressed to
 * R.string.mail, with the subject "FEEDBACK " plus the app name and an empty body, and offers it
 * through a chooser titled "Send email...".
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.helpers.ViewHelper;

import telmelia.bikephotoframe.photoeditor2018.MainActivity;
import telmelia.bikephotoframe.photoeditor2018.R;

public class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with the mailto scheme limits the chooser to apps that handle email
        // addresses.
        Intent feedback = new Intent(android.content.Intent.ACTION_SENDTO, Uri
                .fromParts("mailto", activity.getString(R.string.mail), null));
        feedback.putExtra(android.content.Intent.EXTRA_SUBJECT, ViewHelper.newBuilderFrom("FEEDBACK ").append(activity.getString(R.string.app_name)).toString());
        feedback.putExtra(android.content.Intent.EXTRA_TEXT, "");
        activity.startActivity(Intent.createChooser(feedback, "Send email..."));
    }
}
