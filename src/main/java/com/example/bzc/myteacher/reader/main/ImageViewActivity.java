/*
 * Reads a drawable id from the intent, shows it in the one ImageView, and closes on a tap or at
 * once when no id came.
 */
package com.example.bzc.myteacher.reader.main;

import android.view.View;
import android.widget.ImageView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * Shows one picture full screen, given as the drawable id in "IMAGE_URL" (the contact QR codes,
 * for scanning or saving); a tap closes it. Without a picture it closes at once.
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_image_view);
    }

    @Override
    public void afterInitView() {
        int image = getIntent().getIntExtra("IMAGE_URL", 0);
        // 0 is the getIntExtra default and never a valid resource id, so it means the extra was
        // absent.
        if (image == 0) {
            finish();
            return;
        }
        ImageView imageView = findViewById(R.id.image_view);
        imageView.setImageResource(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
