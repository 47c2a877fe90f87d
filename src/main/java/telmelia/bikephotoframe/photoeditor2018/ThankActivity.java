/*
 * Shows the thank-you layout. After 3000 ms it calls finishAffinity, which closes this activity
 * and those below it in the current task that share its affinity, and then calls finish.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class ThankActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                finishAffinity();
                finish();
            }
        }, 3000L);
    }
}
