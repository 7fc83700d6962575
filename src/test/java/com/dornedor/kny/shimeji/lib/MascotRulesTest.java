/*
 * Plays MascotView's rules by stepping it directly through reflection, calling its private step
 * and setAnimation and reading or writing fields such as mAnimation and mX. counted() swaps an
 * animation's random source for a counter, so idle picks and pools are deterministic. One test
 * traces falls, bounces, walks and climbs step by step against the area's edges; another runs a
 * mascot with partly stored frames for 30000 steps inside an offset area; the last lists each
 * walk's pool of idle animations.
 */
package com.dornedor.kny.shimeji.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;
import com.dornedor.kny.shimeji.lib.mascot.MascotView;
import com.dornedor.kny.shimeji.lib.mascot.animations.Animation;
import com.dornedor.kny.shimeji.lib.mascot.animations.ClimbLeft;
import com.dornedor.kny.shimeji.lib.mascot.animations.Walk;
import com.dornedor.kny.shimeji.lib.mascot.animations.WalkLeft;
import com.dornedor.kny.shimeji.lib.mascot.animations.WalkRight;
import com.dornedor.kny.shimeji.lib.mascot.animations.ZWalkLeft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The rules MascotView plays the animations by, and the walk's pools of idle animations. */
@RunWith(RobolectricTestRunner.class)
public class MascotRulesTest {
    private static final MascotConfig MODE0 = new MascotConfig(0, 1, 1);

