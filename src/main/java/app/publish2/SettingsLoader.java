/*
 * Finds the current user's edit directory for the wrapped draft when called, then returns the
 * result wrapped by CollectionUtils.wrap.
 */
package app.publish2;

import app.core.DraftFiles;
import app.user.UserSessionManager;

import drafts.PublishDraftWrapper;

import app.util.CollectionUtils;

import java.util.concurrent.Callable;

public final class SettingsLoader implements Callable {
	public final PublishDraftWrapper settingsSource;
	
	public SettingsLoader(PublishDraftWrapper settingsSource) {
		this.settingsSource = settingsSource;
	}
	
	@Override
	public final Object call() {
		PublishDraftWrapper wrapper = this.settingsSource;
        // The user id is loaded from the session singleton at call time, not at construction, so
        // it reflects whoever is signed in when the task runs.
        return CollectionUtils.wrap(
			DraftFiles.getEditDir(
				UserSessionManager.Holder.INSTANCE.loadUserInfo().userId,
				wrapper.draft.info.draftId
			)
		);
    }
}
