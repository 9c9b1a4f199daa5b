/*
 * Top bar of the video player, with a back button, the video title and a network speed label.
 * VideoPlayer fills in the title and speed text and shows or hides the bar's inner content view.
 * Clicks on the back button and on the title both reach the listener's onBackBtnClick, so
 * setListener must be called before either can be tapped.
 */
package com.example.bzc.myteacher.reader.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.player.listener.VideoPlayerTopBarListener;

public class VideoPlayerTopBar extends LinearLayout
{

    private LinearLayout backBtn;
    private TextView titleText;
    private TextView wifiText;
    private VideoPlayerTopBarListener listener;


    /**
     * Shared by the back button and the title, so tapping the title also acts as back.
     */
    View.OnClickListener backBtnListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            listener.onBackBtnClick();
        }
    };

    public VideoPlayerTopBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_video_player_top_bar, this, true);

        backBtn =  findViewById(R.id.back_btn);
        titleText =  findViewById(R.id.title);
        wifiText =  findViewById(R.id.wifi_speed);

        backBtn.setOnClickListener(backBtnListener);
        titleText.setOnClickListener(backBtnListener);
    }

    public void setListener(VideoPlayerTopBarListener listener)
    {
        this.listener = listener;
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    public void setWifiSpeed(String speed)
    {
        wifiText.setText(speed);
    }

    public void show()
    {
        findViewById(R.id.content).setVisibility(VISIBLE);


    }

    public void hide()
    {
        // INVISIBLE keeps the bar's space in the layout while hidden.
        findViewById(R.id.content).setVisibility(INVISIBLE);
    }
}
