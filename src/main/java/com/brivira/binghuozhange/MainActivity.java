package com.brivira.binghuozhange;

import android.content.Intent;

import com.jallatro.pay.Payment;

import org.haxe.lime.GameActivity;

/**
 * All behaviour comes from GameActivity, but for activity results, which go to the pay channel
 * that asked for them (the CT eStore pay activity).
 */
public class MainActivity extends GameActivity
{
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Payment.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}
}
