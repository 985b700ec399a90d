/*
 * Payment settings for several billing channels, kept as parallel arrays indexed by price slot:
 * for each channel a price array (the ...Rmb one), a type array and one or more result arrays of
 * codes, names or numbers. Each lookup method scans the price array and returns the result at the
 * first index where both price and type match, or null if none does, so every array of a channel
 * must be at least as long as its price array. Payment.loadConfig reads a whole instance from a
 * serialized stream, so the field names and serialVersionUID must match that data.
 */
package com.jallatro.pay;

import java.io.Serializable;

public class Const implements Serializable {

	/**
	 * Must equal the value in the serialized data; a different value makes readObject throw
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1937969016629864161L;

	public static final String[] chargeCodeName = { "recharge",
			"resurrection", };

	/**
	 * Payment copies this flag into its own static debug right after loading, so it controls that
	 * class's extra logging.
	 */
	private boolean debug = true;

	private String CompayName = "";
	private String GameName = "";
	private String MMAPPID = "";
	private String MMAPPKEY = "";
	private String[] MMPayCode = new String[0];
	private int[] MMPayCodeRmb = new int[0];
	private String[] MMPayCodeType = new String[0];

	/**
	 * Copied from CompayName when the object is built, while it is still ""; a later setCompayName
	 * does not change this field, so the two are set separately.
	 */
	private String UnicomWoCompayName = CompayName;
	private String UnicomWoCompayPhone = "";

	private String UnicomWoGameAppid = "";
	private String UnicomWoGameCpCode = "";
	private String UnicomWoGameCpId = "";
	/**
	 * Like UnicomWoCompayName, takes GameName's value at construction only and does not follow
	 * later changes.
	 */
	private String UnicomWoGameName = GameName;
	private String[] UnicomWoPayCode = new String[0];

	private int[] UnicomWoPayCodeRmb = new int[0];
	private String[] UnicomWoPayCodeNum = new String[0];
	private String[] UnicomWoPayName = new String[0];
	private String[] UnicomWoPayCodeType = new String[0];
	private String UnicomWoPayClientNotifyUrl = "";

	private String UnicomWoPayAppKey = "";
	// 189支付
	private String[] CT189PayCode = new String[0];
	private int[] CT189PayCodeRmb = new int[0];
	private String[] CT189PayCodeType = new String[0];
	private String CT189PayClientNotifyUrl = "";
	private String CT189PayAppKey = "";

	private String CTEstroreAPPCHARGEID = "";
	private String[] CTEstrorePayCode = new String[0];
	private int[] CTEstrorePayCodeRmb = new int[0];
	private String[] CTEstrorePayName = new String[0];// 商品自定义名称
	private String[] CTEstroreCodeType = new String[0];

	private String AlipayServerPayCheckUrl = "";
	private String AlipayServerCallBackUrl = "";
	private int[] AliPayCodeRmb = new int[0];
	private String[] AliPayCodeType = new String[0];
	private String[] AliPayName = new String[0];// 商品自定义名称

	/**
	 * Array getters return the stored arrays themselves, so a caller writing into one changes what
	 * the lookups see.
	 */
	public int[] getAliPayCodeRmb() {
		return AliPayCodeRmb;
	}

	public String[] getAliPayCodeType() {
		return AliPayCodeType;
	}

	public String[] getAliPayName() {
		return AliPayName;
	}

	/**
	 * Example: AliPayCodeRmb {6, 6} and AliPayCodeType {"recharge", "resurrection"} with (6,
	 * "resurrection") skips index 0 on type and returns AliPayName[1].
	 */
	public String getAlipayProductName(int Rmb, String CodeType) {
		for (int i = 0; i < AliPayCodeRmb.length; i++) {
			// A null CodeType never matches and leads to null; a null element in the type array at
			// a price-matching slot throws NullPointerException.
			if (Rmb == AliPayCodeRmb[i]
					&& AliPayCodeType[i].equals(CodeType)) {

				return AliPayName[i];
			}
		}
		return null;
	}

	public String getAlipayServerCallBackUrl() {
		return AlipayServerCallBackUrl;
	}

	public String getAlipayServerPayCheckUrl() {
		return AlipayServerPayCheckUrl;
	}

	public String getCT189PayAppKey() {
		return CT189PayAppKey;
	}

	public String getCT189PayClientNotifyUrl() {
		return CT189PayClientNotifyUrl;
	}

	public String[] getCT189PayCode() {
		return CT189PayCode;
	}

	public int[] getCT189PayCodeRmb() {
		return CT189PayCodeRmb;
	}

	public String[] getCT189PayCodeType() {
		return CT189PayCodeType;
	}

	/**
	 * Same first-match scan over the CT189 arrays, returning the code at the matching index.
	 */
	public String getCT189ProductCode(int Rmb, String CodeType) {

		for (int i = 0; i < CT189PayCodeRmb.length; i++) {
			if (Rmb == CT189PayCodeRmb[i]
					&& CT189PayCodeType[i].equals(CodeType)) {

				return CT189PayCode[i];
			}
		}
		return null;
	}

