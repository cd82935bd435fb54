package com.ng.foscam.Views.MjpegViewNew;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Cuts a multipart MJPEG stream into JPEG frames: each part's JPEG is read by its Content-Length
 * header, or, without one, from its start marker to its end marker.
 */
public class MjpegInputStream extends DataInputStream {
    private static final String CONTENT_LENGTH = "content-length:";

    public MjpegInputStream(InputStream in) {
        super(new BufferedInputStream(in, 64 * 1024));
    }

    /**
     * Returns one whole JPEG; throws an EOFException when the stream ends first.
     */
    public byte[] readMjpegFrame() throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        int previous = -1;
        int current;
        // everything before the JPEG start marker FF D8 is the part's boundary and headers
        while ((current = readUnsignedByte()) != 0xD8 || previous != 0xFF) {
            header.write(current);
            previous = current;
        }
        int length = contentLength(header.toString("ISO-8859-1"));
        ByteArrayOutputStream frame = new ByteArrayOutputStream(length > 0 ? length : 32 * 1024);
        frame.write(0xFF);
        frame.write(0xD8);
        if (length > 2) {
            byte[] rest = new byte[length - 2];
            readFully(rest);
            frame.write(rest);
        } else {
            previous = 0xD8;
            // no length given: read up to the JPEG end marker FF D9
            while (true) {
                current = readUnsignedByte();
                frame.write(current);
                if (previous == 0xFF && current == 0xD9) {
                    break;
                }
                previous = current;
            }
        }
        return frame.toByteArray();
    }

    private static int contentLength(String header) {
        String lower = header.toLowerCase(Locale.US);
        int start = lower.lastIndexOf(CONTENT_LENGTH);
        if (start < 0) {
            return -1;
        }
        int end = lower.indexOf('\n', start);
        String value = lower.substring(start + CONTENT_LENGTH.length(), end < 0 ? lower.length() : end).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
