/*
 * Holds a log directory and an uploader, and cleanOldLogs reports one log and prunes the rest.
 * While holding a lock on the manager, it sorts the file names, reads the newest file that is not
 * today's, wraps it in a JSON object and sends it through the uploader cast to ReportClient. It
 * then deletes names from the start of the sorted list, keeping today's file, and also the
 * reported one when sending fails.
 */
package app.log;

import app.core.ReportClient;
import app.net.Preconditions;
import app.upload.Uploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public final class LogFileManager
{

    public LogFileManager(String s, Uploader uploader)
    {
        logDir = null;
        this.uploader = null;
        logDir = new File(s);
        this.uploader = uploader;
    }

    public static void cleanOldLogs(LogFileManager logfilemanager)
    {
        // Locking on the manager keeps two cleanups of the same directory from reading and
        // deleting at the same time.
        synchronized(logfilemanager)
        {
            File dir = logfilemanager.logDir;
            if(dir == null || !dir.exists() || !logfilemanager.logDir.isDirectory() || logfilemanager.logDir.list().length == 0)
            {
                return;
            }
            ArrayList<String> arraylist = new ArrayList<>();
            String as[] = logfilemanager.logDir.list();
            int i = 0;
            for(String name : as)
            {
                arraylist.add(name);
            }
            // Names are sorted as plain strings, so when they take the form yyyyMMdd.log the last
            // entry is the newest day.
            Collections.sort(arraylist);
            String latest = arraylist.get(arraylist.size() - 1);
            int count = arraylist.size();
            Date date = Calendar.getInstance().getTime();
            // Today's log is still in use, so the one before it is reported and today's is kept
            if(latest.equals(new SimpleDateFormat("yyyyMMdd").format(date) + ".log"))
            {
                if(arraylist.size() < 2)
                {
                    return;
                }
                latest = arraylist.get(arraylist.size() - 2);
                // Example with three files where the last is today's: latest becomes the middle
                // file and count drops from 3 to 2.
                count--;
            }
            String content = Preconditions.readFile(logfilemanager.logDir.getAbsolutePath(), latest);
            JSONObject jsonobject = new JSONObject();
            String s = "";
            try
            {
                jsonobject.put("type", "id");
                jsonobject.put("error", content);
                s = jsonobject.toString();
            }
            catch(Exception exception)
            {
            }
            // Keep the reported file if it could not be sent
            if(!((ReportClient)logfilemanager.uploader).send(s))
            {
                // Continuing the example, a failed send lowers count to 1, so only the first file
                // is deleted; a successful send deletes the first two.
                count--;
            }
            for(; i < count; i++)
            {
                String name = arraylist.get(i);
                new File(logfilemanager.logDir, name).delete();
            }
        }
    }

    public File logDir;
    public Uploader uploader;
}
