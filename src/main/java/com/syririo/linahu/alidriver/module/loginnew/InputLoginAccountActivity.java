package com.syririo.linahu.alidriver.module.loginnew;

import android.support.v7.app.AppCompatActivity;

/**
 * The login entry screen (the user types the account mobile, then picks a login way), opened by
 * AppHelper2.startAuth and by "switch account". Only the class for now: its screen is filled by
 * the login step.
 */
public class InputLoginAccountActivity extends AppCompatActivity {
}
