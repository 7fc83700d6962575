/*
 * Reads lives and level from the GameManager singleton when created. It shows continue when a life
 * remains and replay when none do, never both. Each action opens another activity and then
 * finishes this one, so pressing back from the game does not return here.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.minigame.game.GameManager;

/**
 * Time ran out with cards left. A life, if any, continues the same board with the full time;
 * otherwise the level can be played again; or home goes back to the menu.
 */
public class LoseActivity extends BaseActivity {

    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_lives)
    public TextView tvLives;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose);
        ButterKnife.bind(this);
        int lives = GameManager.getInstance().getLives();
        // The level is kept zero-based, so level 0 is shown as "Level 1".
        tvLevel.setText(getString(R.string.level) + " " + (GameManager.getInstance().getLevel() + 1));
        tvLives.setText(getString(R.string.lives_left, lives));
        if (lives > 0) {
            findViewById(R.id.btn_replay).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_continue).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_continue)
    public void continueGame() {
        // Spends one life and resets the timer but keeps the matrix, so the game reopens on the
        // same board.
        GameManager.getInstance().setLives(GameManager.getInstance().getLives() - 1);
        GameManager.getInstance().resetRemainTime();
        startActivity(new Intent(this, MainActivityOnetGame.class));
        finish();
    }

    @OnClick(R.id.btn_replay)
    public void replay() {
        // Unlike continueGame, this clears the matrix and leaves the lives count unchanged.
        GameManager.getInstance().clearMatrix();
        GameManager.getInstance().resetRemainTime();
        startActivity(new Intent(this, MainActivityOnetGame.class));
        finish();
    }

    @OnClick(R.id.btn_home)
    public void goToHome() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }
}
