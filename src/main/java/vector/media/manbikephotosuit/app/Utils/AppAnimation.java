/*
 * Builds ready-to-start view animations: slides whose offsets are multiples of the view's own
 * width or height and end at its resting position, scales pivoted on the view's centre, and one
 * partial fade. Each method returns a new Animation with duration and interpolator already set,
 * and starting it on a view is left to the caller.
 */
package vector.media.manbikephotosuit.app.Utils;

import android.annotation.SuppressLint;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

@SuppressLint("NewApi")
public class AppAnimation {
    /**
     * Preset durations in milliseconds, as setDuration expects; fadeOut uses LONG directly.
     */
    public static final long NOMINAL = 200;
    public static final long SHORT = 500;
    public static final long MEDIUM = 1000;
    public static final long LONG = 2000;

    /**
     * Slides in from one view-width to the left and bounces at the end; the duration is a boxed
     * Long, so passing null throws NullPointerException when it is unboxed.
     */
    public static Animation inFromLeft(Long duration) {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        inFromLeft.setDuration(duration);
        inFromLeft.setInterpolator(new BounceInterpolator());
        return inFromLeft;
    }

    public static Animation outToTop(Long duration) {
        // Starts four view-heights below its resting place and rises into it, overshooting
        // slightly with tension 0.5.
        Animation outToTop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 4.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        outToTop.setDuration(duration);
        outToTop.setInterpolator(new OvershootInterpolator(0.5f));
        return outToTop;
    }

    public static Animation outToBottom(Long duration) {
        // Starts one view-height below and rises into place, easing at both ends.
        Animation outToBottom = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        outToBottom.setDuration(duration);
        outToBottom.setInterpolator(new AccelerateDecelerateInterpolator());
        return outToBottom;
    }

    public static Animation outFromTop(long duration) {
        // Starts one view-height above and drops into place.
        Animation outFromTop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        outFromTop.setDuration(duration);
        outFromTop.setInterpolator(new AccelerateDecelerateInterpolator());
        return outFromTop;
    }

    public static Animation inFromRight(Long duration) {
        // Starts four view-widths to the right and slides left into place with a small overshoot.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 4.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        inFromRight.setDuration(duration);
        inFromRight.setInterpolator(new OvershootInterpolator(0.5f));
        return inFromRight;
    }

    public static Animation zoomOut(Long duration) {
        // Shrinks from full size to nothing, pivoting at half width and half height so it
        // collapses to the centre.
        Animation zoomOut = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOut.setDuration(duration);
        zoomOut.setInterpolator(new DecelerateInterpolator());
        return zoomOut;
    }

    public static Animation zoomIn(Long duration) {
        // Grows from zero about the centre; the default OvershootInterpolator carries it briefly
        // past full size before settling.
        Animation zoomIn = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomIn.setDuration(duration);
        zoomIn.setInterpolator(new OvershootInterpolator());
        return zoomIn;
    }

    public static Animation fadeOut() {
        // Fades only to 75% opacity; fillAfter keeps that level after the two seconds end instead
        // of snapping back to opaque.
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.75f);
        fadeOutAnimation.setDuration(LONG);
        fadeOutAnimation.setFillAfter(true);
        return fadeOutAnimation;
    }

    public static Animation flipAnimation(Long duration) {
        // Vertical scale runs from -1 to 1, so the view starts upside-down, passes through zero
        // height and unfolds upright.
        Animation flipAnimation = new ScaleAnimation(1f, 1f,
                -1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setDuration(duration);
        flipAnimation.setInterpolator(new DecelerateInterpolator());
        return flipAnimation;
    }

    public static Animation mirrorAnimation(Long duration) {
        // Same as flipAnimation on the horizontal axis: the view starts mirrored left-to-right and
        // unfolds about its centre.
        Animation mirrorAnimation = new ScaleAnimation(-1f, 1f,
                1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mirrorAnimation.setDuration(duration);
        mirrorAnimation.setInterpolator(new DecelerateInterpolator());
        return mirrorAnimation;
    }
}
