package com.dornedor.kny.shimeji.minigame.views;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the mini game's screens (landscape, as the manifest declares them).
 */
public class BaseActivity extends AppCompatActivity {
}
