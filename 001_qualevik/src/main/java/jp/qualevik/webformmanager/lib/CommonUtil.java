/*
 * Static helpers to hex-encode bytes, mask a password with asterisks and check password strength.
 */
package jp.qualevik.webformmanager.lib;

public class CommonUtil {

	/**
	 * バイト列を16進数の文字列にします
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Each byte gives exactly two lowercase digits, negative ones too: -1 gives "ff".
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * パスワードの文字数分の*を返します
	 */
	public static String getMaskPassword(String password) {
		return "*".repeat(password.length());
	}

	/**
	 * 半角英数字6文字-20文字で、英大文字、英小文字、数字を含むか
	 */
	public static boolean validatePassword(String password) {
		// The lookaheads demand an upper-case letter, a lower-case letter and a digit: "Secret12"
		// passes, "weak" fails.
		return password != null && password.matches("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[0-9A-Za-z]{6,20}$");
	}
}
