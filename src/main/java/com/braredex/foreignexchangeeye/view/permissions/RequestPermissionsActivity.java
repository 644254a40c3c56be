package com.braredex.foreignexchangeeye.view.permissions;

/**
 * The permission request screen as it is reached at start-up; the application's lifecycle
 * callbacks leave it out of their screen tracking like the guide and login screens.
 */
public class RequestPermissionsActivity extends PermissionsActivity {
}
