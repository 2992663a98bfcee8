package ps.intro.aylpro.model;

import ps.intro.aylpro.entity.ServerInfo;
import ps.intro.aylpro.entity.UserInfo;

/**
 * Only userInfo has a getter; serverInfo is filled but not read through this class.
 */
public class AccountResponse {

    @e.c.b.x.a
    @e.c.b.x.c_2("user_info")
    private UserInfo userInfo;
    @e.c.b.x.a
    @e.c.b.x.c_2("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
