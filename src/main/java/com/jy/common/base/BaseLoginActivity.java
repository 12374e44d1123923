/*
 * An abstract contract only: subclasses receive a map of login parameters and perform the token
 * request themselves.
 */
package com.jy.common.base;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * A sign-in screen: requestToken gets the filled-in login parameters.
 */
@Keep
public abstract class BaseLoginActivity extends BaseActivity {
    public abstract void requestToken(HashMap<String, String> map);
}
