/*
 * Error listener for the subcategory request. It only logs the error at debug level, so the item
 * list keeps its contents and no message is shown.
 */
package app.ads;

import android.util.Log;

import telmelia.bikephotoframe.photoeditor2018.BgsublistActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubcategoryErrorListener implements Response.ErrorListener {
    public SubcategoryErrorListener(BgsublistActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("error: " + error, "error: " + error);
    }
}
