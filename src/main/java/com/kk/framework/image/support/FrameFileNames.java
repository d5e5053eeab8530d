package com.kk.framework.image.support;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

// 动画PNG 的逐帧文件：第i 帧（第i 个fcTL 之后的IDAT/fdAT 数据）存为独立的PNG，放在动画文件旁边
public class FrameFileNames {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    public static String frameFileName(File apng, int index) {
        return apng.getName() + "." + index + ".png";
    }

    public static void extractFrames(File apng) {
        if (new File(apng.getParent(), frameFileName(apng, 0)).exists()) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(apng));
            in.skipBytes(SIGNATURE.length);
            byte[] header = null;
            List<byte[]> shared = new ArrayList<>();  // PLTE、tRNS 等，每帧都要
            ByteArrayOutputStream frame = null;
            int index = 0;
            while (true) {
                byte[] type = new byte[4];
                byte[] data = new byte[in.readInt()];
                in.readFully(type);
                in.readFully(data);
                in.skipBytes(4);
                String id = new String(type, "ISO-8859-1");
                if (id.equals("fcTL") || id.equals("IEND")) {
                    if (frame != null) {
                        writeFrame(new File(apng.getParent(), frameFileName(apng, index++)), header, frame.toByteArray(), shared);
                    }
                    if (id.equals("IEND")) {
                        break;
                    }
                    frame = new ByteArrayOutputStream();
                    header = header.clone();
                    System.arraycopy(data, 4, header, 0, 8);  // 帧宽高
                } else if (id.equals("IHDR")) {
                    header = data;
                } else if (id.equals("IDAT") || id.equals("fdAT")) {
                    if (frame != null) {
                        writeChunk(new DataOutputStream(frame), "IDAT", data, id.equals("fdAT") ? 4 : 0);
                    }
                } else if (!id.equals("acTL") && (frame == null || frame.size() == 0)) {
                    ByteArrayOutputStream chunk = new ByteArrayOutputStream();
                    writeChunk(new DataOutputStream(chunk), id, data, 0);
                    shared.add(chunk.toByteArray());
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeFrame(File file, byte[] header, byte[] idat, List<byte[]> shared) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.write(SIGNATURE);
        writeChunk(out, "IHDR", header, 0);
        for (byte[] chunk : shared) {
            out.write(chunk);
        }
        out.write(idat);
        writeChunk(out, "IEND", new byte[0], 0);
        out.close();
    }

    private static void writeChunk(DataOutputStream out, String id, byte[] data, int offset) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(id.getBytes("ISO-8859-1"));
        crc.update(data, offset, data.length - offset);
        out.writeInt(data.length - offset);
        out.writeBytes(id);
        out.write(data, offset, data.length - offset);
        out.writeInt((int) crc.getValue());
    }
}
