/*
 * An abstract contract only: subclasses act on a successful login's data and decide how to move on
 * to the main screen.
 */
package com.jy.common.base;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * A sign-in screen whose login answer goes through LoginRequestCallback (with the age check).
 */
@Keep
public abstract class BaseLoginCheckAgeActivity extends BaseActivity {
    /** The login succeeded; data is the answer's data object. */
    public abstract void loginSuccessBack(JSONObject data);

    public abstract void startMainPage();
}
