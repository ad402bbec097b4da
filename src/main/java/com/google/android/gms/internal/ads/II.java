/*
 * Wraps a byte stream in which every x payload bytes are followed by a length byte and a block of
 * side data. e passes the caller at most A payload bytes; once A reaches zero, the next call first
 * reads the length byte and the block, hands a non-empty block to y, and resets A to x. d and j
 * throw UnsupportedOperationException.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public final class II implements lz {
    public final lz w;
    public final int x;
    public final bJ y;
    public final byte[] z;
    /**
     * Payload bytes left before the next length byte; starts at x, so the stream begins with
     * payload.
     */
    public int A;

    public II(lz upstream, int prefixLimit, bJ output) {
        Iv.V(prefixLimit > 0);
        this.w = upstream;
        this.x = prefixLimit;
        this.y = output;
        // One-byte buffer for the length byte, reused for every block.
        this.z = new byte[1];
        this.A = prefixLimit;
    }

    @Override
    public final long d(wA dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int e(byte[] buffer, int offset, int readLength) throws Bw, FE, Nx, pD, sC {
        if (this.A == 0) {
            if (this.w.e(this.z, 0, 1) == -1) {
                return -1;
            }
            // The length byte counts blocks of 16 bytes
            int packetLength = (this.z[0] & 255) << 4;
            if (packetLength != 0) {
                byte[] packetData = new byte[packetLength];
                int bytesLeft = packetLength;
                int position = 0;
                // Loops because e may return fewer bytes than asked; end of stream inside a block
                // makes the whole call return -1.
                while (bytesLeft > 0) {
                    int bytesRead = this.w.e(packetData, position, bytesLeft);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    position += bytesRead;
                    bytesLeft -= bytesRead;
                }
                // Drop trailing zero padding
                while (packetLength > 0 && packetData[packetLength - 1] == 0) {
                    packetLength--;
                }
                // A block made only of zero bytes is dropped, though A is still reset.
                if (packetLength > 0) {
                    Kp packet = new Kp(packetLength, packetData);
                    bJ output = this.y;
                    long timestamp = !output.l ? output.i : Math.max(output.m.q(true), output.i);
                    int size = packet.o();
                    k0_2 trackOutput = output.k;
                    trackOutput.e(size, packet);
                    trackOutput.f(timestamp, 1, size, 0, null);
                    output.l = true;
                }
            }
            this.A = this.x;
        }
        // Capping at A keeps a read from running into the next length byte; with A at 10 and
        // readLength at 4096, only 10 bytes are asked for.
        int bytesRead = this.w.e(buffer, offset, Math.min(this.A, readLength));
        if (bytesRead != -1) {
            this.A -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final void a(tF transferListener) {
        transferListener.getClass();
        this.w.a(transferListener);
    }

    @Override
    public final Uri h() {
        return this.w.h();
    }

    @Override
    public final Map b() {
        return this.w.b();
    }

    @Override
    public final void j() {
        throw new UnsupportedOperationException();
    }
}
