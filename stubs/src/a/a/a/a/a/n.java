// Stand-in: PNGJ's PngChunkFCTL (APNG build of PNGJ 2.1.1, not served) under the shrunk names the code calls,
// a chunk of the served PNGJ 2.1.0: the fcTL chunk, one frame's place, delay, dispose and blend operations.
package a.a.a.a.a;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;
import ar.com.hjg.pngj.chunks.ChunkRaw;
import ar.com.hjg.pngj.chunks.PngChunkMultiple;

public class n extends PngChunkMultiple {
    public static final String ID = "fcTL";
    private byte[] data;

    public n(ImageInfo info) {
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

    // getxOff()
    public int n() {
        return PngHelperInternal.readInt4fromBytes(data, 12);
    }

    // getyOff()
    public int o() {
        return PngHelperInternal.readInt4fromBytes(data, 16);
    }

    // getDelayNum()
    public int p() {
        return PngHelperInternal.readInt2fromBytes(data, 20);
    }

    // getDelayDen()
    public int q() {
        return PngHelperInternal.readInt2fromBytes(data, 22);
    }

    // getDisposeOp()
    public byte r() {
        return data[24];
    }

    // getBlendOp()
    public byte s() {
        return data[25];
    }
}
