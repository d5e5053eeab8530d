// Stand-in: PNGJ's PngChunkFCTL (APNG build of PNGJ 2.1.1, not served), a chunk of the served PNGJ 2.1.0: the
// fcTL chunk, one frame's place, delay, dispose and blend operations.
package ar.com.hjg.pngj.chunks;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;

public class PngChunkFCTL extends PngChunkMultiple {
    public static final String ID = "fcTL";
    private byte[] data;

    public PngChunkFCTL(ImageInfo info) {
        super(ID, info);
    }

    @Override
    public ChunkOrderingConstraint getOrderingConstraint() {
        return ChunkOrderingConstraint.NONE;
    }

    @Override
    protected ChunkRaw createRawChunk() {
        ChunkRaw c = createEmptyChunk(data.length, true);
        System.arraycopy(data, 0, c.data, 0, data.length);
        return c;
    }

    // fields: sequence, width, height, x offset, y offset (4 bytes each), delay num, delay den (2 each), dispose, blend
    @Override
    protected void parseFromRaw(ChunkRaw c) {
        data = c.data.clone();
    }

    public int getxOff() {
        return PngHelperInternal.readInt4fromBytes(data, 12);
    }

    public int getyOff() {
        return PngHelperInternal.readInt4fromBytes(data, 16);
    }

    public int getDelayNum() {
        return PngHelperInternal.readInt2fromBytes(data, 20);
    }

    public int getDelayDen() {
        return PngHelperInternal.readInt2fromBytes(data, 22);
    }

    public byte getDisposeOp() {
        return data[24];
    }

    public byte getBlendOp() {
        return data[25];
    }
}
