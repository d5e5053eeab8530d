// Stand-in: PNGJ's APNG reader (PngReaderApng of the APNG build of PNGJ 2.1.1, not served) under the shrunk name
// the code calls: the served PNGJ 2.1.0 PngReader, reading acTL and fcTL chunks as k and n.
package a.a.a.a;

import a.a.a.a.a.k;
import a.a.a.a.a.n;
import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngReader;
import ar.com.hjg.pngj.chunks.ChunkFactory;
import ar.com.hjg.pngj.chunks.ChunksList;
import ar.com.hjg.pngj.chunks.PngChunk;

import java.io.File;

public class ac extends PngReader {
    public ac(File file) {
        super(file);
        chunkseq.setChunkFactory(new ChunkFactory() {
            @Override
            protected PngChunk createEmptyChunkExtended(String id, ImageInfo info) {
                return id.equals(k.ID) ? new k(info) : id.equals(n.ID) ? new n(info) : null;
            }
        });
    }

    // getChunksList()
    public ChunksList b() {
        return getChunksList();
    }

    // end(): reads to the end, so that every chunk is in the list
    public void i() {
        end();
    }
}
