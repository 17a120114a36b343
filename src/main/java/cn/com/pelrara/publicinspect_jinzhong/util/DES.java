/*
 * Each instance holds one DES key picked by index; encrypt and decrypt build a fresh Cipher per
 * call, so calls share no cipher state.
 */
package cn.com.pelrara.publicinspect_jinzhong.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.util.Base64;

/**
 * DES加解密(缓存文件用), 密文为Base64文本.
 */
public class DES {

	/** 可选的密钥, 按构造参数选取 */
	private static final String[] KEYS = { "pInsp@01", "pInsp@02", "pInsp@03" };

	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	private final SecretKey key;

	public DES(int keyIndex) {
		try {
			// Valid indexes are 0 to 2; any other index or key failure surfaces as
			// IllegalArgumentException.
			DESKeySpec spec = new DESKeySpec(KEYS[keyIndex].getBytes("UTF-8"));
			key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
		} catch (Exception e) {
			throw new IllegalArgumentException("DES key " + keyIndex, e);
		}
	}

	public String encrypt(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS5 padding rounds up to 8-byte blocks: 5 input bytes give 8 cipher bytes and 12
		// Base64 characters, 8 bytes give 16 and 24.
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public String decrypt(String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Trimming and DEFAULT decoding accept text with surrounding whitespace or line breaks; a
		// wrong key or altered text throws.
		return new String(cipher.doFinal(Base64.decode(encrypted.trim(), Base64.DEFAULT)), "UTF-8");
	}
}
