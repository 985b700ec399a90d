package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the China Telecom eStore pay activity. Nothing is charged: it finishes at once with
 * resultCode 3 (cancelled) unless a test itself sets answerCode (0 paid), and returns the requestId.
 */
public class CTEStoreSDKActivity extends Activity {

	public static int answerCode = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("resultCode", answerCode);
		data.putExtra("requestId", getIntent().getStringExtra("requestId"));
		setResult(RESULT_OK, data);
		finish();
	}
}
