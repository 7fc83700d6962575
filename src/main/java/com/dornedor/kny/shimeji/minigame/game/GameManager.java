/*
 * A lazily created singleton over the private preferences file game_pref. init must run first,
 * because every getter and setter uses mPreferences, which stays null until then. Each setter
 * writes one key with apply(), which updates the in-memory values at once and writes to disk in
 * the background, so a read right after a write sees the new value. Getters fall back to defaults
 * for missing keys, and resetGame writes a full fresh game in one edit. The board is kept as text
 * through saveMatrix and loadMatrix.
 */
package com.dornedor.kny.shimeji.minigame.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mini game's stored state: level (from 0), score, lives, suggestions, swaps, status, the
 * remaining time and the board, so a game resumes after the player leaves it.
 */
public class GameManager {

    private static final String PREF_NAME = "game_pref";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_SCORE = "score";
    private static final String KEY_LIVES = "lives";
    private static final String KEY_SUGGESTIONS = "suggestions";
    private static final String KEY_SWAP = "swap";
    private static final String KEY_STATUS = "status";
    private static final String KEY_REMAIN_TIME = "remain_time";
    private static final String KEY_MATRIX = "matrix";

    /**
     * Seconds a level lasts.
     */
    public static final int LEVEL_TIME = 300;
    /**
     * Lives, suggestions and swaps a new game starts with.
     */
    public static final int START_SUPPORTS = 3;

    private static GameManager instance;

    private SharedPreferences mPreferences;

    private GameManager() {
    }

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    public void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getLevelTime() {
        return LEVEL_TIME;
    }

    public int getLevel() {
        return mPreferences.getInt(KEY_LEVEL, 0);
    }

    public void saveLevel(int level) {
        mPreferences.edit().putInt(KEY_LEVEL, level).apply();
    }

    public int getScore() {
        return mPreferences.getInt(KEY_SCORE, 0);
    }

    public void saveScore(int score) {
        mPreferences.edit().putInt(KEY_SCORE, score).apply();
    }

    public int getLives() {
        // Lives, suggestions and swaps all default to START_SUPPORTS, 3, when never saved.
        return mPreferences.getInt(KEY_LIVES, START_SUPPORTS);
    }

    public void setLives(int lives) {
        mPreferences.edit().putInt(KEY_LIVES, lives).apply();
    }

    public int getSuggestions() {
        return mPreferences.getInt(KEY_SUGGESTIONS, START_SUPPORTS);
    }

    public void setSuggestions(int suggestions) {
        mPreferences.edit().putInt(KEY_SUGGESTIONS, suggestions).apply();
    }

    public int getSwap() {
        return mPreferences.getInt(KEY_SWAP, START_SUPPORTS);
    }

    public void setSwap(int swap) {
        mPreferences.edit().putInt(KEY_SWAP, swap).apply();
    }

    public void saveStatus(int status) {
        mPreferences.edit().putInt(KEY_STATUS, status).apply();
    }

    public int getRemainTime() {
        // A missing key yields the full LEVEL_TIME, 300 seconds.
        return mPreferences.getInt(KEY_REMAIN_TIME, getLevelTime());
    }

    public void saveRemainTime(int seconds) {
        mPreferences.edit().putInt(KEY_REMAIN_TIME, seconds).apply();
    }

    public void resetRemainTime() {
        saveRemainTime(getLevelTime());
    }

    /**
     * The board is stored row by row, rows split by ';' and cells by ','.
     */
    public void saveMatrix(int[][] matrix) {
        StringBuilder builder = new StringBuilder();
        for (int[] row : matrix) {
            // Cells are joined by commas and every row, the last included, ends with ';', for
            // example {{1,2},{3,4}} becomes "1,2;3,4;".
            for (int x = 0; x < row.length; x++) {
                builder.append(x == 0 ? "" : ",").append(row[x]);
            }
            builder.append(';');
        }
        mPreferences.edit().putString(KEY_MATRIX, builder.toString()).apply();
    }

    /**
     * The saved board, or null when there is none.
     */
    public int[][] loadMatrix() {
        String stored = mPreferences.getString(KEY_MATRIX, null);
        if (stored == null) {
            return null;
        }
        // String.split drops trailing empty strings, so the final ';' yields no empty row:
        // "1,2;3,4;" splits into "1,2" and "3,4". Rows may differ in length, since each gets its
        // own array; a row with no cells leaves an empty cell that Integer.parseInt rejects.
        String[] rows = stored.split(";");
        int[][] matrix = new int[rows.length][];
        for (int y = 0; y < rows.length; y++) {
            String[] cells = rows[y].split(",");
            matrix[y] = new int[cells.length];
            for (int x = 0; x < cells.length; x++) {
                matrix[y][x] = Integer.parseInt(cells[x]);
            }
        }
        return matrix;
    }

    public void clearMatrix() {
        mPreferences.edit().remove(KEY_MATRIX).apply();
    }

    /**
     * A new game: level 0, score 0, the starting supports, no saved board, the full time.
     */
    public void resetGame() {
        // All keys go into one editor and one apply, so a reader sees either the old game or the
        // new one; removing the board makes loadMatrix return null.
        mPreferences.edit()
                .putInt(KEY_LEVEL, 0)
                .putInt(KEY_SCORE, 0)
                .putInt(KEY_LIVES, START_SUPPORTS)
                .putInt(KEY_SUGGESTIONS, START_SUPPORTS)
                .putInt(KEY_SWAP, START_SUPPORTS)
                .remove(KEY_MATRIX)
                .putInt(KEY_REMAIN_TIME, getLevelTime())
                .apply();
    }
}
