package com.jallatro.pay.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.plugin.AlipayPlugin;

/**
 * Whether the Alipay pay plugin is installed on the device; when not, the PayPlugin is told.
 */
final class PluginInstallChecker {

	private final Activity activity;
	private final PayPlugin plugin;

	PluginInstallChecker(Activity activity, PayPlugin plugin) {
		this.activity = activity;
		this.plugin = plugin;
	}

	boolean isInstalled() {
		try {
			// Only the plugin package's presence is checked.
			activity.getPackageManager().getPackageInfo(AlipayPlugin.PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// The PayPlugin is told again on every failing check.
			plugin.onPlugInitFail(0);
			return false;
		}
	}
}
