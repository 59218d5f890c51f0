/*
 * Shows a full-screen message taken from the launching intent, centered in white 20sp text, and
 * closes itself after an optional delay. When the intent carries a positive "claims" value, a
 * one-shot timer fires once after that many milliseconds. It then returns RESULT_OK with an empty
 * string extra under the key stored in the "immigrant" preference. On creation it also copies the
 * "mubarak" preference into "dulal", which is the marker influence checks when it resumes.
 */
package com.renritor.wallpaper.chocolate.pictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class colleges extends Activity {
    SharedPreferences prefs;
    String message;
    String resultKey;
    long timeoutMillis;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // With no extras the message is empty and the timeout is 0, so no timer is started and the
        // screen stays until it is closed some other way.
        if (extras == null) {
            message = "";
            timeoutMillis = 0;

        } else {
            // getLong returns 0 when "claims" is absent, which also skips the timer below.
            timeoutMillis = extras.getLong("claims");
            message = extras.getString("maternity");
        }

        prefs = getSharedPreferences("venkataraman", Context.MODE_PRIVATE);
        // Key for the result extra; it is an empty string when the preference is unset.
        resultKey = prefs.getString("immigrant","");
        SharedPreferences.Editor editor = prefs.edit();
        // influence reads "mubarak" as its countdownMarker and keeps its screen on resume when
        // "dulal" equals it, so this copy makes a return from here count as expected.
        editor.putString("dulal", prefs.getString("mubarak",""));
        editor.apply();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);
        layout.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(textView, textViewParams);
        setContentView(layout);
    if (timeoutMillis > 0) {
        // The tick interval equals the whole duration, so onTick has nothing to do and only
        // onFinish matters; for example, 3000 closes the screen after about 3 seconds.
        timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(resultKey, "");
                setResult(RESULT_OK, resultIntent);
                colleges.this.finish();
            }
        }.start();
    }
    }

    @Override
    protected void onDestroy() {
        // timer is only created when timeoutMillis > 0, so it can be null here. Cancelling it
        // stops onFinish from setting a result and finishing after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
