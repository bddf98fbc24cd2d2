/*
 * Turns a string into a 128-bit key held as two longs by running the MurmurHash3 x64 128-bit
 * block, tail and finalization steps over the string's bytes in the platform default charset.
 * Equality and hashing look only at the two halves, so a key can stand in for its string as a
 * hash-map key. Null text is not hashed; both halves are set to zero.
 */
package cache;

import okio.t_2;

public final class CacheKey {

    public final long high;
    public final long low;

    public CacheKey(String text) {
        if (text == null) {
            high = 0;
            low = 0;
        } else {
            byte[] data = text.getBytes();
            int remaining;
            int position;

            {
                int length = data.length;

                // Bytes past the last full 16-byte block; e.g. length 37 gives remaining 5 and
                // rounded 32, so the loop takes two blocks and the switch handles bytes 32 to 36.
                remaining = length & 15;

                int rounded = length - remaining;

                // Both halves start from the same seed.
                long h1 = 0xe17a1465L;
                long h2 = 0xe17a1465L;

                position = 0;

                // Each pass mixes one 16-byte block, the first word into h1 and the second into
                // h2, and each half then adds in the other so one block affects both.
                while (position < rounded) {
                    long k1 = t_2.H0(data, position);
                    long k2 = t_2.H0(data, position + 8);

                    k1 *= 0x87c37b91114253d5L;
                    k1 = Long.rotateLeft(k1, 31);
                    k1 *= 0x4cf5ad432745937fL;

                    h1 ^= k1;
                    h1 = Long.rotateLeft(h1, 27);
                    h1 += h2;
                    h1 = h1 * 5 + 0x52dce729;

                    k2 *= 0x4cf5ad432745937fL;
                    k2 = Long.rotateLeft(k2, 33);
                    k2 *= 0x87c37b91114253d5L;

                    h2 ^= k2;
                    h2 = Long.rotateLeft(h2, 31);
                    h2 += h1;
                    h2 = h2 * 5 + 0x38495ab5;

                    position += 16;
                }

                // Tail bytes are sign-extended, not masked.
                long k1 = 0;
                long k2 = 0;

                // Cases fall through on purpose: entering at remaining gathers each tail byte down
                // to index 0, bytes 8 to 14 into k2 and 0 to 7 into k1; e.g. remaining 5 enters at
                // case 5 and fills k1 from position to position+4, while k2 is only mixed when
                // remaining is 9 or more.
                switch (remaining) {
                    case 15: {
                        k2 ^= (long) data[position + 14] << 48;
                    }

                    case 14: {
                        k2 ^= (long) data[position + 13] << 40;
                    }

                    case 13: {
                        k2 ^= (long) data[position + 12] << 32;
                    }

                    case 12: {
                        k2 ^= (long) data[position + 11] << 24;
                    }

                    case 11: {
                        k2 ^= (long) data[position + 10] << 16;
                    }

                    case 10: {
                        k2 ^= (long) data[position + 9] << 8;
                    }

                    case 9: {
                        k2 ^= (long) data[position + 8];
                        k2 *= 0x4cf5ad432745937fL;
                        k2 = Long.rotateLeft(k2, 33);
                        k2 *= 0x87c37b91114253d5L;
                        h2 ^= k2;
                    }

                    case 8: {
                        k1 ^= (long) data[position + 7] << 56;
                    }

                    case 7: {
                        k1 ^= (long) data[position + 6] << 48;
                    }

                    case 6: {
                        k1 ^= (long) data[position + 5] << 40;
                    }

                    case 5: {
                        k1 ^= (long) data[position + 4] << 32;
                    }

                    case 4: {
                        k1 ^= (long) data[position + 3] << 24;
                    }

                    case 3: {
                        k1 ^= (long) data[position + 2] << 16;
                    }

                    case 2: {
                        k1 ^= (long) data[position + 1] << 8;
                    }

                    case 1: {
                        k1 ^= (long) data[position];
                        k1 *= 0x87c37b91114253d5L;
                        k1 = Long.rotateLeft(k1, 31);
                        k1 *= 0x4cf5ad432745937fL;
                        h1 ^= k1;
                    }
                }

                // Folding in the length tells apart inputs that differ only by trailing zero
                // bytes, whose tail words would otherwise mix the same.
                h1 ^= length;
                h2 ^= length;

                h1 += h2;
                h2 += h1;

                long k = h1;

                // Finalization mix applied to each half in turn, spreading each input bit across
                // the 64-bit word.
                k ^= k >>> 33;
                k *= 0xff51afd7ed558ccdL;
                k ^= k >>> 33;
                k *= 0xc4ceb9fe1a85ec53L;
                k ^= k >>> 33;

                h1 = k;

                k = h2;

                k ^= k >>> 33;
                k *= 0xff51afd7ed558ccdL;
                k ^= k >>> 33;
                k *= 0xc4ceb9fe1a85ec53L;
                k ^= k >>> 33;

                h2 = k;

                // Cross-adding again makes each stored half depend on both finalized halves.
                h1 += h2;
                h2 += h1;

                high = h1;
                low = h2;
            }
        }
    }

    /**
     * A match on both halves is taken as the same string; the strings themselves are not compared.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        CacheKey key = (CacheKey)other;

        return high == key.high && low == key.low;
    }

    /**
     * XOR folds the halves and the cast keeps the low 32 bits; equal keys have equal halves, so
     * they hash alike.
     */
    @Override public final int hashCode() {
        return (int)(high ^ low);
    }
}
