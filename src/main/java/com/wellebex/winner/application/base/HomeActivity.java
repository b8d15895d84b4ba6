package com.wellebex.winner.application.base;

import android.app.Activity;
import android.os.Bundle;

import com.wellebex.stockwinner.shwjs.R;

/**
 * The launcher: the app's top level.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner_home_activity);
	}
}
