// Stand-in: PNGJ's PngChunkACTL (APNG build of PNGJ 2.1.1, not served), a chunk of the served PNGJ 2.1.0: the
// acTL chunk, frame count and play count.
package ar.com.hjg.pngj.chunks;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;

public class PngChunkACTL extends PngChunkSingle {
    public static final String ID = "acTL";
    private int numFrames;
    private int numPlays;

    public PngChunkACTL(ImageInfo info) {
        super(ID, info);
    }

    @Override
    public ChunkOrderingConstraint getOrderingConstraint() {
        return ChunkOrderingConstraint.BEFORE_IDAT;
    }

    @Override
    protected ChunkRaw createRawChunk() {
        ChunkRaw c = createEmptyChunk(8, true);
        PngHelperInternal.writeInt4tobytes(numFrames, c.data, 0);
        PngHelperInternal.writeInt4tobytes(numPlays, c.data, 4);
        return c;
    }

    @Override
    protected void parseFromRaw(ChunkRaw c) {
        numFrames = PngHelperInternal.readInt4fromBytes(c.data, 0);
        numPlays = PngHelperInternal.readInt4fromBytes(c.data, 4);
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getNumPlays() {
        return numPlays;
    }
}
