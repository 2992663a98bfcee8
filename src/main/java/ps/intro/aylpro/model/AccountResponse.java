/*
 * Maps the JSON account reply, under the keys user_info and server_info, into user and server
 * objects; only the user part has a getter.
 */
package ps.intro.aylpro.model;

import ps.intro.aylpro.entity.ServerInfo;
import ps.intro.aylpro.entity.UserInfo;

public class AccountResponse {

    /**
     * The JSON key user_info maps to this field.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("user_info")
    private UserInfo userInfo;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
