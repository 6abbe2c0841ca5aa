package app.request;

import com.google.gson.annotations.SerializedName;

/** Body of SendCodeRequest; prefix is the country code of a phone, null for an email. */
public class SendCodeInfo {
    @SerializedName("send_to")
    public String sendTo;
    @SerializedName("prefix")
    public String prefix;
}
