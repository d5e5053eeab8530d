// Stand-in: PNGJ's APNG reader (PngReaderApng of the APNG build of PNGJ 2.1.1, not served): the served PNGJ 2.1.0
// PngReader, reading acTL and fcTL chunks as PngChunkACTL and PngChunkFCTL.
package ar.com.hjg.pngj;

import ar.com.hjg.pngj.chunks.ChunkFactory;
import ar.com.hjg.pngj.chunks.ChunksList;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkACTL;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import java.io.File;

public class PngReaderApng extends PngReader {
    public PngReaderApng(File file) {
        super(file);
        chunkseq.setChunkFactory(new ChunkFactory() {
            @Override
            protected PngChunk createEmptyChunkExtended(String id, ImageInfo info) {
                return id.equals(PngChunkACTL.ID) ? new PngChunkACTL(info)
                        : id.equals(PngChunkFCTL.ID) ? new PngChunkFCTL(info) : null;
            }
        });
    }
}
