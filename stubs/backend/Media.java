package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small media files made in memory for the backend stand-in: solid-colour PNG and GIF pictures, a short
 * WAV tone for music and stories, an LRC lyric file and a placeholder MP4 (a bare ftyp/free/mdat
 * file, enough for a download or a player to receive real bytes; it holds no frames).
 */
final class Media {

    private Media() {
    }

    /** A width x height PNG filled with one colour (0xRRGGBB). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    // a lighter diagonal band so the picture is not a flat block
                    int c = ((x + y) / 8) % 2 == 0 ? rgb : lighten(rgb);
                    raw.write((c >> 16) & 0xff);
                    raw.write((c >> 8) & 0xff);
                    raw.write(c & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                z.write(buf, 0, n);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A width x height GIF (an animated cover): two colours in the same diagonal bands as {@link #png}.
     * Its LZW data sends a clear code before every two pixels, so the code width stays 3 bits.
     */
    static byte[] gif(int width, int height, int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('8'); out.write('9'); out.write('a');
        writeShortLe(out, width);
        writeShortLe(out, height);
        out.write(0x80); // global colour table of 2 entries
        out.write(0);
        out.write(0);
        for (int c : new int[]{rgb, lighten(rgb)}) {
            out.write((c >> 16) & 0xff);
            out.write((c >> 8) & 0xff);
            out.write(c & 0xff);
        }
        out.write(0x2c);
        writeShortLe(out, 0);
        writeShortLe(out, 0);
        writeShortLe(out, width);
        writeShortLe(out, height);
        out.write(0);
        out.write(2); // LZW minimum code size: clear = 4, end = 5
        ByteArrayOutputStream codes = new ByteArrayOutputStream();
        int bits = 0;
        int count = 0;
        for (int i = 0; i <= width * height; i++) {
            int[] next = i == width * height ? new int[]{5}
                    : i % 2 == 0 ? new int[]{4, ((i % width + i / width) / 8) % 2}
                    : new int[]{((i % width + i / width) / 8) % 2};
            for (int code : next) {
                bits |= code << count;
                count += 3;
                while (count >= 8) {
                    codes.write(bits & 0xff);
                    bits >>>= 8;
                    count -= 8;
                }
            }
        }
        if (count > 0) codes.write(bits & 0xff);
        byte[] data = codes.toByteArray();
        for (int i = 0; i < data.length; i += 255) {
            int len = Math.min(255, data.length - i);
            out.write(len);
            out.write(data, i, len);
        }
        out.write(0);
        out.write(0x3b);
        return out.toByteArray();
    }

    private static int lighten(int rgb) {
        int r = Math.min(255, ((rgb >> 16) & 0xff) + 40);
        int g = Math.min(255, ((rgb >> 8) & 0xff) + 40);
        int b = Math.min(255, (rgb & 0xff) + 40);
        return (r << 16) | (g << 8) | b;
    }

    /** A mono 8 kHz 16-bit WAV with a sine tone of the given length. */
    static byte[] wav(double seconds, double hz) {
        int rate = 8000;
        int samples = (int) (rate * seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        writeIntLe(out, 36 + samples * 2);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        writeIntLe(out, 16);
        writeShortLe(out, 1);
        writeShortLe(out, 1);
        writeIntLe(out, rate);
        writeIntLe(out, rate * 2);
        writeShortLe(out, 2);
        writeShortLe(out, 16);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        writeIntLe(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            writeShortLe(out, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 6000));
        }
        return out.toByteArray();
    }

    /** A placeholder MP4: ftyp, free, a moov whose mvhd gives a 3-second length, and an empty mdat box. */
    static byte[] mp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 24);
        ascii(out, "ftypisom");
        writeInt(out, 0x200);
        ascii(out, "isomiso2");
        writeInt(out, 8);
        ascii(out, "free");
        writeInt(out, 8 + 108);
        ascii(out, "moov");
        writeInt(out, 108);
        ascii(out, "mvhd");
        writeInt(out, 0); // version 0, no flags
        writeInt(out, 0); // created
        writeInt(out, 0); // modified
        writeInt(out, 1000); // timescale: milliseconds
        writeInt(out, 3000); // duration
        writeInt(out, 0x00010000); // rate 1.0
        out.write(1); // volume 1.0, then 10 reserved bytes
        for (int i = 0; i < 11; i++) out.write(0);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) writeInt(out, m);
        for (int i = 0; i < 6; i++) writeInt(out, 0); // pre-defined
        writeInt(out, 2); // next track id
        writeInt(out, 8);
        ascii(out, "mdat");
        return out.toByteArray();
    }

    static byte[] lrc(String title) {
        String text = "[ti:" + title + "]\n[00:00.00]" + title + "\n[00:01.00]第一句\n[00:02.00]第二句\n[00:03.00]第三句\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void ascii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    private static void writeIntLe(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 24) & 0xff);
    }

    private static void writeShortLe(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
