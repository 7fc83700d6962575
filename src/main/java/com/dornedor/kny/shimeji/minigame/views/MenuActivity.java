/*
 * Shows the game menu. onResume shows the next level number and hides Resume when there is no
 * progress; newGame clears progress before opening MainActivityOnetGame, while resumeGame opens it
 * with the saved state.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.minigame.game.GameManager;

public class MenuActivity extends BaseActivity {

    @BindView(R.id.tv_level)
    public TextView tvLevel;

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        mContext = this;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Level 0 with score 0 counts as no saved run, so there is nothing to resume; any nonzero
        // level or score shows the button.
        if (GameManager.getInstance().getLevel() == 0 && GameManager.getInstance().getScore() == 0) {
            findViewById(R.id.btn_resume).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_resume).setVisibility(View.VISIBLE);
        }

        tvLevel.setText(getString(R.string.level)+ " " + (GameManager.getInstance().getLevel() + 1));
    }

    @OnClick(R.id.btn_new_game)
    public void newGame() {
        // The reset happens before startActivity, so the game screen's onResume reads GameManager
        // after the reset.
        GameManager.getInstance().resetGame();
        Intent intent = new Intent(mContext, MainActivityOnetGame.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_resume)
    public void resumeGame() {
        Intent intent = new Intent(mContext, MainActivityOnetGame.class);
        startActivity(intent);
    }
}
