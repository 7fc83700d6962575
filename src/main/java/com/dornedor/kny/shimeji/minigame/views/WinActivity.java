/*
 * Shows the result screen after a level is won. onCreate binds the views, clears the matrix and
 * remaining time in the shared GameManager, shows the score and the next level number, and adds 5
 * coins with a toast. The next-level button, wired through the binder, opens MainActivityOnetGame
 * and finishes this screen.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.minigame.game.GameManager;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

public class WinActivity extends BaseActivity {
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win);
        // Must follow setContentView so the views exist, and come before the setText calls that
        // use the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        GameManager.getInstance().clearMatrix();
        GameManager.getInstance().resetRemainTime();
        tvScore.setText("" + GameManager.getInstance().getScore());
        // Shows the level after the current one; for example, a getLevel() of 3 displays 4.
        tvLevel.setText(getString(R.string.next_level) + " " + (GameManager.getInstance()
                .getLevel() + 1));
        SharedPreferenceUtil.getInstance().addCoins(5);
        Toast.makeText(this, getString(R.string.you_win_coins, 5), Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btn_next_level})
    public void nextLevel() {
        Intent intent = new Intent(mContext, MainActivityOnetGame.class);
        startActivity(intent);
        finish();
    }
}