	public String getCTEstroreAPPCHARGEID() {
		return CTEstroreAPPCHARGEID;
	}

	public String[] getCTEstroreCodeType() {
		return CTEstroreCodeType;
	}

	public String[] getCTEstrorePayCode() {
		return CTEstrorePayCode;
	}

	public int[] getCTEstrorePayCodeRmb() {
		return CTEstrorePayCodeRmb;
	}

	public String[] getCTEstrorePayName() {
		return CTEstrorePayName;
	}

	/**
	 * Shares its matching rule with getCTEstroreProductName, so the code and the name returned for
	 * one price and type come from the same index.
	 */
	public String getCTEstroreProductCode(int Rmb, String CodeType) {
		for (int i = 0; i < CTEstrorePayCodeRmb.length; i++) {
			if (Rmb == CTEstrorePayCodeRmb[i]
					&& CTEstroreCodeType[i].equals(CodeType)) {
				return CTEstrorePayCode[i];
			}
		}
		return null;
	}

	/**
	 * A name array shorter than the price array throws ArrayIndexOutOfBoundsException when the
	 * match falls past its end.
	 */
	public String getCTEstroreProductName(int Rmb, String CodeType) {
		for (int i = 0; i < CTEstrorePayCodeRmb.length; i++) {
			if (Rmb == CTEstrorePayCodeRmb[i]
					&& CTEstroreCodeType[i].equals(CodeType)) {
				return CTEstrorePayName[i];
			}
		}
		return null;
	}

	public String getCompayName() {
		return CompayName;
	}

	public String getGameName() {
		return GameName;
	}

	public String getMMAPPID() {
		return MMAPPID;
	}

	public String getMMAPPKEY() {
		return MMAPPKEY;
	}

	public String[] getMMPayCode() {
		return MMPayCode;
	}

	public int[] getMMPayCodeRmb() {
		return MMPayCodeRmb;
	}

	public String[] getMMPayCodeType() {
		return MMPayCodeType;
	}

	/**
	 * Checks price before type like the other lookups, so the type comparison runs only on slots
	 * with the right price.
	 */
	public String getMMProductCode(int Rmb, String CodeType) {
		for (int i = 0; i < MMPayCodeRmb.length; i++) {
			if (MMPayCodeRmb[i] == Rmb && MMPayCodeType[i].equals(CodeType)) {
				return MMPayCode[i];
			}
		}
		return null;
	}

	public String getUnicomWoCompayName() {
		return UnicomWoCompayName;
	}

	public String getUnicomWoCompayPhone() {
		return UnicomWoCompayPhone;
	}

	public String getUnicomWoGameAppid() {
		return UnicomWoGameAppid;
	}

	public String getUnicomWoGameCpCode() {
		return UnicomWoGameCpCode;
	}

	public String getUnicomWoGameCpId() {
		return UnicomWoGameCpId;
	}

	public String getUnicomWoGameName() {
		return UnicomWoGameName;
	}

	public String getUnicomWoPayAppKey() {
		return UnicomWoPayAppKey;
	}

	public String getUnicomWoPayClientNotifyUrl() {
		return UnicomWoPayClientNotifyUrl;
	}

	public String[] getUnicomWoPayCode() {
		return UnicomWoPayCode;
	}

	public int[] getUnicomWoPayCodeRmb() {
		return UnicomWoPayCodeRmb;
	}

	public String[] getUnicomWoPayCodeType() {
		return UnicomWoPayCodeType;
	}

	public String[] getUnicomWoPayName() {
		return UnicomWoPayName;
	}

	public String[] getUnicomWoPaycodeNum() {
		return UnicomWoPayCodeNum;
	}

	/**
	 * The three UnicomWo lookups apply the same test, so code, name and number for one price and
	 * type always come from one index.
	 */
	public String getUnicomWoProductCode(int Rmb, String CodeType) {

		for (int i = 0; i < UnicomWoPayCodeRmb.length; i++) {
			if (Rmb == UnicomWoPayCodeRmb[i]
					&& UnicomWoPayCodeType[i].equals(CodeType)) {
				return UnicomWoPayCode[i];
			}
		}
		return null;
	}

	public String getUnicomWoProductName(int Rmb, String CodeType) {

		for (int i = 0; i < UnicomWoPayCodeRmb.length; i++) {
			if (Rmb == UnicomWoPayCodeRmb[i]
					&& UnicomWoPayCodeType[i].equals(CodeType)) {
				return UnicomWoPayName[i];
			}
		}
		return null;
	}

