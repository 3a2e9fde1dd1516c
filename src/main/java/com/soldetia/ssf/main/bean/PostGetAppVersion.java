/*
 * Write-only request body carrying the current version string.
 */
package com.soldetia.ssf.main.bean;

public class PostGetAppVersion {

    private String currentVersion;

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
