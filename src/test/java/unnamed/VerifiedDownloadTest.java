/*
 * Tests downloadVerified on a PayloadHolder of kind 18 against a ModelFileHost serving one
 * temporary folder, with downloads written into a second one. spec builds each ModelFile from the
 * expected bytes: size, name, SHA-256 and URL. Every call shares the onProgress callback, which
 * records the byte counts reported. The tests cover resuming from a .part file, one retry on a
 * wrong digest, skipping a complete file, and failure on an HTTP error, a short body or a cancel.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** PayloadHolder(18).downloadVerified against the model file host stand-in on this machine. */
public class VerifiedDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File served;
    private File models;
    private ModelFileHost host;
    private final List<Long> progress = new ArrayList<>();
    /**
     * Records each reported done count and ignores the size argument.
     */
    private final Function2 onProgress = (done, size) -> {
        progress.add((Long) done);
        return Unit.INSTANCE;
    };
    /**
     * A cancel check that never cancels; the last test passes one that always does.
     */
    private final Function0 notCancelled = () -> false;
    private final PayloadHolder fetcher = new PayloadHolder((byte) 18);

    @Before
    public void start() throws IOException {
        served = tmp.newFolder("served");
        models = tmp.newFolder("modeles");
        // Serves whatever the tests write into served; stop shuts it down after each test.
        host = new ModelFileHost(served, 0);
    }

    @After
    public void stop() {
        host.stop();
    }

    private static byte[] bytes(int size) {
        // A repeatable pattern, so the expected digest and byte-for-byte contents are known in
        // advance.
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        return data;
    }

    /**
     * Lower-case hex SHA-256, the form the ModelFile spec carries.
     */
    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private ModelFile spec(String name, byte[] expected) throws Exception {
        // Size and digest come from the expected bytes, not from the file served, so a test can
        // serve different bytes to force a mismatch.
        return new ModelFile(expected.length, name, sha256(expected), host.baseUrl() + name);
    }

    /**
     * A part file is resumed with a Range request and the 206 body appended after it (progress
     * starts past the part); once the SHA-256 matches, the part becomes the model file.
     */
    @Test
    public void resumesThePartFileAndKeepsTheVerifiedFile() throws Exception {
        byte[] data = bytes(600_000);
        Files.write(new File(served, "m.gguf").toPath(), data);
        byte[] head = new byte[100_000];
        System.arraycopy(data, 0, head, 0, head.length);
        // The first 100,000 of 600,000 bytes sit in m.gguf.part, so the fetch has something to
        // resume from.
        Files.write(new File(models, "m.gguf.part").toPath(), head);

        fetcher.downloadVerified(spec("m.gguf", data), models, notCancelled, onProgress);

        assertArrayEquals(data, Files.readAllBytes(new File(models, "m.gguf").toPath()));
        assertFalse(new File(models, "m.gguf.part").exists());
        // The first progress report is already past the part's length, so counting starts from the
        // bytes on disk.
        assertTrue(progress.get(0) > head.length);
        assertEquals(Long.valueOf(data.length), progress.get(progress.size() - 1));
    }

    /** A body whose SHA-256 differs is deleted and fetched once more, then the download fails. */
    @Test
    public void aWrongDigestIsRetriedOnceThenRefused() throws Exception {
        byte[] expected = bytes(5_000);
        byte[] corrupt = expected.clone();
        // Flipping one bit keeps the size right but changes the digest.
        corrupt[10] ^= 1;
        Files.write(new File(served, "m.gguf").toPath(), corrupt);

        assertThrows(DownloadException.class,
                () -> fetcher.downloadVerified(spec("m.gguf", expected), models, notCancelled, onProgress));

        // Two full-length progress reports show that the body was fetched twice before the call
        // gave up.
        assertEquals(2, progress.stream().filter(done -> done == expected.length).count());
        assertFalse(new File(models, "m.gguf").exists());
        assertFalse(new File(models, "m.gguf.part").exists());
    }

    /** A model file already of the catalogue size is kept without asking the host. */
    @Test
    public void aCompleteFileIsNotFetchedAgain() throws Exception {
        byte[] data = bytes(3_000);
        // The file already has the catalogue size of 3000 bytes.
        Files.write(new File(models, "m.gguf").toPath(), data);

        fetcher.downloadVerified(spec("m.gguf", data), models, notCancelled, onProgress);

        // No progress is reported because nothing is fetched.
        assertTrue(progress.isEmpty());
    }

    /** An HTTP error, a body shorter than the catalogue size and a cancel each fail with IOException. */
    @Test
    public void errorsShortBodiesAndCancelsFail() throws Exception {
        byte[] data = bytes(3_000);
        IOException missing = assertThrows(IOException.class,
                () -> fetcher.downloadVerified(spec("absent.gguf", data), models, notCancelled, onProgress));
        // The host's 404 status appears in the exception message.
        assertTrue(missing.getMessage().contains("404"));

        // 1000 bytes are served against a spec of 3000, so the body ends short.
        Files.write(new File(served, "short.gguf").toPath(), new byte[1_000]);
        assertThrows(IOException.class,
                () -> fetcher.downloadVerified(spec("short.gguf", data), models, notCancelled, onProgress));

        Files.write(new File(served, "m.gguf").toPath(), data);
        assertThrows(IOException.class,
                () -> fetcher.downloadVerified(spec("m.gguf", data), models, () -> true, onProgress));
        assertFalse(new File(models, "m.gguf").exists());
    }
}
