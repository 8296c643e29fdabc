/*
 * An ImageView with no added behaviour; its two constructors let it be created in code or inflated
 * from layout XML with attributes.
 */
package com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Thumbnail view of a video row.
 */
public class CustomImagev extends ImageView {

    public CustomImagev(Context context) {
        super(context);
    }

    public CustomImagev(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
