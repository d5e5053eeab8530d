package com.kk.starclasspad.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadHelperTest {
    // FileDownloader's callbacks, in the order it sends them for a download, reach the caller as percent, done, error
    @Test
    public void turnsDownloadCallbacksIntoPercentCompletionAndError() {
        final List<String> calls = new ArrayList<>();
        DownloadHelper helper = new DownloadHelper();
        helper.setListener(new DownloadHelper.DownloadListener() {
            @Override public void onComplete() { calls.add("complete"); }
            @Override public void onProgress(int progress) { calls.add(String.valueOf(progress)); }
            @Override public void onError() { calls.add("error"); }
        });

        helper.pending(null, 0, 3000);
        helper.progress(null, 1000, 3000);
        helper.progress(null, 2999, 3000);
        helper.progress(null, 1500, -1);  // size unknown (chunked): no percent
        helper.progress(null, Integer.MAX_VALUE, Integer.MAX_VALUE);
        helper.completed(null);
        helper.error(null, new java.io.IOException("404"));

        assertEquals(Arrays.asList("33", "99", "100", "complete", "error"), calls);
    }
}
