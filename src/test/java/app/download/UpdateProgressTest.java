/*
 * Drives the update service's download progress without any network. startService sets up the
 * service under Robolectric and replaces its apk file and handler; the new handler records each
 * message it gets as a string. read posts a ProgressInfo as message 1 to the handler of the
 * reporter held in DownloadState, then runs the main looper. The recorded strings show which
 * progress messages and which finished-download messages the service sends on.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblatix.app.protocol.update.AppUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The update service's download progress, as the counting source reports it: a message per new
 * percentage, then the apk once the total is read.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateProgressTest {

    /**
     * One entry per message the service's replacement handler receives, in arrival order; the
     * assertions compare it as a whole list.
     */
    final List<String> got = new ArrayList<>();

    AppUpdateService startService() {
        AppUpdateService service = Robolectric.setupService(AppUpdateService.class);
        service.apkFile = new File("app_v2.apk");
        // The handler runs on the main looper, so a message only reaches it when read idles that
        // looper.
        service.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message what 0 is recorded as "bytes/total" from the download_progress and
                // download_total longs. Any other what is recorded as "apk " plus the name of the
                // File stored under apk_file.
                got.add(msg.what == 0 ? msg.getData().getLong("download_progress") + "/" + msg.getData().getLong("download_total")
                        : "apk " + ((File) msg.getData().getSerializable("apk_file")).getName());
            }
        };
        return service;
    }

    void read(long bytesRead, long totalBytes) {
        ProgressInfo progress = new ProgressInfo();
        progress.bytesRead = bytesRead;
        progress.totalBytes = totalBytes;
        ((ProgressReporter) DownloadState.reporter).handler.obtainMessage(1, progress).sendToTarget();
        // Without this idle, the messages the service sends on would still be queued and got would
        // be empty when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsEachNewPercentageThenTheApk() {
        startService();
        // 512 of 2048 gives 25 whole percent, and 515 of 2048 also gives 25 (51500 / 2048 = 25.1).
        // So only the first read is expected to produce a progress message; 2048 of 2048 then
        // gives 100 and the apk message.
        read(512, 2048);
        read(515, 2048);
        read(2048, 2048);
        assertEquals(List.of("512/2048", "2048/2048", "apk app_v2.apk"), got);
    }

    @Test
    public void anEmptyDownloadFinishesWithoutDividingByZero() {
        startService();
        // A total of zero yields no progress message at all, only the finished apk message.
        read(0, 0);
        assertEquals(List.of("apk app_v2.apk"), got);
    }
}
