/*
 * Decrypts in one pass: builds the 3DES key from the fixed string, decodes the trimmed Base64
 * token, decrypts it and returns the UTF-8 text as the only array element.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import android.util.Base64;

/**
 * 3DES解密单点登录参数(PassportSSORequestValue): Base64的3DES(ECB, PKCS5)密文, 明文为
 * "k=v&k=v&k=v&k=v".
 */
public class DES3 {

	/** 与调用方约定的24字节密钥 */
	private static final String KEY = "PublicInspectPassportSSO";

	/**
	 * 解密; 结果的第一项为明文.
	 */
	public static String[] decode(String token) throws Exception {
		SecretKey key = SecretKeyFactory.getInstance("DESede").generateSecret(
				new DESedeKeySpec(KEY.getBytes("UTF-8")));
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		byte[] plain = cipher.doFinal(Base64.decode(token.trim(), Base64.DEFAULT));
		// Splitting into k=v pairs is left to the caller.
		return new String[] { new String(plain, "UTF-8") };
	}
}