    /** Gives the animation draws 0, 1, 2, ... (each modulo its bound), so a pool is gone through in order. */
    private static <A extends Animation> A counted(A animation) {
        // Replaces the random field declared in Animation with a counter. The count is not reset
        // between bounds, so draws of mixed bounds continue one sequence.
        setField(Animation.class, animation, "random", new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                // For example, with bound 8 the draws are 0, 1, ..., 7, then 0 again.
                return next++ % bound;
            }
        });
        return animation;
    }

    private static MascotView view(ActiveShimeji mascot, MascotConfig config) {
        return new MascotView(RuntimeEnvironment.getApplication(), mascot, config, () -> { });
    }

    private static String name(MascotView v) {
        // The simple class name of the animation currently playing.
        return getField(v, "mAnimation").getClass().getSimpleName();
    }

    /** Steps the view until its animation changes; returns the steps taken. */
    private static int untilNext(MascotView v) {
        String now = name(v);
        int steps = 0;
        // Steps at least once; the cap stops an animation that never changes, and the returned
        // 100000 then fails any expected count.
        do {
            callInstanceMethod(v, "step");
            steps++;
        } while (name(v).equals(now) && steps < 100_000);
        return steps;
    }

    @Test
    public void loopsEndAtTheirBorderOrDurationAndOneShotsAfterTheirSprites() {
        MascotView v = view(new ActiveShimeji(77), MODE0);
        v.setArea(0, 0, 360, 640);
        assertEquals("ZFalling", name(v));
        // The bottom edge is the area's height less the mascot's height at size 1: 640 - 128 =
        // 512.
        assertEquals(35, untilNext(v)); // 15 px a step to the bottom edge (512)
        assertEquals("ZBounce", name(v));
        assertEquals(512, v.getAreaY());
        assertEquals(16, untilNext(v)); // its two sprites of 8 steps
        // Any ZWalk direction is accepted.
        assertTrue(name(v).startsWith("ZWalk"));

        // A walk that shows its duration (10 sprites of 6 steps) takes its idle animation (Stand, 150 steps).
        callInstanceMethod(v, "setAnimation", ClassParameter.from(Animation.class, counted(new WalkLeft(MODE0))));
        setField(v, "mX", 200.0);
        // At this speed the walk moves 3 px a step, so its 60 steps cover 180 px.
        v.setSpeed(1.5);
        assertEquals(60, untilNext(v));
        assertEquals("Stand", name(v));
        assertEquals(200 - 60 * 3, v.getAreaX());
        assertEquals(150, untilNext(v));
        assertEquals("WalkLeft", name(v));
        // From x 20 at 3 px a step, 6 steps reach 2 and the seventh stops at the edge, 0.
        assertEquals(7, untilNext(v)); // to the left edge: climbs it or turns
        // Either outcome is accepted.
        assertTrue(name(v), name(v).equals("ClimbLeft") || name(v).equals("WalkRight"));
        assertEquals(0, v.getAreaX());

        callInstanceMethod(v, "setAnimation", ClassParameter.from(Animation.class, new ClimbLeft(MODE0)));
        // From y 512 at 3 px a step, 170 steps reach 2 and the 171st reaches the top edge, 0.
        assertEquals(171, untilNext(v)); // 3 px a step up to the top edge, then falls
        assertEquals("ZFalling", name(v));
        assertEquals(0, v.getAreaY());
    }

    @Test
    public void aMascotStaysInItsAreaAndFramesMissingFromTheDatabaseDrawNothing() {
        ArrayList<Bitmap> frames = new ArrayList<>();
        // Stores 10 frames, far fewer than the view uses, so most frames it asks for are missing.
        for (int i = 0; i < 10; i++) frames.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        DBProxy.getInstance().insertMascotBitmaps(78, frames);
        // At size 1.5 the mascot is 128 * 1.5 = 192 px square.
        MascotView v = view(new ActiveShimeji(78).setSize(1.5), new MascotConfig(0, 0, 0));
        v.setArea(30, 40, 600, 400);
        // The canvas matches the view's size so draw() works at full size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888));
        Set<String> seen = new TreeSet<>();
        for (int i = 0; i < 30_000; i++) {
            callInstanceMethod(v, "step");
            v.draw(canvas);
            seen.add(name(v));
            // The mascot's left edge must stay between 30 and 30 + 600 - 192 = 438.
            assertTrue(v.getAreaX() + " in " + name(v), v.getAreaX() >= 30 && v.getAreaX() <= 30 + 600 - 192);
            // The top edge must stay between 40 and 40 + 400 - 192 = 248.
            assertTrue(v.getAreaY() + " in " + name(v), v.getAreaY() >= 40 && v.getAreaY() <= 40 + 400 - 192);
        }
        // More than five different animations show the run went well past falling and bouncing.
        assertTrue(seen.toString(), seen.size() > 5);
    }

    private static Set<String> pool(Walk walk) {
        // With counted draws, 12 picks go through indexes 0 to 11, so a pool of up to 12 members
        // is fully listed; the TreeSet drops repeats.
        counted(walk);
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < 12; i++) names.add(walk.getOptionalAnimation().getClass().getSimpleName());
        return names;
    }

    private static Set<String> set(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    @Test
    public void walksPickIdleAnimationsFromThePoolOfTheirModeAndUnlockedSpecials() {
        // Modes 1 and 2 pool only their special preview; mode 0 pools the ordinary idles plus, in
        // one case, SpecialLeft; mode 3 pools Z variants with ZSpecial2Left.
        assertEquals(set("ZSpecialLeftPreview"), pool(new WalkRight(new MascotConfig(1, 0, 0))));
        assertEquals(set("ZSpecial2LeftPreview"), pool(new WalkRight(new MascotConfig(2, 0, 0))));
        assertEquals(set("Sit", "Stand", "Wink", "SitAndDangleLegs", "SitWithLegsDown", "SitAndLookUp", "TrippingRight", "CreepRight"),
                pool(new WalkRight(new MascotConfig(0, 1, -1))));
        assertEquals(set("Sit", "Stand", "Wink", "SitAndDangleLegs", "SitWithLegsDown", "SitAndLookUp", "TrippingLeft", "CreepLeft",
                "SpecialLeft"), pool(new WalkLeft(new MascotConfig(0, 0, 1))));
        assertEquals(set("ZSit", "ZStand", "ZWink", "ZSitAndDangleLegs", "ZSitWithLegsDown", "ZSitAndLookUp", "ZTrippingLeft",
                "ZSpecial2Left"), pool(new ZWalkLeft(new MascotConfig(3, 1, 0))));
    }
}
