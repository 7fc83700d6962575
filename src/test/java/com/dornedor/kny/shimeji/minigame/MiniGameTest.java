/*
 * Plays the pair-matching game through Phone. The board is a 10 by 18 matrix indexed [y][x],
 * holding a face from 0 to 31 or -1 for empty, and a new game deals each face four times, 128
 * cards. GameManager, a singleton, keeps the saved level, score, board, lives and remaining time;
 * open() writes these and resumes, so a test can start from any board. touch() turns board cells
 * into screen points, and pair() taps two cells and waits for the removal to finish. Tests cover
 * resume after restart, pairing rules, routes, per-level closing up, hints, swaps, lives, the
 * timer, winning and losing.
 */
package com.dornedor.kny.shimeji.minigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornedor.kny.shimeji.Phone;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.minigame.game.DrawView;
import com.dornedor.kny.shimeji.minigame.game.GameManager;
import com.dornedor.kny.shimeji.minigame.views.MainActivityOnetGame;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The pair-matching game, played through the phone from the main screen's game button. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
    /**
     * A singleton whose saved values outlive Phone restarts within a test.
     */
    private final GameManager gm = GameManager.getInstance();
    private Phone phone;

    @After
    public void end() {
        if (phone != null) phone.shutdown();
    }

    private String newGame() {
        phone = Phone.boot();
        phone.run("tap btn_game");
        return phone.run("tap btn_new_game");
    }

    /** A saved game (level, score 500) on a board of the given cells (x, y, face), opened with resume. */
    private void open(int level, int... cells) {
        // Indexed [y][x], so a triple (x, y, face) lands at m[y][x]; for example, open(0, 1, 1, 3,
        // 2, 1, 3) puts face 3 at cells (1, 1) and (2, 1).
        int[][] m = new int[10][18];
        for (int[] row : m) Arrays.fill(row, -1);
        for (int i = 0; i < cells.length; i += 3) m[cells[i + 1]][cells[i]] = cells[i + 2];
        // Reset first so nothing from an earlier game survives beside the values saved next.
        gm.resetGame();
        // The saved level counts from 0, while the screens show it plus one: saved 2 shows "Level
        // 3".
        gm.saveLevel(level);
        gm.saveScore(500);
        gm.saveMatrix(m);
        // Reuses the current phone, so a test can go home and open another board without booting
        // again.
        if (phone == null) {
            phone = Phone.boot();
            phone.run("tap btn_game");
        }
        phone.run("tap btn_resume");
    }

    private DrawView board() {
        // The board view is the first child of the game activity's gameView.
        return (DrawView) ((MainActivityOnetGame) phone.activity()).gameView.getChildAt(0);
    }

    private int[][] cards() {
        // Copies each row, so the snapshot cannot change with the board's later moves.
        return Arrays.stream(board().getCardMatrix()).map(int[]::clone).toArray(int[][]::new);
    }

    private String touch(int x, int y) {
        int[] p = new int[2];
        board().getLocationInWindow(p);
        int s = board().CARD_SIZE_W;
        // Aims at the centre of a cell. For example, with the board at (0, 100) and 40 px cards,
        // cell (2, 1) is touched at (100, 160); CARD_SIZE_W is used for both axes.
        return phone.run("touch " + (p[0] + x * s + s / 2) + " " + (p[1] + y * s + s / 2));
    }

    /** Taps two cells, then lets the pair's removal finish. */
    private String pair(int x1, int y1, int x2, int y2) {
        touch(x1, y1);
        // The result is the second touch's screen text followed by the waited screen's text.
        return touch(x2, y2) + phone.run("wait 1");
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private int progress() {
        return ((ProgressBar) phone.activity().findViewById(R.id.prg_time)).getProgress();
    }

    private static int[] faces(int[][] m) {
        // Counts each face; a face of 32 or more would be out of the array's range.
        int[] n = new int[32];
        for (int[] row : m) for (int c : row) if (c >= 0) n[c]++;
        return n;
    }

    @Test
    public void menuShowsLevelAndResumesTheSavedGameAfterARestart() {
        phone = Phone.boot();
        String menu = phone.run("tap btn_game");
        // A fresh install shows Level 1 and offers no resume.
        assertTrue(menu, menu.contains("\"Level 1\"") && !menu.contains("btn_resume"));
        phone.run("back");
        gm.saveLevel(2);
        menu = phone.run("tap btn_game");
        assertTrue(menu, menu.contains("\"Level 3\"") && menu.contains("btn_resume"));
        String game = phone.run("tap btn_new_game");
        // A new game starts again from Level 1 with score 0.
        assertTrue(game, game.contains("\"Level 1\"") && game.contains("\"Score 0\""));
        phone.run("tap btn_suggest");
        // Holds x1, y1, x2, y2 of a joinable equal pair.
        int[] s = board().sugesstionPair.clone();
        pair(s[0], s[1], s[2], s[3]);
        // Lets the timer run down so the resumed progress can be compared.
        phone.run("wait 30");
        int p = progress();
        int[][] saved = cards();
        phone.run("back");
        phone.shutdown();
        phone = Phone.boot();
        phone.activity().findViewById(R.id.btn_game).performClick(); // past the config's dialog, if one shows
        menu = phone.run("screen");
        // The new game's level was saved, so the menu shows Level 1 with resume after the restart.
        assertTrue(menu, menu.contains("\"Level 1\"") && menu.contains("btn_resume"));
        game = phone.run("tap btn_resume");
        assertTrue(game, game.contains("\"Score 100\""));
        assertEquals(p, progress());
        // One hint used leaves the badge at 2, as after the first suggest in
        // suggestionsSwapsAndTheSupportDialog.
        assertEquals("2", text("tv_badge_suggest"));
        assertArrayEquals(saved, cards());
    }

    @Test
    public void equalJoinedCardsGoAndOthersAreDeselected() {
        newGame();
        int[] n = faces(cards());
        int[] four = new int[32];
        Arrays.fill(four, 4);
        // Each of the 32 faces is dealt exactly four times.
        assertArrayEquals(four, n);
        phone.run("tap btn_suggest");
        int[] s = board().sugesstionPair.clone();
        String out = pair(s[0], s[1], s[2], s[3]);
        assertTrue(out, out.contains("\"Score 100\"") && out.contains("sound: pair"));
        assertEquals(-1, board().getCardMatrix()[s[1]][s[0]]);
        assertEquals(-1, board().getCardMatrix()[s[3]][s[2]]);
        // A removed pair leaves 128 - 2 = 126 cards.
        assertEquals(126, board().getRemainingCount());
        Bitmap face = BitmapFactory.decodeResource(phone.activity().getResources(), R.drawable.icon_1_1);
        // Resizing a face to its own size must leave a bitmap that is not recycled.
        assertFalse(board().getResizedBitmap(face, face.getWidth(), face.getHeight()).isRecycled()); // cards of the image's size
    }

    @Test
    public void routesTakeAtMostTwoTurnsAndMayUseTheBorder() {
        open(0, 3, 4, 1, 8, 4, 1, // straight
                3, 6, 2, 8, 7, 2, // one turn
                10, 1, 3, 14, 1, 3, 11, 1, 20, 12, 1, 21, 13, 1, 22, // two turns round the top border
                1, 7, 5, 2, 8, 5, 2, 7, 6, 1, 8, 6); // each pair of a 2 x 2 checker needs three turns
        // Both choices fail: (1, 7) and (2, 8) share face 5 but need three turns, and (2, 7) and
        // (1, 7) hold different faces, 6 and 5. The score stays at the saved 500.
        String out = pair(1, 7, 2, 8) + pair(2, 7, 1, 7);
        assertTrue(out, out.contains("\"Score 500\"") && out.contains("sound: no") && !out.contains("sound: pair"));
        // A failed pair leaves no card selected.
        assertFalse(board().CardSelected);
        assertTrue(pair(3, 4, 8, 4).contains("\"Score 600\""));
        assertTrue(pair(3, 6, 8, 7).contains("\"Score 700\""));
        assertTrue(pair(10, 1, 14, 1).contains("\"Score 800\""));
        // 13 cards were placed and 3 pairs removed: 13 - 6 = 7.
        assertEquals(7, board().getRemainingCount());
        // Only the checker's unjoinable pairs and single cards are left: checkDead reshuffles them.
        assertTrue(ShadowLog.getLogsForTag("DrawView").stream().anyMatch(l -> l.msg.startsWith("DEAD")));
    }

    @Test
    public void fromLevelOneTheSelectedCardsLineClosesUp() {
        int[][] expect = {{-1, 8, -1}, {7, -1, -1}, {9, -1, -1}}; // level 1 left, 2 right, 3 up
        for (int level = 1; level <= 3; level++) {
            // The pair (5, 4) and (6, 4) shares face 0; the cards around it show how the line
            // closes up, and the extra pair of face 11 keeps the board from being cleared.
            open(level, 5, 4, 0, 6, 4, 0, 4, 4, 7, 7, 4, 8, 5, 3, 9, 5, 5, 10, 15, 8, 11, 16, 8, 11);
            pair(5, 4, 6, 4);
            int[][] m = board().getCardMatrix();
            // For each level, got holds the pair's first cell and the one neighbour that level's
            // expectation checks; unchecked places are filled with -1.
            int[] got = {m[4][5], level == 1 ? m[4][6] : -1, level == 2 ? m[4][4] : level == 3 ? m[3][5] : -1};
            assertArrayEquals("level " + level, expect[level - 1], got);
            // Back to the menu, so the next open() resumes its own board on the same phone.
            phone.run("tap btn_home");
        }
    }

    @Test
    public void suggestionsSwapsAndTheSupportDialog() {
        newGame();
        assertTrue(phone.run("tap btn_suggest").contains("tv_badge_suggest MaterialTextView \"2\""));
        int[] s = board().sugesstionPair.clone();
        int[][] m = board().getCardMatrix();
        // The suggested cells must hold the same face while the suggestion flag is set.
        assertTrue(board().SUGGESTION_ && m[s[1]][s[0]] == m[s[3]][s[2]]);
        int[][] before = cards();
        phone.run("tap btn_swap");
        assertFalse(Arrays.deepEquals(before, cards()));
        // A swap moves the cards but keeps how many of each face there are.
        assertArrayEquals(faces(before), faces(cards()));
        assertEquals(2, gm.getSwap());

        phone.run("tap btn_suggest");
        phone.run("tap btn_suggest");
        // With the two remaining hints used, a further suggest opens the hint dialog instead.
        String dialog = phone.run("tap btn_suggest");
        assertTrue(dialog, dialog.contains("\"Get a hint\""));
        int p = progress();
        assertTrue(phone.run("tap btn_unlock").contains("You need more coins."));
        phone.run("wait 4");
        // The timer stays paused while the dialog is open.
        assertEquals(p, progress());
        assertNotNull(phone.dialog());
        phone.run("tap btn_cancel");
        phone.run("wait 4");
        assertNull(phone.dialog());
        // Closing the dialog restarts the countdown.
        assertTrue(progress() < p);

        SharedPreferenceUtil.getInstance().addCoins(5);
        phone.run("tap btn_suggest");
        String got = phone.run("tap btn_unlock");
        // With 5 coins a hint is bought: the badge shows 1 and the coins drop to 0.
        assertTrue(got, got.contains("tv_badge_suggest MaterialTextView \"1\"") && got.contains("tv_coins MaterialTextView \"0\""));
        p = progress();
        phone.run("wait 4");
        assertTrue(progress() < p);

        phone.run("tap btn_heart");
        got = phone.run("tap btn_watch_ad");
        // Watching an ad gives a life: the lives badge rises to 4.
        assertTrue(got, got.contains("tv_badge_live MaterialTextView \"4\"") && got.contains("toast: \"You got a life!\""));
        p = progress();
        phone.run("wait 4");
        assertTrue(progress() < p);
    }

    @Test
    public void timeCountsDownAndStopsWhileTheScreenIsLeft() {
        open(0, 1, 1, 3, 2, 1, 3);
        phone.run("wait 30");
        // 30 s take 10 of the bar's 100.
        assertEquals(90, progress());
        phone.run("tap btn_home");
        phone.run("wait 60");
        phone.run("tap btn_resume");
        // The 60 s spent on the menu do not count.
        assertEquals(90, progress());
        phone.run("wait 30");
        // Another 30 s take another 10, down to 80.
        assertEquals(80, progress());
    }

    @Test
    public void clearingTheBoardWinsCoinsAndTheNextLevel() {
        open(0, 1, 1, 3, 2, 1, 3);
        String win = pair(1, 1, 2, 1);
        // One pair clears the board: 500 + 100 = 600, saved level 0 leads to "Next level 2", and
        // the win pays 5 coins.
        assertTrue(win, win.contains("[WinActivity]") && win.contains("\"600\"") && win.contains("\"Next level 2\"")
                && win.contains("You won 5 coins!"));
        // The saved level moves from 0 to 1.
        assertEquals(1, gm.getLevel());
        assertEquals(5, SharedPreferenceUtil.getInstance().getCoins());
        String next = phone.run("tap btn_next_level");
        assertTrue(next, next.contains("\"Level 2\"") && next.contains("progress=100/100"));
        // The next level starts with a full timer and a fresh 128-card board.
        assertEquals(128, board().getRemainingCount());
    }

    @Test
    public void timeOutLosesALifeOrTheLevel() {
        // Two pairs, so a board with cards left when the time runs out.
        open(0, 1, 1, 3, 2, 1, 3, 5, 5, 4, 9, 5, 4);
        int[][] b = cards();
        phone.run("tap btn_home");
        // Only 2 s are left, so waiting 3 s after resuming runs out the time.
        gm.saveRemainTime(2);
        String lose = phone.run("tap btn_resume") + phone.run("wait 3");
        // With lives left the lose screen offers continue, not replay.
        assertTrue(lose, lose.contains("[LoseActivity]") && lose.contains("btn_continue") && !lose.contains("btn_replay"));
        assertTrue(phone.run("tap btn_home").startsWith("[MenuActivity]"));
        phone.run("tap btn_resume");
        phone.run("wait 2");
        String game = phone.run("tap btn_continue");
        assertTrue(game, game.contains("progress=100/100") && game.contains("tv_badge_live MaterialTextView \"2\""));
        // Continue keeps the board, refills the timer and takes one life.
        assertArrayEquals(b, cards());

        phone.run("tap btn_home");
        // With no lives left, running out of time offers only replay.
        gm.setLives(0);
        gm.saveRemainTime(1);
        lose = phone.run("tap btn_resume") + phone.run("wait 2");
        assertTrue(lose, lose.contains("[LoseActivity]") && !lose.contains("btn_continue"));
        game = phone.run("tap btn_replay");
        assertTrue(game, game.contains("\"Level 1\"") && game.contains("progress=100/100"));
        // Replay starts Level 1 again on a fresh 128-card board.
        assertEquals(128, board().getRemainingCount());
    }
}
