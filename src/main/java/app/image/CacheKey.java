/*
 * Holds a 128-bit key as two longs, either given directly or hashed from a string's bytes, and
 * compares keys on both halves. Static helpers write a long as 16 lowercase hex characters, most
 * significant byte first, and parse that form back. Together they let a key be stored as text and
 * read again. hashCode folds the halves with XOR, so equal keys always hash alike.
 */
package app.image;

import okio.AppHelper;

/**
 * 用于定义键入缓存的唯一键
 */
public final class CacheKey {

    /**
     * Lowercase only. hexDigitValue accepts exactly these characters, so text from writeHex parses
     * back but uppercase hex does not.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};  
	public final long high;

	public final long low;

	/**
	 * Stores both halves as given, for example values decoded with readLong.
	 */
	public CacheKey(long l, long l2) {
		this.high = l;
		this.low = l2;
	}

	public CacheKey(String str) {
		// A null string does not throw: hashing is skipped and both halves are set to zero.
		if (str == null) {
			this.high = 0;
			this.low = 0;
			return;
		}
		// MurmurHash3 (x64, 128 位) 的变体，j 为 h1，j2 为 h2
		byte[] bytes = str.getBytes();
		// getBytes uses the platform default charset, so keys for non-ASCII text depend on that
		// charset.
		int length = bytes.length;
		int i = 0;
		long j = 3782874213L;
		long j2 = 3782874213L;
		// Each pass mixes one 16-byte block, read as two little-endian longs, into both state
		// words. For example, 37 bytes take two passes, ending with i = 32 and leaving rest = 5
		// for the tail.
		while (length - i >= 16) {
			long j3 = AppHelper.readLongLECopy(bytes, i);
			long j4 = AppHelper.readLongLECopy(bytes, i + 8);
			j = (Long.rotateLeft((Long.rotateLeft(j3 * -8663945395140668459L, 31) * 5545529020109919103L) ^ j,
					27) + j2) * 5 + 1390208809;
			j2 = (Long.rotateLeft((Long.rotateLeft(5545529020109919103L * j4, 33) * -8663945395140668459L) ^ j2,
					31) + j) * 5 + 944331445;
			i += 16;
		}
		// The tail of 0 to 15 bytes is handled in two halves. Bytes 8 and up are packed per case,
		// multiplied, and mixed into j2. Bytes 5 to 7 then start the lower word in length2.
		int rest = length - i;
		long length2 = 0;
		switch (rest) {
			case 1:
				length2 = 0;
				break;
			case 2:
				length2 = 0;
				break;
			case 3:
				length2 = 0;
				break;
			case 4:
				length2 = 0;
				break;
			case 5:
				length2 = 0;
				break;
			case 6:
				length2 = 0 ^ (((long) bytes[i + 5]) << 40);
				break;
			case 7:
				length2 = (0 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 8:
				length2 = (0 ^ (((long) bytes[i + 7]) << 56)) ^ (((long) bytes[i + 6]) << 48);
				length2 ^= ((long) bytes[i + 5]) << 40;
				break;
			case 9:
				length2 = (0 ^ bytes[i + 8]) * 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = 0 ^ (((long) bytes[i + 7]) << 56);
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 10:
				length2 = 0 ^ bytes[i + 9];
				length2 = (length2 << 8) ^ bytes[i + 8];
				length2 *= 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = 0 ^ (((long) bytes[i + 7]) << 56);
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 11:
				length2 = 0 ^ (((long) bytes[i + 10]) << 16);
				length2 = (length2 ^ (((long) bytes[i + 9]) << 8)) ^ bytes[i + 8];
				length2 *= 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = 0 ^ (((long) bytes[i + 7]) << 56);
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 12:
				length2 = 0 ^ (((long) bytes[i + 11]) << 24);
				length2 = (length2 ^ (((long) bytes[i + 10]) << 16)) ^ (((long) bytes[i + 9]) << 8);
				length2 = (length2 ^ (((long) bytes[i + 8]) << 0)) * 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = 0 ^ (((long) bytes[i + 7]) << 56);
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 13:
				length2 = 0 ^ (((long) bytes[i + 12]) << 32);
				length2 = (length2 ^ (((long) bytes[i + 11]) << 24)) ^ (((long) bytes[i + 10]) << 16);
				length2 = (length2 ^ (((long) bytes[i + 9]) << 8)) ^ bytes[i + 8];
				length2 *= 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = 0 ^ (((long) bytes[i + 7]) << 56);
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 14:
				length2 = 0 ^ (((long) bytes[i + 13]) << 40);
				length2 = (length2 ^ (((long) bytes[i + 12]) << 32)) ^ (((long) bytes[i + 11]) << 24);
				length2 = (length2 ^ (((long) bytes[i + 10]) << 16)) ^ (((long) bytes[i + 9]) << 8);
				length2 = (length2 ^ (((long) bytes[i + 8]) << 0)) * 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = 0 ^ (((long) bytes[i + 7]) << 56);
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			case 15:
				length2 = 0 ^ (((long) bytes[i + 14]) << 48);
				length2 = (length2 ^ (((long) bytes[i + 13]) << 40)) ^ (((long) bytes[i + 12]) << 32);
				length2 = (length2 ^ (((long) bytes[i + 11]) << 24)) ^ (((long) bytes[i + 10]) << 16);
				length2 = (length2 ^ (((long) bytes[i + 9]) << 8)) ^ bytes[i + 8];
				length2 *= 5545529020109919103L;
				j2 ^= Long.rotateLeft(length2, 33) * -8663945395140668459L;
				length2 = (0 ^ (((long) bytes[i + 7]) << 56));
				length2 = (length2 ^ (((long) bytes[i + 6]) << 48)) ^ (((long) bytes[i + 5]) << 40);
				break;
			default:
				break;
		}
		// These checks add the remaining low bytes of the tail. For rest = 5, byte 4 lands at bits
		// 32 to 39 and byte 1 at bits 8 to 15, and byte 0 is added when j is updated. Each byte is
		// widened to long with its sign, as Java bytes are signed.
		if (rest >= 5) {
			length2 = (length2 ^ (((long) bytes[i + 4]) << 32));
		}
		if (rest >= 4) {
			length2 = length2 ^ (((long) bytes[i + 3]) << 24);
		}
		if (rest >= 3) {
			length2 = length2 ^ (((long) bytes[i + 2]) << 16);
		}
		if (rest >= 2) {
			length2 = (length2 ^ (((long) bytes[i + 1]) << 8));
		}
		if (rest >= 1) {
			// Only a non-empty tail changes j here. When the length is a multiple of 16, rest is 0
			// and the tail adds nothing.
			j ^= Long.rotateLeft((((long) bytes[i]) ^ length2) * -8663945395140668459L, 31) * 5545529020109919103L;
		}
		// Both words absorb the byte length, so inputs that differ only by trailing zero bytes
		// still hash differently. Next the words are cross-added, each goes through three
		// shift-xor-multiply avalanche steps, and they are cross-added once more.
		j ^= (long) length;
		j2 = (((long) length) ^ j2);
		j = j + j2;
		j2 += j;
		j = (j ^ (j >>> 33)) * -49064778989728563L;
		j = (j ^ (j >>> 33)) * -4265267296055464877L;
		j ^= j >>> 33;
		j2 = (j2 ^ (j2 >>> 33)) * -49064778989728563L;
		j2 = (j2 ^ (j2 >>> 33)) * -4265267296055464877L;
		j2 ^= j2 >>> 33;
		// Both halves depend on both state words, so every input byte affects high and low.
		this.high = j + j2;
		this.low = j2 + this.high;
	}
	
	/**
	 * Maps one ASCII hex character to a value from 0 to 15. Any character outside 0-9 and a-f,
	 * including uppercase letters, throws NumberFormatException.
	 */
	public static int hexDigitValue(byte digit) {  
        if (digit >= '0' && digit <= '9') {  
            return digit  - '0';  
        } else if (digit >= 'a' && digit <= 'f') {  
            return digit - 'a' + 10;  
        } else {  
            throw new NumberFormatException("invalid hex number");  
        }  
    }
	
	/**
	 * Fills dst from dstOffset through dstOffset + 15, so the caller must leave room for 16
	 * characters. The loop takes the lowest byte first and writes it to the last pair of
	 * characters. For example, 0x1234 becomes twelve zeros followed by 1234.
	 */
	public static void writeHex(long data, char[] dst, int dstOffset) {  
        for (int i = 0; i < 8; ++i) {  
            int offset = dstOffset + ((7 - i) << 1);  
            int b = (int)(data & 0xFF);  
            dst[offset] = HEX_DIGITS[(b >> 4) & 0x0F];  
            dst[offset + 1] = HEX_DIGITS[b & 0x0F];  
            data >>>= 8;  
        }  
    }  
	  
	/**
	 * Reverses writeHex by reading 16 ASCII hex characters starting at srcOffset. Each decoded
	 * byte is shifted in from the right, so text ending in 1234 after twelve zeros gives 0x1234. A
	 * bad character throws NumberFormatException, and fewer than 16 remaining bytes run past the
	 * array.
	 */
	public static long readLong(byte[] b, int srcOffset) {
        long result = 0;  
        for (int i = 0; i < 8; ++i) {  
            int offset = srcOffset + (i << 1);  
            int value = (CacheKey.hexDigitValue(b[offset]) << 4) | CacheKey.hexDigitValue(b[offset + 1]);  
            result = (result << 8) | value;  
        }  
        return result;  
    }
	
    @Override  
    public final boolean equals(Object o) {  
        if (this == o) {  
            return true;  
        }  
        if ((o == null)) {  
            return false;  
        }  
  
		CacheKey uid = (CacheKey) o;  
        return high == uid.high && low == uid.low;  
    }  
  
    @Override  
    public final int hashCode() {  
        // XORs the halves and keeps the low 32 bits. Keys that are equal on both halves therefore
        // always give equal hashes.
        return (int)(high ^ low);  
    }  
}
