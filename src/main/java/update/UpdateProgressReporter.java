package update;

import com.oblatix.app.protocol.update.AppUpdateService;

import app.download.ProgressReporter;

/** Reports the download's progress to the update service. */
public class UpdateProgressReporter extends ProgressReporter {

    public final AppUpdateService service;

    public UpdateProgressReporter(AppUpdateService service) {
        this.service = service;
    }
}
