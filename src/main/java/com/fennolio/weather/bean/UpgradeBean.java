/*
 * Holds the update check's answer as plain public strings; UpgradeDialog shows version and content
 * and downloads the apk from url.
 */
package com.fennolio.weather.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The update check's answer (MyApp.api.update): the latest version of the package, the channels
 * that must not be offered it (comma separated), the apk address and the release notes.
 */
@Keep
public class UpgradeBean implements Serializable {
    public String version;
    public String black;
    public String url;
    public String content;
}
