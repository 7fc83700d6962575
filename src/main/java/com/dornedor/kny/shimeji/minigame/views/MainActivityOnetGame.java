/*
 * Runs one timed level of the card board. onCreate sizes cards to the screen, adds a DrawView to
 * the game area, listens for level changes and score updates, and starts a countdown. onPause
 * pauses the timer and saves the remaining seconds and card matrix through GameManager; onResume
 * restores them and refreshes every label, so a run can be left and continued. The life,
 * suggestion and swap buttons either spend a stored count or pause the timer and open
 * GetSupportDialog, which grants one via reward ad or coins. The coin label follows
 * CoinChangeObservable from onCreate to onDestroy.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.ads.AdsManager;
import com.dornedor.kny.shimeji.ads.RewardAdListener;
import com.dornedor.kny.shimeji.minigame.game.DrawView;
import com.dornedor.kny.shimeji.minigame.game.GameManager;
import com.dornedor.kny.shimeji.minigame.util.CustomCountDownTimer;
import com.dornedor.kny.shimeji.observable.CoinChangeObservable;
import com.dornedor.kny.shimeji.ui.activity.EarnCoinActivity;
import com.dornedor.kny.shimeji.util.DpPxConverter;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.Observable;
import java.util.Observer;

public class MainActivityOnetGame extends BaseActivity implements Observer {

    @BindView(R.id.tv_level)
    public TextView tvLevel;

    @BindView(R.id.tv_score)
    public TextView tvScore;

    @BindView(R.id.tv_badge_live)
    public TextView tvBadgeLive;

    @BindView(R.id.tv_badge_suggest)
    public TextView tvBadgeSuggest;

    @BindView(R.id.tv_badge_swap)
    public TextView tvBadgeSwap;

    @BindView(R.id.drawView)
    public RelativeLayout gameView;

    @BindView(R.id.tv_coins)
    public TextView tvCoins;

    private final String TAG = getClass().getSimpleName();

    private CustomCountDownTimer mCountDownTimer;
    private Context mContext;
    private ProgressBar mProgressBar;
    /**
     * Seconds left in the level: loaded from GameManager in onResume, decremented on each tick and
     * in onFinish, and saved in onPause.
     */
    private int mSecond;
    private DrawView mDrawView;

    /**
     * Leaves the game for the coin screen; finishing still runs onPause, so the remaining time and
     * board are saved first.
     */
    @OnClick(R.id.tv_coins)
    public void earnCoins() {
        Intent intent = new Intent(MainActivityOnetGame.this, EarnCoinActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_onet_game);

        LogUtil.d(TAG,"onCreate");
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        // Registered here and removed in onDestroy; update then rewrites the coin label on each
        // coin change.
        CoinChangeObservable.getInstance().addObserver(this);

        mContext = this;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Largest card size that fits the board into the screen minus margins
        int cardSizeWidth = (int) ((width - (int)DpPxConverter.convertDpToPixel(60,this)) / 17.2);
        int cardSizeHeight = (int) ((height - (int)DpPxConverter.convertDpToPixel(40,this)) / 9.2);

        // The smaller size keeps the board inside both dimensions. For example, if the margins
        // come to 180 and 120 pixels on a 1920x1080 screen, width gives (1920-180)/17.2 = 101 and
        // height gives (1080-120)/9.2 = 104, so cards are 101 pixels.
        int cardSize = Math.min(cardSizeWidth, cardSizeHeight);

        LogUtil.i(TAG,"card_size: " + width + " " + height + " " + cardSize);

        mDrawView = new DrawView(this, cardSize);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centering the WRAP_CONTENT DrawView leaves equal space around the board inside gameView.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        gameView.addView(mDrawView, layoutParams);
        // When DrawView reports a new level, that level is saved and the win screen replaces this
        // one.
        mDrawView.setGameListener(new DrawView.GameListener() {
            @Override
            public void onNewGame(int level) {
                LogUtil.i(TAG,"onNewGame: "+ level);
                GameManager.getInstance().saveLevel(level);
                Intent intent = new Intent(mContext, WinActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onScore(final int score) {
                // The score label and save are posted to the UI thread whatever thread DrawView
                // calls from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvScore.setText(getString(R.string.score) + " " + score);
                        GameManager.getInstance().saveScore(score);
                        LogUtil.i(TAG, "onScore: " + score);
                    }
                });

            }
        });

        LogUtil.d(TAG,"onCreate: " + GameManager.getInstance().getLevelTime());

        // The timer spans the full level time in milliseconds with one-second ticks, but the shown
        // countdown comes from mSecond, which onResume may set to a smaller saved value. The loss
        // check therefore tests mSecond rather than waiting for the timer's own end.
        mCountDownTimer = new CustomCountDownTimer(GameManager.getInstance().getLevelTime()*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i(TAG,"Tick of Progress"+ mSecond);
                mSecond--;
                // The bar shows the percentage of level time left: with 45 seconds left of 90,
                // 45*100/90 = 50.
                mProgressBar.setProgress(mSecond*100/(GameManager.getInstance().getLevelTime()));

                // A loss needs both no seconds left and cards still on the board; the timer is
                // cancelled after the lose screen is launched.
                if (mSecond <= 0 && mDrawView.getRemainingCount()>0) {
                    Intent intent = new Intent(mContext, LoseActivity.class);
                    startActivity(intent);
                    finish();
                    mCountDownTimer.cancel();
                }
            }

            // Reached when the timer's full span runs out; the bar is forced empty and the lose
            // screen opens only if cards remain.
            @Override
            public void onFinish() {
                LogUtil.i(TAG,"onFinish " + mDrawView.getRemainingCount());
                mSecond--;
                mProgressBar.setProgress(0);

                if (mDrawView.getRemainingCount()>0) {
                    Intent intent = new Intent(mContext, LoseActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        mCountDownTimer.start();
    }


    /**
     * Pairs with the registration in onCreate, so the shared observable stops referring to this
     * activity; the timer is cancelled and dropped as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CoinChangeObservable.getInstance().deleteObserver(this);
        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    /**
     * Pausing before saving freezes mSecond, so the stored remaining time matches what the player
     * saw; status 0 and the current card matrix are stored with it.
     */
    @Override
    public void onPause() {
        super.onPause();

        mCountDownTimer.pause();

        GameManager.getInstance().saveStatus(0);
        GameManager.getInstance().saveRemainTime(mSecond);
        GameManager.getInstance().saveMatrix(mDrawView.getCardMatrix());
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d(TAG,"onResume");

        // Coins are reread on every resume, since another screen such as EarnCoinActivity may have
        // changed them.
        tvCoins.setText(""+ SharedPreferenceUtil.getInstance().getCoins());

        // The timer resumes only if onPause or a dialog paused it; on the first resume it is
        // already running from onCreate.
        if(mCountDownTimer.isPause()) {
            mCountDownTimer.resume();
        }

        // A null matrix leaves DrawView's starting board in place; otherwise the board saved by
        // onPause is restored.
        int[][] cardMatrix = GameManager.getInstance().loadMatrix();
        if (cardMatrix != null) {
            mDrawView.setMatrix(cardMatrix);
        }

        tvBadgeLive.setText(""+ GameManager.getInstance().getLives());
        tvBadgeSuggest.setText(""+ GameManager.getInstance().getSuggestions());
        tvBadgeSwap.setText(""+ GameManager.getInstance().getSwap());

        // Shown as the stored level plus one, so a stored 0 reads as level 1.
        tvLevel.setText(getString(R.string.level) + " " + (GameManager.getInstance().getLevel() + 1));
        tvScore.setText(getString(R.string.score) + " " + GameManager.getInstance().getScore());

        // mSecond is read here rather than in onCreate, so each resume continues from the value
        // onPause stored.
        mSecond = GameManager.getInstance().getRemainTime();

        LogUtil.i(TAG,"Remain time"+ mSecond);

        mProgressBar = findViewById(R.id.prg_time);
        // onTick and onFinish write to this bar, so it has to be assigned before they run.
        mProgressBar.setProgress(mSecond*100/GameManager.getInstance().getLevelTime());
    }

    @OnClick(R.id.btn_sound)
    public void setupSound() {
    }

    /**
     * Opens the life dialog whatever the current count; unlike suggest and swap there is no branch
     * that spends a stored life. Dialog type 0 selects lives.
     */
    @OnClick(R.id.btn_heart)
    public void getLive() {
        // The timer stays paused while the dialog is open. It resumes on cancel, on unlock, on ad
        // close and on ad show failure.
        mCountDownTimer.pause();
        GetSupportDialog getSupportDialog = new GetSupportDialog(0, new GetSupportDialog.Listener() {
            @Override
            public void OnCancel() {
                if(mCountDownTimer.isPause()) {
                    mCountDownTimer.resume();
                }
            }

            @Override
            public void OnWatchAd() {
                AdsManager.getInstance().showReward(new RewardAdListener() {
                    @Override
                    public void OnClose() {
                        if (mCountDownTimer.isPause()) {
                            mCountDownTimer.resume();
                        }
                    }

                    @Override
                    public void OnRewarded() {
                        // The reward adds one to the stored count and shows it; the timer resumes
                        // separately, through OnClose or OnShowFail.
                        int lives = GameManager.getInstance().getLives() + 1;
                        GameManager.getInstance().setLives(lives);
                        tvBadgeLive.setText(lives + "");
                        Toast.makeText(mContext, getString(R.string.toast_got_live), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void OnShowFail() {
                        Toast.makeText(mContext, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                        if (mCountDownTimer.isPause()) {
                            mCountDownTimer.resume();
                        }
                    }
                });
            }

            @Override
            public void OnUnlock() {
                // Unlocking adds one life and deducts UNLOCK_COINS coins. The coin label is then reread
                // from storage.
                int lives = GameManager.getInstance().getLives() + 1;
                GameManager.getInstance().setLives(lives);
                tvBadgeLive.setText(lives + "");
                Toast.makeText(mContext, getString(R.string.toast_got_live), Toast.LENGTH_SHORT).show();

                //Save to local
                SharedPreferenceUtil.getInstance().minusCoins(GetSupportDialog.UNLOCK_COINS);
                tvCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");
                // Resumed without the isPause check that the other resume paths make.
                mCountDownTimer.resume();
            }
        });

        getSupportDialog.show(getSupportFragmentManager(), "live");
    }

    /**
     * Goes to the menu and closes this screen; onPause saves the run, so Resume in the menu can
     * continue it.
     */
    @OnClick(R.id.btn_home)
    public void goToHome() {
        Intent intent = new Intent(mContext, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * With suggestions left, one is spent on DrawView's hint and the badge shows the decremented
     * count. With none, the timer pauses and dialog type 1 offers a way to earn one, so the hint
     * needs a second tap.
     */
    @OnClick(R.id.btn_suggest)
    public void suggest() {
        int suggestions = GameManager.getInstance().getSuggestions();

        if (suggestions == 0) {
            mCountDownTimer.pause();

            GetSupportDialog getSupportDialog = new GetSupportDialog(1, new GetSupportDialog.Listener() {
                @Override
                public void OnCancel() {
                    if(mCountDownTimer.isPause()) {
                        mCountDownTimer.resume();
                    }
                }

                @Override
                public void OnWatchAd() {
                    AdsManager.getInstance().showReward(new RewardAdListener() {

                        @Override
                        public void OnClose() {
                            if(mCountDownTimer.isPause()) {
                                mCountDownTimer.resume();
                            }
                        }

                        @Override
                        public void OnRewarded() {
                            int suggest = GameManager.getInstance().getSuggestions() + 1;
                            GameManager.getInstance().setSuggestions(suggest);
                            tvBadgeSuggest.setText(suggest + "");
                            Toast.makeText(mContext, getString(R.string.toast_got_suggestion), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void OnShowFail() {
                            Toast.makeText(mContext, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                            if(mCountDownTimer.isPause()) {
                                mCountDownTimer.resume();
                            }
                        }
                    });
                }

                @Override
                public void OnUnlock() {
                    int suggest = GameManager.getInstance().getSuggestions() + 1;
                    GameManager.getInstance().setSuggestions(suggest);
                    tvBadgeSuggest.setText(suggest + "");
                    Toast.makeText(mContext, getString(R.string.toast_got_suggestion), Toast.LENGTH_SHORT).show();
                    //Save to local
                    SharedPreferenceUtil.getInstance().minusCoins(GetSupportDialog.UNLOCK_COINS);
                    tvCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");
                    mCountDownTimer.resume();
                }

            });
            getSupportDialog.show(getSupportFragmentManager(), "suggest");
        }
        else {
            mDrawView.suggest();
            suggestions--;
            GameManager.getInstance().setSuggestions(suggestions);
            tvBadgeSuggest.setText(suggestions + "");
        }
    }

    /**
     * Same flow as suggest with dialog type 2: a stored swap is spent on mDrawView.swap(), and an
     * empty count opens the dialog while the timer is paused.
     */
    @OnClick(R.id.btn_swap)
    public void swap() {
        int swap = GameManager.getInstance().getSwap();

        if (swap == 0) {
            mCountDownTimer.pause();

            GetSupportDialog getSupportDialog = new GetSupportDialog(2, new GetSupportDialog.Listener() {
                @Override
                public void OnCancel() {
                    if(mCountDownTimer.isPause()) {
                        mCountDownTimer.resume();
                    }
                }

                @Override
                public void OnWatchAd() {
                    AdsManager.getInstance().showReward(new RewardAdListener() {
                        @Override
                        public void OnClose() {
                            if(mCountDownTimer.isPause()) {
                                mCountDownTimer.resume();
                            }
                        }

                        @Override
                        public void OnRewarded() {
                            int swap = GameManager.getInstance().getSwap() + 1;
                            GameManager.getInstance().setSwap(swap);
                            tvBadgeSwap.setText(swap + "");
                            Toast.makeText(mContext, getString(R.string.toast_got_swap), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void OnShowFail() {
                            Toast.makeText(mContext, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                            if (mCountDownTimer.isPause()) {
                                mCountDownTimer.resume();
                            }
                        }
                    });
                }

                @Override
                public void OnUnlock() {
                    int swap = GameManager.getInstance().getSwap() + 1;
                    GameManager.getInstance().setSwap(swap);
                    tvBadgeSwap.setText(swap + "");
                    Toast.makeText(mContext, getString(R.string.toast_got_swap), Toast.LENGTH_SHORT).show();
                    //Save to local
                    SharedPreferenceUtil.getInstance().minusCoins(GetSupportDialog.UNLOCK_COINS);
                    tvCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");
                    mCountDownTimer.resume();
                }

            });
            getSupportDialog.show(getSupportFragmentManager(), "swap");
        }
        else {
            // The count drops only after DrawView has swapped; for example, 2 stored swaps become
            // 1 and the badge shows 1.
            mDrawView.swap();
            swap--;
            GameManager.getInstance().setSwap(swap);
            tvBadgeSwap.setText(swap + "");
        }
    }

    /**
     * Called by CoinChangeObservable; the coin count is read from SharedPreferenceUtil, and arg is
     * ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        tvCoins.setText(""+ SharedPreferenceUtil.getInstance().getCoins());
    }
}
