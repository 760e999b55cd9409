/*
 * Stand-in for com.scwang.wave.MultiWaveHeader, the animated wave header view of the dashboard,
 * which no registry here serves. It is a plain View that fills its bounds with one solid colour;
 * it draws no waves. Compiled with the app (see README.md).
 */
package com.scwang.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF90CAF9);
    }
}
