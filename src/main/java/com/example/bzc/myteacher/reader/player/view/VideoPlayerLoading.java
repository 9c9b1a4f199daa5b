/*
 * Loading indicator that inflates its own layout and shows or hides its inner view with id
 * content; hiding uses INVISIBLE, so the indicator keeps its place in the layout.
 */
package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.bzc.myteacher.reader.R;

public class VideoPlayerLoading extends LinearLayout
{

    public VideoPlayerLoading(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_video_player_loading, this, true);

    }

    public void show()
    {
        findViewById(R.id.content).setVisibility(VISIBLE);
    }

    public void hide()
    {
        findViewById(R.id.content).setVisibility(INVISIBLE);
    }

}
