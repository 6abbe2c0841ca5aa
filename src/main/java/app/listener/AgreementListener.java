package app.listener;

import com.dream.splash.SplashActivity;

/**
 * Called from the splash once the privacy terms are agreed; it decides where the app goes next.
 */
public interface AgreementListener extends Keyed {
    void onAgree(SplashActivity activity);
}
