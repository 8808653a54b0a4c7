package com.renritix.lmyz.brivovia.bean;

/**
 * The game's pay order, filled by Gson from the JSON that Unity hands to RenriTixSDK.pay; each
 * field takes the JSON key of its name and stays null when the key is absent.
 */
public class PayParamsInfo {
    private String callbackInfo;
    private String notifyUrl;
    private String amount;
    private String cpOrderId;
    private String accountId;
    private String signType;
    private String sign;

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }
}
