package com.xs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipInputStream;

/** The log host is a local JDK server that keeps what it is sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadLogUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File crash = new File(context.getExternalFilesDir(null), "crash.txt");
    private final List<String> seqs = new ArrayList<>();
    private final List<String> queries = new ArrayList<>();
    private final List<String> entries = new ArrayList<>();
    private final List<byte[]> parts = new ArrayList<>();
    /** seq numbers refused once; "all" refuses every part */
    private final Set<String> refuse = new HashSet<>();
    private final List<Object> answers = new ArrayList<>();
    private HttpServer server;
    private String taskId;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bus", ex -> {
            String query = ex.getRequestURI().getQuery();
            String seq = query.replaceAll(".*&seq=(\\d+)&.*", "$1");
            seqs.add(seq);
            taskId = query.replaceAll(".*&task_id=", "");
            queries.add(query);
            byte[] zip = Base64.decode(readAll(ex.getRequestBody()), Base64.NO_WRAP);
            boolean ok = !refuse.remove(seq) && !refuse.contains("all");
            if (ok) {
                try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                    entries.add(in.getNextEntry().getName());
                    parts.add(readAll(in));
                }
            }
            ex.sendResponseHeaders(ok ? 200 : 500, -1);
            ex.close();
        });
        server.start();
        UploadLogUtil.LOG_SERVER = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void upload() {
        UploadLogUtil.getInstance().uploadLog(context, "app7", "u9", (code, msg) -> answers.addAll(Arrays.asList(code, msg)));
    }

    @Test
    public void sendsTheZippedLogAndEmptiesIt() throws IOException {
        Files.write(crash.toPath(), "java.lang.NullPointerException\n".getBytes());
        upload();
        assertEquals(Arrays.asList("1"), seqs);
        assertEquals("java.lang.NullPointerException\n", new String(parts.get(0)));
        assertEquals(Arrays.asList(0, taskId), answers);
        assertEquals(32, taskId.length());
        assertTrue(queries.get(0), queries.get(0).matches("eid=49&est=49&applicationId=app7&uid=u9&t=\\d+"
                + "&device_type=android&seq=1&task_id=" + taskId));
        assertEquals(Arrays.asList("crash.txt"), entries);
        assertEquals(0, crash.length());
    }

    @Test
    public void sendsBigLogsInPartsAndSendsFailedPartsAgain() throws IOException {
        byte[] log = new byte[5 * 1024 * 1024 + 3];
        Arrays.fill(log, (byte) 'x');
        Files.write(crash.toPath(), log);
        refuse.add("2");
        upload();
        assertEquals(Arrays.asList("1", "2", "2"), seqs);
        assertEquals(5 * 1024 * 1024, parts.get(0).length);
        assertArrayEquals("xxx".getBytes(), parts.get(1));
        assertEquals(0, answers.get(0));
        assertEquals(0, crash.length());

        Files.write(crash.toPath(), log);
        seqs.clear();
        answers.clear();
        refuse.add("all");
        upload();
        assertEquals(Arrays.asList("1", "2", "1", "2"), seqs);
        assertEquals(Arrays.asList(4, "Log upload fail"), answers);
        assertEquals(log.length, crash.length());
    }

    @Test
    public void reportsWhyNothingWasSent() throws IOException {
        crash.delete();
        upload();
        Files.write(crash.toPath(), new byte[0]);
        upload();
        crash.delete();
        crash.mkdir();
        upload();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upload();
        assertEquals(Arrays.asList(2, "The file is not exists", 3, "The file'length is zero", 4, "Log upload fail",
                5, "Please check the network status"), answers);
        assertTrue(seqs.isEmpty());
    }
}
