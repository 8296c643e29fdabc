/*
 * A ViewPager with the two constructors the framework uses; the AttributeSet one is what layout
 * inflation calls, and the class adds no behaviour of its own.
 */
package com.oblatix.photos.albulm.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the theme selector, declared in frag_style_selector.
 */
public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        super(context);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
