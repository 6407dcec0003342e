package savingcore;

/**
 * Sends one progress value of a job to the reporter's listeners.
 */
public final class ReportProgressTask implements Runnable
{
    public final ProgressReporter reporter;
    public final long id;
    public final double progress;

    public ReportProgressTask(ProgressReporter reporter, long id, double progress)
    {
        this.reporter = reporter;
        this.id = id;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        // id and progress were fixed at construction, so later progress does not change this
        // report.
        this.reporter.report(this.id, this.progress);
    }
}
