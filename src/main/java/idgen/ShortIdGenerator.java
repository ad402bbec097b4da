/*
 * Builds a 22-character URL-safe Base64 ID from a random UUID, with a fixed high nibble in the
 * first byte and every UUID bit still kept.
 */
package idgen;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortIdGenerator {

    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        // Seventeen bytes: the sixteen UUID bytes plus a spare last slot.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[17]);
        byteBuffer.putLong(uuid.getMostSignificantBits());
        byteBuffer.putLong(uuid.getLeastSignificantBits());
        byte[] b = byteBuffer.array();
        // keep the original first byte in the spare last slot before overwriting its high nibble
        b[16] = b[0];
        b[0] = (byte) ((b[0] & LOW_NIBBLE_MASK) | VERSION_BITS);

        String encoded = new String(Base64.encode(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset());
        // Base64 of 17 bytes gives 23 characters. Keeping 22 keeps 132 bits: the altered first
        // sixteen bytes plus the top four bits of the copied byte, which restore the overwritten
        // nibble.
        encoded = encoded.substring(0, 22);
        return encoded;
    }
}
