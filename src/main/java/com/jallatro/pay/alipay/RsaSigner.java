package com.jallatro.pay.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

final class RsaSigner {

	/**
	 * SHA1withRSA over the UTF-8 content with a base64 PKCS#8 private key, base64 out; null when the
	 * key can't be used.
	 */
	static String sign(String content, String privateKey) {
		try {
			// DEFAULT decoding accepts line breaks in the key. NO_WRAP gives a one-line signature.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
