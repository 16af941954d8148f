/*
 * Stand-in for Hyphenate's chat demo module (com.hyphenate.chatuidemo, not served): the video call screen,
 * a plain screen with its title.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.rendador.meridians.R;

public class VideoCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.em_video_call_title);
        setContentView(title);
    }
}
