package com.hzy.android.lxj.common.manager;

/**
 * Kinds of photo taken for upload. The file name is used as a folder ("/qxj" + name) and as a
 * file name prefix.
 */
public enum PhotoType {
    PROFILE("/profile"), ORG("/org");

    private final String fileName;

    PhotoType(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