	/**
	 * Returns from the array set by setUnicomWoPaycodeNum.
	 */
	public String getUnicomWoProductNum(int Rmb, String CodeType) {

		for (int i = 0; i < UnicomWoPayCodeRmb.length; i++) {
			if (Rmb == UnicomWoPayCodeRmb[i]
					&& UnicomWoPayCodeType[i].equals(CodeType)) {
				return UnicomWoPayCodeNum[i];
			}
		}
		return null;
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * Setters store the caller's array as is, so later changes to that array show up in lookups;
	 * set all arrays of a channel to matching lengths.
	 */
	public void setAliPayCodeRmb(int[] aliPayCodeRmb) {
		AliPayCodeRmb = aliPayCodeRmb;
	}

	public void setAliPayCodeType(String[] aliPayCodeType) {
		AliPayCodeType = aliPayCodeType;
	}

	public void setAliPayName(String[] aliPayName) {
		AliPayName = aliPayName;
	}

	public void setAlipayServerCallBackUrl(String alipayServerCallBackUrl) {
		AlipayServerCallBackUrl = alipayServerCallBackUrl;
	}

	public void setAlipayServerPayCheckUrl(String alipayServerPayCheckUrl) {
		AlipayServerPayCheckUrl = alipayServerPayCheckUrl;
	}

	public void setCT189PayAppKey(String cT189PayAppKey) {
		CT189PayAppKey = cT189PayAppKey;
	}

	public void setCT189PayClientNotifyUrl(String cT189PayClientNotifyUrl) {
		CT189PayClientNotifyUrl = cT189PayClientNotifyUrl;
	}

	public void setCT189PayCode(String[] cT189PayCode) {
		CT189PayCode = cT189PayCode;
	}

	public void setCT189PayCodeRmb(int[] cT189PayCodeRmb) {
		CT189PayCodeRmb = cT189PayCodeRmb;
	}

	public void setCT189PayCodeType(String[] cT189PayCodeType) {
		CT189PayCodeType = cT189PayCodeType;
	}

	public void setCTEstroeAPPCHARGEID(String cTEstroreAPPCHARGEID) {
		CTEstroreAPPCHARGEID = cTEstroreAPPCHARGEID;
	}

	public void setCTEstroreCodeType(String[] cTEstroreCodeType) {
		CTEstroreCodeType = cTEstroreCodeType;
	}

	public void setCTEstrorePayCode(String[] cTEstrorePayCode) {
		CTEstrorePayCode = cTEstrorePayCode;
	}

	public void setCTEstrorePayCodeRmb(int[] cTEstrorePayCodeRmb) {
		CTEstrorePayCodeRmb = cTEstrorePayCodeRmb;
	}

	public void setCTEstrorePayName(String[] cTEstrorePayName) {
		CTEstrorePayName = cTEstrorePayName;
	}

	public void setCompayName(String compayName) {
		CompayName = compayName;
	}

	/**
	 * Changing this after loading has no effect on Payment, which copies the flag only once in
	 * getInstance.
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}

	public void setMMAPPID(String mMAPPID) {
		MMAPPID = mMAPPID;
	}

	public void setMMAPPKEY(String mMAPPKEY) {
		MMAPPKEY = mMAPPKEY;
	}

	public void setMMPayCode(String[] mMPayCode) {
		MMPayCode = mMPayCode;
	}

	public void setMMPayCodeRmb(int[] mMPayCodeRmb) {
		MMPayCodeRmb = mMPayCodeRmb;
	}

	public void setMMPayCodeType(String[] mMPayCodeType) {
		MMPayCodeType = mMPayCodeType;
	}

	public void setUnicomWoCompayName(String unicomWoCompayName) {
		UnicomWoCompayName = unicomWoCompayName;
	}

	public void setUnicomWoCompayPhone(String unicomWoCompayPhone) {
		UnicomWoCompayPhone = unicomWoCompayPhone;
	}

	public void setUnicomWoGameAppid(String unicomWoGameAppid) {
		UnicomWoGameAppid = unicomWoGameAppid;
	}

	public void setUnicomWoGameCpCode(String unicomWoGameCpCode) {
		UnicomWoGameCpCode = unicomWoGameCpCode;
	}

	public void setUnicomWoGameCpId(String unicomWoGameCpId) {
		UnicomWoGameCpId = unicomWoGameCpId;
	}

	public void setUnicomWoGameName(String unicomWoGameName) {
		UnicomWoGameName = unicomWoGameName;
	}

	public void setUnicomWoPayAppKey(String unicomWoPayAppKey) {
		UnicomWoPayAppKey = unicomWoPayAppKey;
	}

	public void setUnicomWoPayClientNotifyUrl(String unicomWoPayClientNotifyUrl) {
		UnicomWoPayClientNotifyUrl = unicomWoPayClientNotifyUrl;
	}

	public void setUnicomWoPayCode(String[] unicomWoPayCode) {
		UnicomWoPayCode = unicomWoPayCode;
	}

	public void setUnicomWoPayCodeRmb(int[] unicomWoPayCodeRmb) {
		UnicomWoPayCodeRmb = unicomWoPayCodeRmb;
	}

	public void setUnicomWoPayCodeType(String[] unicomWoPayCodeType) {
		UnicomWoPayCodeType = unicomWoPayCodeType;
	}

	public void setUnicomWoPayName(String[] unicomWoPayName) {
		UnicomWoPayName = unicomWoPayName;
	}

	/**
	 * Fills the array that getUnicomWoProductNum reads; its length should match
	 * UnicomWoPayCodeRmb.
	 */
	public void setUnicomWoPaycodeNum(String[] unicomWoPayCodeNum) {
		UnicomWoPayCodeNum = unicomWoPayCodeNum;
	}

}
