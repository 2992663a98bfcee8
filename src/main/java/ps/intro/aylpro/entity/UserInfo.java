/*
 * Holds the account part of the panel's answer, which Gson fills through the @SerializedName keys;
 * a Gson built to need @Expose reads only the annotated fields. No setters exist, so values are
 * fixed once parsed.
 */
package ps.intro.aylpro.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user_info part of the panel's account answer. Every value is kept as a String; exp_date and
 * created_at are Unix timestamps in seconds.
 */
public class UserInfo {

    @Expose
    @SerializedName("auth")
    private String auth;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * A String of seconds since the epoch; turning it into a java.util.Date needs Long.parseLong
     * and a multiply by 1000, e.g. "1590000000" gives 1590000000000 ms.
     */
    @Expose
    @SerializedName("exp_date")
    private String expDate;
    @Expose
    @SerializedName("is_trial")
    private String isTrial;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public String getAuth() {
        return auth;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getMessage() {
        return message;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
