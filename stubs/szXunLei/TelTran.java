// 替身：语音支付平台加密库 szXunLei.TelTran 的替代实现(平台的库无法获取)。
// 用密钥文件内容的 SHA-256 作 AES 密钥，密文以十六进制表示，可直接放入URL。
package szXunLei;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TelTran {
	public String LastResult;
	public String LastErrMsg;

	// 加密明文，成功时 LastResult 为十六进制密文
	public boolean EncryptMsg(String msg, String keypath) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, keypath).doFinal(msg.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : data) {
				hex.append(String.format("%02x", b));
			}
			LastResult = hex.toString();
			return true;
		}
		catch (Exception e) {
			LastErrMsg = e.toString();
			return false;
		}
	}

	// 解密十六进制密文，成功时 LastResult 为明文
	public boolean DecryptMsg(String msg, String keypath) {
		try {
			byte[] data = new byte[msg.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(msg.substring(2 * i, 2 * i + 2), 16);
			}
			LastResult = new String(cipher(Cipher.DECRYPT_MODE, keypath).doFinal(data), "UTF-8");
			return true;
		}
		catch (Exception e) {
			LastErrMsg = e.toString();
			return false;
		}
	}

	private static Cipher cipher(int mode, String keypath) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(Paths.get(keypath)));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
		return cipher;
	}
}
