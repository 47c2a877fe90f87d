/*
 * Handles a failed Volley request by logging the error only, leaving the screen as it is.
 */
package app.ads;

import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity1;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener implements Response.ErrorListener {


  public VolleyErrorListener(BgsublistActivity1 activity) {
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.d("error: "+error,"error: "+error);

  }
}
