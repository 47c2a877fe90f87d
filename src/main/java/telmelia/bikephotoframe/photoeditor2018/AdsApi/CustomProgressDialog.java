/*
 * Shows a progress dialog that the user cannot dismiss, with the given message in the app's own
 * layout and style; the layout is built in onCreate, which the framework runs on the first show.
 */
package telmelia.bikephotoframe.photoeditor2018.AdsApi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import telmelia.bikephotoframe.photoeditor2018.R;

public class CustomProgressDialog extends ProgressDialog {
    public final String message;

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.CustomDialogAD);
        this.message = message;
    }

    /**
     * Needs the window that exists once onCreate runs; tv_title must exist in custom_progress or
     * setText throws. Width spans the screen, height wraps the content.
     */
    public final void setupDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.custom_progress);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(this.message);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();
        setupDialog();
    }

    @Override
    public void show() {
        super.show();
    }
}
