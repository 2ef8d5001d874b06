/*
 * Checks the matrices and alpha that AppAnimation's factory methods produce, by running each
 * animation on a 100 by 40 view and sampling its transformation at chosen times.
 */
package vector.media.manbikephotosuit.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppAnimationTest {
    /** Runs the animation on a 100 x 40 view from time 0 and returns its transformation at the given time. */
    private static Transformation at(Animation animation, long time) {
        // Gives the view 100 by 40 and its parent 200 by 80, so that relative offsets and pivots
        // resolve against these sizes.
        animation.initialize(100, 40, 200, 80);
        Transformation transformation = new Transformation();
        // The first call at time 0 fixes the start time, so the time of the second call is the
        // elapsed time.
        animation.getTransformation(0, transformation);
        animation.getTransformation(time, transformation);
        return transformation;
    }

    private static float[] valuesAt(Animation animation, long time) {
        float[] values = new float[9];
        at(animation, time).getMatrix().getValues(values);
        return values;
    }

    @Test
    public void inFromLeftStartsOneWidthToTheLeftAndEndsInPlace() {
        // MTRANS_X is the horizontal offset in pixels, so -100 is one full 100-pixel view width.
        assertEquals(-100f, valuesAt(AppAnimation.inFromLeft(AppAnimation.SHORT), 0)[Matrix.MTRANS_X], 0.01f);
        assertEquals(0f, valuesAt(AppAnimation.inFromLeft(AppAnimation.SHORT), AppAnimation.SHORT)[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void zoomOutShrinksToNothingAboutTheCentre() {
        float[] end = valuesAt(AppAnimation.zoomOut(AppAnimation.MEDIUM), AppAnimation.MEDIUM);
        assertEquals(0f, end[Matrix.MSCALE_X], 0.01f);
        assertEquals(0f, end[Matrix.MSCALE_Y], 0.01f);
        // Scaling to 0 about the centre (50, 20) leaves the pivot as the translation: 50 - 0 × 50
        // = 50, and likewise 20 for y.
        assertEquals(50f, end[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, end[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void fadeOutLastsLongAndKeepsThreeQuartersAlpha() {
        Animation fadeOut = AppAnimation.fadeOut();
        assertEquals(AppAnimation.LONG, fadeOut.getDuration());
        // Sampling at twice the duration lands past the end, where fillAfter keeps the final alpha
        // of 0.75.
        assertEquals(0.75f, at(fadeOut, 2 * AppAnimation.LONG).getAlpha(), 0.001f);
        assertTrue(fadeOut.getFillAfter());
    }

    @Test
    public void flipAndMirrorStartReversedOnYAndX() {
        // A scale of -1 on one axis is a reflection: the flip reflects y (top to bottom), and the
        // mirror reflects x.
        float[] flip = valuesAt(AppAnimation.flipAnimation(AppAnimation.NOMINAL), 0);
        assertEquals(1f, flip[Matrix.MSCALE_X], 0.01f);
        assertEquals(-1f, flip[Matrix.MSCALE_Y], 0.01f);
        float[] mirror = valuesAt(AppAnimation.mirrorAnimation(AppAnimation.NOMINAL), 0);
        assertEquals(-1f, mirror[Matrix.MSCALE_X], 0.01f);
        assertEquals(1f, mirror[Matrix.MSCALE_Y], 0.01f);
    }
}
