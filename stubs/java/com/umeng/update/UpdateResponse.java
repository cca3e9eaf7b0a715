// Stand-in for the Umeng update SDK's UpdateResponse: the offered version.
package com.umeng.update;

public class UpdateResponse {

    public String version;
}
