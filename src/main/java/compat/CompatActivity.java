package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The parent of the newer code's activities (app.base2.BaseActivity): an AppCompat activity, so that
 * its fragments, result launchers and Material views get what they need.
 */
public class CompatActivity extends AppCompatActivity {
}
