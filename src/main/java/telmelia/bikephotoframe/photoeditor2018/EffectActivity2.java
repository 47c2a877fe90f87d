package telmelia.bikephotoframe.photoeditor2018;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppState;
import app.helpers.ViewHelper;

/**
 * Effects screen of the frame editor: it filters the ColorsView1 snapshot in AppState.previewBitmap;
 * Done shows the result as the editor's whole picture (AppState.thumbBitmap in ColorsView1.effectImage).
 */
public class EffectActivity2 extends AppCompatActivity implements OnClickListener {
    public ImageView effectImage;
    public LinearLayout originalLayout, greyLayout, sepiaLayout, invertLayout, brightLayout, backLayout, doneLayout;
    public Bitmap sourceBitmap;
    public Bitmap effectBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effect);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        effectImage = (ImageView) findViewById(R.id.effect_img);
        originalLayout = (LinearLayout) findViewById(R.id.effect_original);
        greyLayout = (LinearLayout) findViewById(R.id.effect_grey);
        sepiaLayout = (LinearLayout) findViewById(R.id.effect_sepia);
        invertLayout = (LinearLayout) findViewById(R.id.effect_invert);
        brightLayout = (LinearLayout) findViewById(R.id.effect_bright);
        backLayout = (LinearLayout) findViewById(R.id.back);
        doneLayout = (LinearLayout) findViewById(R.id.done);

        sourceBitmap = AppState.previewBitmap;
        effectBitmap = sourceBitmap;
        effectImage.setImageBitmap(sourceBitmap);
        ViewHelper.applyEffectActivity2Background(this, R.color.blue, originalLayout);

        originalLayout.setOnClickListener(this);
        greyLayout.setOnClickListener(this);
        sepiaLayout.setOnClickListener(this);
        invertLayout.setOnClickListener(this);
        brightLayout.setOnClickListener(this);

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EffectActivity2.this.finish();
                EffectActivity2.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        });
        doneLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (effectBitmap != null) {
                    AppState.thumbBitmap = effectBitmap;
                    ColorsView1.effectImage.setScaleX(1.0f);
                    ColorsView1.effectImage.setScaleY(1.0f);
                    ColorsView1.effectImage.setImageBitmap(AppState.thumbBitmap);
                }
                EffectActivity2.this.finish();
                EffectActivity2.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (sourceBitmap == null) {
            return;
        }
        ViewHelper.applyEffectActivity2Background(this, R.color.black, originalLayout);
        ViewHelper.applyEffectActivity2Background(this, R.color.black, greyLayout);
        ViewHelper.applyEffectActivity2Background(this, R.color.black, sepiaLayout);
        ViewHelper.applyEffectActivity2Background(this, R.color.black, invertLayout);
        ViewHelper.applyEffectActivity2Background(this, R.color.black, brightLayout);
        ViewHelper.applyEffectActivity2Background(this, R.color.blue, (LinearLayout) view);
        effectBitmap = view == originalLayout ? sourceBitmap : EffectActivity.applyEffect(sourceBitmap, view.getId());
        effectImage.setImageBitmap(effectBitmap);
    }
}
