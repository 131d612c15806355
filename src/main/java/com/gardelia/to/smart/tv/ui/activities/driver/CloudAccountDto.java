/*
 * A plain holder of public, mutable fields, all set together by the constructor. Nothing checks
 * for null, so any field may hold null.
 */
package com.gardelia.to.smart.tv.ui.activities.driver;

/** The signed-in Google profile, stored as JSON (AppSharePre "USER_CLOUD"). */
public class CloudAccountDto {
    public String email;
    public String id;
    public String givenName;
    public String familyName;
    public String displayName;
    public String serverAuthCode;
    public String idToken;
    public String photoLink;

    public CloudAccountDto(String email, String id, String givenName, String familyName, String displayName,
                           String serverAuthCode, String idToken, String photoLink) {
        this.email = email;
        this.id = id;
        this.givenName = givenName;
        this.familyName = familyName;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
        this.idToken = idToken;
        this.photoLink = photoLink;
    }
}
