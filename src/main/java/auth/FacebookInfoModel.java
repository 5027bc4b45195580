package auth;

import com.google.gson.annotations.SerializedName;

/** The Facebook account linked to the user, as the server sends it under "facebook". */
public class FacebookInfoModel {
    @SerializedName("id")
    private String mId;

    public String getId() {
        return mId;
    }
}
