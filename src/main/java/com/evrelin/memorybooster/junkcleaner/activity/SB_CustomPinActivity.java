/*
 * Sets or checks a PIN of four or more characters, with the mode fixed at creation by the
 * launching intent's "type" extra. Each OK tap clears the field and passes the text to
 * onPinEntered. That method rejects short input, and then either checks the stored PIN through
 * AppInitializer or runs a two-step enter-and-confirm before saving the PIN. firstPin is the only
 * state kept between taps.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.memorybooster.junkcleaner.R;

import app.booster.HomeFragment;
import applock.AppInitializer;

/**
 * The PIN screen. With "type" NONE it sets a new PIN (enter, then confirm); opened by the lock it
 * asks for the stored PIN and lets the user through only with the right one.
 */
public class SB_CustomPinActivity extends AppCompatActivity {

    public TextView promptView;
    public EditText pinInput;
    private boolean settingPin;
    private String firstPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pin_sb);
        ((ImageView) findViewById(R.id.pin_icon)).setImageResource(AppInitializer.settings.notificationIcon);
        promptView = findViewById(R.id.pin_prompt);
        pinInput = findViewById(R.id.pin_input);
        // A missing extra reads as -1, and only a value equal to HomeFragment.NONE selects setting
        // mode.
        settingPin = getIntent().getIntExtra("type", -1) == HomeFragment.NONE;
        promptView.setText(settingPin ? R.string.pin_new : R.string.pin_enter);
        findViewById(R.id.pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPinEntered(pinInput.getText().toString());
            }
        });
    }

    private void onPinEntered(String pin) {
        // The field is cleared before any branch runs, so every outcome, right or wrong, starts
        // the next try empty.
        pinInput.setText("");
        if (pin.length() < 4) {
            promptView.setText(R.string.pin_short);
        } else if (!settingPin) {
            if (AppInitializer.getInstance().checkPin(pin)) {
                finish();
            } else {
                promptView.setText(R.string.pin_wrong);
            }
        } else if (firstPin == null) {
            firstPin = pin;
            promptView.setText(R.string.pin_confirm);
        } else if (firstPin.equals(pin)) {
            AppInitializer.getInstance().setPin(pin);
            setResult(RESULT_OK);
            finish();
        } else {
            firstPin = null;
            promptView.setText(R.string.pin_mismatch);
        }
    }

    /** Back never passes the lock: it leaves the app instead. */
    @Override
    public void onBackPressed() {
        if (settingPin) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }
}
