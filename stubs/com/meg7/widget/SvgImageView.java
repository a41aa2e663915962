/*
 * Stand-in for com.meg7.widget.SvgImageView, which no package registry serves: a plain ImageView
 * that shows the bitmap it is given, without the real widget's SVG-shaped mask.
 */
package com.meg7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SvgImageView extends ImageView {

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
