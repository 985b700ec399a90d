package com.jallatro.pay.alipay;

/**
 * Told when the Alipay pay plugin can't be used.
 */
interface PayPlugin {

	/**
	 * PluginInstallChecker passes 0 when the plugin package is not installed.
	 */
	void onPlugInitFail(int reason);
}
