/*
 * Wraps a private (mode 0) SharedPreferences file by name. Reads never return null, and removals
 * are staged on a lazily created editor until commit writes them and reloads prefs. With a null
 * context, prefs stays null, getString returns "", and remove does nothing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.StringUtils;

public final class PrefsStore {
    public Context context;
    public String name;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;

    public PrefsStore(Context context, String name) {
        this.name = name;
        this.context = context;
        if (context != null) {
            this.prefs = context.getSharedPreferences(this.name, 0);
        }
    }

    public String getString(String str) {
        if (this.prefs == null) {
            return "";
        }
        String string = this.prefs.getString(str, "");
        // Missing keys and values that StringUtils.isEmpty rejects both come back as "".
        if (StringUtils.isEmpty(string))
            return "";
        return string;
    }

    public void commit() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.editor != null) {
            // commit is synchronous and writes every pending removal; the same editor is kept for
            // later removals.
            this.editor.commit();
        }
        if (this.prefs != null && this.context != null) {
            this.prefs = this.context.getSharedPreferences(this.name, 0);
        }
    }

    public void remove(String str) {
        // Keys that StringUtils.isEmpty rejects and the key "t" are never removed.
        if (StringUtils.isEmpty(str) || str.equals("t"))
            return;

        if (this.editor == null && this.prefs != null) {
            this.editor = this.prefs.edit();
        }
        if (this.editor != null) {
            this.editor.remove(str);
        }
    }
}
