// Stand-in for the SimpleRatingBar library (com.willy.ratingbar): the rating stars of a life-index
// item, an android.widget.RatingBar.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Extends the platform RatingBar here, unlike the library's ScaleRatingBar, which is a
 * LinearLayout of star images.
 */
public class ScaleRatingBar extends RatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
