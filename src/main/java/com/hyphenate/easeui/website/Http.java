/*
 * Holds the server base address and an endpoint built from it once, when the class loads.
 */
package com.hyphenate.easeui.website;

public class Http {
    public static String PREFIX_URL = "https://service.example";
    public static final String GETSESSIONUSERLIST_URL = PREFIX_URL + "/index.php/api/EasemobIm/getSessionUserList";
}
