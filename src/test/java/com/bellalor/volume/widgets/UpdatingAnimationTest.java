/*
 * Robolectric tests of UpdatingAnimation, built fresh for each test because JUnit makes a new
 * instance per test method. The widget holds a single ImageView child, the knob, which runs an
 * animation, while the view's own background carries the lines. The tests check the default white
 * tint and animation settings, that hiding drops the knob's animation and showing restores it, and
 * that the drawable setters install the given drawables.
 */
package com.bellalor.volume.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatingAnimationTest {

    private final UpdatingAnimation _view = new UpdatingAnimation(RuntimeEnvironment.getApplication());
    /**
     * The cast assumes the widget's first child is an ImageView.
     */
    private final ImageView _knob = (ImageView) _view.getChildAt(0);

    @Test
    public void showsWhiteLinesAndSpinningKnob() {
        // The assertions below compare filters by color and mode, so a different blend mode would
        // fail them.
        PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        assertEquals(1, _view.getChildCount());
        assertEquals(white, _view.getBackground().getColorFilter());
        assertEquals(white, _knob.getDrawable().getColorFilter());
        assertEquals(1400, _knob.getAnimation().getDuration());
        assertEquals(true, _knob.getAnimation().getFillAfter());
    }

    @Test
    public void hidingClearsTheKnobAndShowingStartsItAgain() {
        Animation running = _knob.getAnimation();
        // Marking the start time shows that setting VISIBLE on an already visible view leaves the
        // running animation alone.
        running.setStartTime(5);
        _view.setVisibility(View.VISIBLE);
        assertEquals(5, running.getStartTime());
        _view.setVisibility(View.GONE);
        assertNull(_knob.getAnimation());
        _view.setVisibility(View.VISIBLE);
        assertSame(running, _knob.getAnimation());
        // Showing again reattaches the same instance with its start reset, so it replays from the
        // first frame.
        assertEquals(Animation.START_ON_FIRST_FRAME, running.getStartTime());
    }

    @Test
    public void restylesKnobAndLines() {
        Drawable knob = new ColorDrawable(Color.RED);
        Drawable lines = new ColorDrawable(Color.BLUE);
        _view.setKnobDrawable(knob);
        _view.setLinesDrawable(lines);
        // Identity checks prove the drawables are installed as given, the knob on the child and
        // the lines as background.
        assertSame(knob, _knob.getDrawable());
        assertSame(lines, _view.getBackground());
        _view.setColorFilter(null, android.R.color.white);
    }
}
