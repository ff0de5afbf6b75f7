/*
 * A frame layout whose background is a white-tinted lines drawable and whose single child is a
 * white-tinted knob image. A resource animation runs on the knob for 1400 ms and holds its end
 * state. The animation starts when the view is constructed, restarts on becoming visible and is
 * cleared on becoming gone or invisible.
 */
package com.bellalor.volume.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bellalor.fivealarmfunk.R;

public class UpdatingAnimation extends FrameLayout {

    private static final int ANIMATION_DURATION = 1400;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private Animation _animation = AnimationUtils.loadAnimation(getContext(), R.anim.progressbar);
    private ImageView _knob;

    public UpdatingAnimation(Context context) {
        this(context, null);
    }

    public UpdatingAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdatingAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _animation.setDuration(ANIMATION_DURATION);
        _animation.setFillAfter(true);
        _animation.setFillEnabled(true);
        Drawable lines = getResources().getDrawable(R.drawable.updating_progressbar_lines);
        // The second argument is a color resource id, not a color value; SRC_ATOP tints only the
        // drawable's non-transparent pixels.
        setColorFilter(lines, android.R.color.white);
        this.setBackgroundDrawable(lines);
        // The knob receives the same attrs and defStyle as this layout.
        _knob = new ImageView(context, attrs, defStyle);
        Drawable knob = getResources().getDrawable(R.drawable.updating_progressbar_knob);
        setColorFilter(knob, android.R.color.white);
        _knob.setImageDrawable(knob);
        addView(_knob);
        startAnimation();
    }

    /**
     * Replacement drawables get no white filter unless the caller applies setColorFilter.
     */
    public void setKnobDrawable(Drawable knob) {
        _knob.setImageDrawable(knob);
    }

    public void setLinesDrawable(Drawable lines) {
        this.setBackgroundDrawable(lines);
    }

    private void startAnimation() {
        _knob.startAnimation(_animation);
    }

    @Override
    public void setVisibility(int visibility) {
        // Skipping unchanged values keeps a repeated VISIBLE call from restarting the animation.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);

            switch (visibility) {
                case View.VISIBLE:
                    startAnimation();
                    break;
                case View.GONE:
                case View.INVISIBLE:
                    _knob.clearAnimation();
                    break;
            }
        }
    }

    /**
     * A null drawable is ignored.
     */
    public void setColorFilter(Drawable drawable, int id) {
        if (drawable != null)
            drawable.setColorFilter(getResources().getColor(id), PorterDuff.Mode.SRC_ATOP);
    }
}
