/*
 * Builds lowercase MD5 hex signatures: signToken and signTokenWith join their inputs and a secret
 * string derived from the static appKey with underscores, hash them through md5UpperHex and
 * lower-case the result, while md5Hex is a separate lowercase digest helper.
 */
package org.apache.cordova.qlj;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	public static String appKey="YOUR_APP_KEY";
	
	public static String signToken(String token) {
		String string = appKey+"-YOUR_APP_SECRET";
		String result = md5UpperHex(token + "_" + string).toLowerCase();
		return result;
	}

	public static String signTokenWith(String appKey, String token, String parms) {

		String string = MD5Util.appKey+"-YOUR_APP_SECRET";
		
		// The leading field is the appKey argument, but the secret suffix is always built from the
		// static MD5Util.appKey, so both must be set for a matching signature.
		String result = md5UpperHex(appKey + "_" + token + "_" + parms + "_" + string).toLowerCase(); 		
		return result;
	}

	public static String md5Hex(String str) throws NoSuchAlgorithmException {
		if (str != null) {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			// BigInteger drops leading zero digits, so a digest starting with byte 0x0a yields 31
			// characters; the loop pads back to 32.
			str = new BigInteger(1, md5.digest()).toString(16);
			while (str.length() < 32) {
				str = "0" + str;
			}
		}
		return str;
	}

	// Upper-case hex MD5 digest, or null if hashing fails.
	private static String md5UpperHex(String token) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try{
			byte[] btInput = token.getBytes();  
	        MessageDigest mdInst = MessageDigest.getInstance("MD5");  
	        mdInst.update(btInput);  
	        byte[] md = mdInst.digest();  
	        int j = md.length;  
	        char str[] = new char[j * 2];  
	        int k = 0;  
	        for (int i = 0; i < j; i++) {  
	            byte byte0 = md[i];  
	            // The byte is sign-extended to an int first, so masking after the shift is needed:
	            // 0xAB becomes 0xFFFFFFAB, and shifting and masking give 0xA, i.e. 'A', then 'B'.
	            str[k++] = hexDigits[byte0 >>> 4 & 0xf];  
	            str[k++] = hexDigits[byte0 & 0xf];  
	        }  
	        return new String(str); 	
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	} 

	
	
}
