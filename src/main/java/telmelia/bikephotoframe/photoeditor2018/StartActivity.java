/*
 * Start screen whose image checks storage-read and camera permissions when tapped. If both are
 * granted, it creates an Admob_Interstitial and calls showInterstitial with an intent for
 * MainActivity. Otherwise it asks for both permissions with request code 1. When the answer
 * arrives in onRequestPermissionsResult, it takes the same path if the first permission was
 * granted.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import telmelia.bikephotoframe.photoeditor2018.AdsApi.Admob_Interstitial;

public class StartActivity extends AppCompatActivity {
    public ImageView startImage;
    public int firstRequestCode = 1;
    /**
     * Only firstRequestCode is passed to requestPermission in this class; results carrying code 2
     * are handled the same way as code 1.
     */
    public int secondRequestCode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        startImage = findViewById(R.id.imgStart);

        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean permissionsEnable = true;

                // Both checks run, and one denied permission is enough to ask for both again.
                if (isReadPermissionEnabled() == false) {
                    permissionsEnable = false;
                }
                if (isCameraPermissionEnabled() == false) {
                    permissionsEnable = false;
                }
                if (permissionsEnable == false) {
                    String[] permission = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA};
                    // The answer comes back later, in onRequestPermissionsResult, with this same
                    // code.
                    requestPermission(permission, firstRequestCode);
                } else {
                    Admob_Interstitial interstitial = new Admob_Interstitial(StartActivity.this);
                    Intent i = new Intent(StartActivity.this, MainActivity.class);
                    interstitial.showInterstitial(i, false);
                    // Sets the zoom animations for the next activity change.
                    overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                }
            }
        });
    }

    private boolean isReadPermissionEnabled() {
        int readPermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isCameraPermissionEnabled() {
        int cameraPermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.CAMERA);
        return cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for every permission in the array at once under the given request code.
     */
    private void requestPermission(String[] permission, int permissionRequestCode) {
        ActivityCompat.requestPermissions(StartActivity.this, permission, permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == firstRequestCode) {
            // Only grantResults[0], the storage permission, is checked. Storage granted with
            // camera denied still moves on, while camera granted with storage denied stays here.
            // An empty array, as when the request is interrupted, does nothing, and the user has
            // to tap again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Admob_Interstitial interstitial = new Admob_Interstitial(StartActivity.this);
                Intent i = new Intent(StartActivity.this, MainActivity.class);
                interstitial.showInterstitial(i, false);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

            }

        } else if (requestCode == secondRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Admob_Interstitial interstitial = new Admob_Interstitial(StartActivity.this);
                Intent i = new Intent(StartActivity.this, MainActivity.class);
                interstitial.showInterstitial(i, false);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        }
    }

}
