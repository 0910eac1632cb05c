/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back to bytes,
 * using lookup tables built once in the static block. encode turns each three input bytes into
 * four characters and pads the last group. decode first squeezes whitespace out of a char array,
 * decodes every full quadruple, then handles the last quadruple separately to honour padding.
 * Malformed input makes decode return null instead of throwing.
 */
package com.garvator.bluesharktv.common.util;

public final class Base64Codec {
	private static char padding = '=';
	/**
	 * Maps an ASCII code to its 6-bit value, or to -1 for characters outside the alphabet.
	 * 'A'-'Z', 'a'-'z', '0'-'9', '+' and '/' get the values 0 to 63 in that order.
	 */
	private static byte[] decodeTable = new byte[128];
	private static char[] encodeTable = new char[64];

	static {
		int i;
		for (i = 0; i < 128; i++)
			decodeTable[i] = -1;

		for (i = 90; i >= 65; i--)
			decodeTable[i] = (byte) (i - 65);

		for (i = 122; i >= 97; i--)
			decodeTable[i] = (byte) ((i - 97) + 26);

		for (i = 57; i >= 48; i--)
			decodeTable[i] = (byte) ((i - 48) + 52);

		decodeTable[43] = 62;
		decodeTable[47] = 63;

		for (i = 0; i <= 25; i++)
			encodeTable[i] = (char) (65 + i);

		for (i = 26; i <= 51; i++)
			encodeTable[i] = (char) ((97 + i) - 26);

		for (i = 52; i <= 61; i++)
			encodeTable[i] = (char) ((48 + i) - 52);

		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	private static boolean isWhitespace(char ch) {
		return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
	}

	private static boolean isPadding(char ch) {
		return ch == padding;
	}

	private static boolean isValidBase64Char(char c) {
		// The c < 128 test stops non-ASCII characters from indexing past decodeTable. '=' fails
		// this check because its entry stays -1.
		return c < 128 && decodeTable[c] != -1;
	}

	public static String encode(byte[] binaryData) {
		if (binaryData == null)
			return null;
		int lengthDataBits = binaryData.length * 8;
		if (lengthDataBits == 0)
			return "";

		// The remainder is always 0, 8 or 16 bits. Example: 5 bytes are 40 bits, which is one full
		// triplet plus 16 bits, so the output holds (1 + 1) * 4 = 8 characters.
		int fewerThan24bits = lengthDataBits % 24;
		int numberTriplets = lengthDataBits / 24;
		char encodedData[] = null;
		encodedData = new char[(fewerThan24bits == 0 ? numberTriplets : numberTriplets + 1) * 4];
		int dataIndex = 0;
		int encodedIndex = 0;

		for (int i = 0; i < numberTriplets; i++) {
			byte k;
			byte l;
			byte b1 = binaryData[dataIndex++];
			byte b2 = binaryData[dataIndex++];
			byte b3 = binaryData[dataIndex++];
			l = (byte) (b2 & 15);
			k = (byte) (b1 & 3);
			// Shifting a negative byte sign-extends, and the XOR clears the copied high bits to
			// give an unsigned shift. Example: for b1 = 0xFF the result is 63, not -1.
			byte val1 = (b1 & 128) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 192);
			byte val2 = (b2 & 128) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 240);
			byte val3 = (b3 & 128) == 0 ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 252);
			encodedData[encodedIndex++] = encodeTable[val1];
			// Each character joins the leftover low bits of one byte with the high bits of the
			// next. Example: "Man" (0x4D 0x61 0x6E) becomes 19, 22, 5, 46, which encode as "TWFu".
			encodedData[encodedIndex++] = encodeTable[val2 | k << 4];
			encodedData[encodedIndex++] = encodeTable[val3 | l << 2];
			encodedData[encodedIndex++] = encodeTable[b3 & 63];
		}

		if (fewerThan24bits == 8) {
			byte b1 = binaryData[dataIndex];
			byte k = (byte) (b1 & 3);
			byte val1 = (b1 & 128) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 192);
			encodedData[encodedIndex++] = encodeTable[val1];
			encodedData[encodedIndex++] = encodeTable[k << 4];
			encodedData[encodedIndex++] = padding;
			encodedData[encodedIndex++] = padding;
		} else if (fewerThan24bits == 16) {
			byte b1 = binaryData[dataIndex];
			byte b2 = binaryData[dataIndex + 1];
			byte l = (byte) (b2 & 15);
			byte k = (byte) (b1 & 3);
			byte val1 = (b1 & 128) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 192);
			byte val2 = (b2 & 128) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 240);
			encodedData[encodedIndex++] = encodeTable[val1];
			encodedData[encodedIndex++] = encodeTable[val2 | k << 4];
			encodedData[encodedIndex++] = encodeTable[l << 2];
			encodedData[encodedIndex++] = padding;
		}

		return new String(encodedData);
	}

	public static byte[] decode(String encoded) {
		if (encoded == null)
			return null;
		char base64Data[] = encoded.toCharArray();
		// Whitespace is compacted in place, so only the first len entries of base64Data are
		// meaningful afterwards.
		int len = stripWhitespace(base64Data);
		if (len % 4 != 0)
			return null;
		int numberQuadruple = len / 4;
		if (numberQuadruple == 0)
			return new byte[0];
		byte decodedData[] = new byte[numberQuadruple * 3];
		int encodedIndex = 0;
		int dataIndex = 0;
		// Every quadruple except the last must hold four alphabet characters, so an '=' before the
		// final group makes the whole decode return null.
		for (int i = 0; i < numberQuadruple - 1; i++) {
			char ch0 = base64Data[dataIndex++];
			char ch1 = base64Data[dataIndex++];
			char ch2 = base64Data[dataIndex++];
			char ch3 = base64Data[dataIndex++];
			if (!isValidBase64Char(ch0) || !isValidBase64Char(ch1) || !isValidBase64Char(ch2) || !isValidBase64Char(ch3))
				return null;
			byte b0 = decodeTable[ch0];
			byte b1 = decodeTable[ch1];
			byte b2 = decodeTable[ch2];
			byte b3 = decodeTable[ch3];
			decodedData[encodedIndex++] = (byte) (b0 << 2 | b1 >> 4);
			decodedData[encodedIndex++] = (byte) ((b1 & 15) << 4 | b2 >> 2 & 15);
			decodedData[encodedIndex++] = (byte) (b2 << 6 | b3);
		}

		char ch0 = base64Data[dataIndex++];
		char ch1 = base64Data[dataIndex++];
		char ch2 = base64Data[dataIndex++];
		char ch3 = base64Data[dataIndex++];
		if (!isValidBase64Char(ch0) || !isValidBase64Char(ch1))
			return null;
		byte b0 = decodeTable[ch0];
		byte b1 = decodeTable[ch1];
		if (isValidBase64Char(ch2) && isValidBase64Char(ch3)) {
			byte b2 = decodeTable[ch2];
			byte b3 = decodeTable[ch3];
			decodedData[encodedIndex++] = (byte) (b0 << 2 | b1 >> 4);
			decodedData[encodedIndex++] = (byte) ((b1 & 15) << 4 | b2 >> 2 & 15);
			decodedData[encodedIndex++] = (byte) (b2 << 6 | b3);
			return decodedData;
		}
		// For "xx==", the low 4 bits of the second value must be zero, otherwise decode returns
		// null. Example: "TQ==" gives 19 << 2 | 16 >> 4 = 77.
		if (isPadding(ch2) && isPadding(ch3)) {
			if ((b1 & 15) != 0)
				return null;
			byte tmp[] = new byte[(numberQuadruple - 1) * 3 + 1];
			System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
			tmp[encodedIndex] = (byte) (b0 << 2 | b1 >> 4);
			return tmp;
		}
		// For "xxx=", the low 2 bits of the third value must be zero. Any other ending, such as
		// '=' in the third place followed by a letter, returns null.
		if (isValidBase64Char(ch2) && isPadding(ch3)) {
			byte b2 = decodeTable[ch2];
			if ((b2 & 3) != 0) {
				return null;
			} else {
				byte tmp[] = new byte[(numberQuadruple - 1) * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, (numberQuadruple - 1) * 3);
				tmp[encodedIndex++] = (byte) (b0 << 2 | b1 >> 4);
				tmp[encodedIndex] = (byte) ((b1 & 15) << 4 | b2 >> 2 & 15);
				return tmp;
			}
		} else {
			return null;
		}
	}

	/**
	 * Moves the kept characters toward the front of the same array and returns how many were kept.
	 * Only space, CR, LF and tab are dropped.
	 */
	private static int stripWhitespace(char data[]) {
		if (data == null)
			return 0;
		int i = 0;
		char arr[] = data;
		int j = arr.length;
		for (int k = 0; k < j; k++) {
			char ch = arr[k];
			if (!isWhitespace(ch)) {
				data[i] = ch;
				i++;
			}
		}

		return i;
	}
}
