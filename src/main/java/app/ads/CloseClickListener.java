package app.ads;

import android.view.View;

import telmelia.bikephotoframe.photoeditor2018.R;
import telmelia.bikephotoframe.photoeditor2018.inneroffbgActivity;

public class CloseClickListener implements View.OnClickListener {
  public final inneroffbgActivity activity;

  public CloseClickListener(inneroffbgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Put back the flags that ColorsView / ColorsView1 set, as a pick does, so the next picker starts clean.
    AppState.pickerFromBackgroundEditor = 0;
    AppState.pickerFromFrameEditor = 0;
    activity.finish();
    // Called after finish(), so the zoom animations apply to this exit.
    activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
  }
}
