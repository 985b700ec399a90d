package org.haxe.lime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Lime's GameActivity, the host activity of the Haxe game: only what the bridge calls.
 */
public class GameActivity extends Activity {

	private static GameActivity instance;

	public static GameActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
