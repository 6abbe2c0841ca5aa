/*
 * Creates the app-private "draft" directory once when the class loads, and creates
 * "edit/<type>/<id>" directories under the files directory on demand. AppState.application must be
 * set before this class is first touched.
 */
package app.core;

import java.io.File;

public final class DraftFiles {
    public static File draftDir;

    static {
        DraftFiles.draftDir = new File(AppState.application.getFilesDir(), "draft");
        if (!DraftFiles.draftDir.exists()) {
            DraftFiles.draftDir.mkdir();
        }
    }

    public static File getEditDir(int type, int target_Id) {
        File file = new File(AppState.application.getFilesDir(), "edit/" + type + "/" + target_Id);
        if (!file.exists()) {
            // mkdirs also creates the missing "edit" and type parents. The File is returned
            // whether or not creation succeeded.
            file.mkdirs();
        }
        return file;
    }
}
