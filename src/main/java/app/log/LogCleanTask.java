/*
 * Runnable that cleans the log directory of the LogFileManager it was built with; any exception
 * from the cleanup goes to ActivityUtils.logError instead of leaving run.
 */
package app.log;

public final class LogCleanTask
    implements Runnable
{

    @Override
    public final void run()
    {
        try
        {
            LogFileManager.cleanOldLogs(manager);
            return;
        }
        catch(Exception exception)
        {
            ActivityUtils.logError(exception);
        }
    }

    public LogCleanTask(LogFileManager logfilemanager)
    {
        manager = logfilemanager;
    }

    public final LogFileManager manager;
}
