/*
 * Text view that sets its typeface to the agency.TTF font from the app assets when built with
 * layout attributes.
 */
package com.evrelin.memorybooster.junkcleaner.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SB_MyTextView extends AppCompatTextView {
    public SB_MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The font asset is loaded again on each construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "agency.TTF"), Typeface.NORMAL);
    }
}
