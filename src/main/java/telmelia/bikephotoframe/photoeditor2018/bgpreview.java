/*
 * Previews the bitmaps shared through AppState: mainBitmap in one image view and overlayBitmap in
 * another, each with its own touch listener. The next button finishes this screen and starts
 * MainActivity with zoom animations. The close button clears AppState.mainBitmap and finishes.
 */
package telmelia.bikephotoframe.photoeditor2018;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppState;
import app.ads.DebugTransformTouchListener;
import app.ads.TransformTouchListener;

public class bgpreview extends AppCompatActivity {
    public ImageView effectImage;
    public TextView nextButton, closeButton;
    public ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgpreview);

        effectImage = findViewById(R.id.iv_effect_img);

        effectImage.setOnTouchListener(new DebugTransformTouchListener());
        backImage = findViewById(R.id.iv_back_img);
        effectImage.setImageBitmap(AppState.mainBitmap);
        // With no overlay bitmap the view is hidden; setImageBitmap below still runs with null.
        if (AppState.overlayBitmap == null) {
            backImage.setVisibility(View.GONE);
        }
        backImage.setImageBitmap(AppState.overlayBitmap);
        backImage.setOnTouchListener(new TransformTouchListener());

        nextButton=findViewById(R.id.button);
        closeButton=findViewById(R.id.button1);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(bgpreview.this, MainActivity.class);
                // finish only schedules the close, so startActivity on the next line still
                // launches MainActivity from this activity.
                bgpreview.this.finish();
                bgpreview.this.startActivity(intent, ActivityOptions.makeCustomAnimation(bgpreview.this, R.anim.zoom_in, R.anim.zoom_out).toBundle());}

        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the shared reference lets the bitmap be collected once nothing else
                // holds it; the next button leaves it set.
                AppState.mainBitmap=null;
                bgpreview.this.finish();}


        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // gc() only asks the VM to collect, and collection may not happen at once.
        Runtime.getRuntime().gc();
    }
}
