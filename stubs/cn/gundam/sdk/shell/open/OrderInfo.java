// Stand-in for the UC game SDK's order: the SDK is not rebuilt. Gson writes its fields as JSON.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String orderId;
    private final String cpOrderId;
    private final String amount;

    public OrderInfo(String orderId, String cpOrderId, String amount) {
        this.orderId = orderId;
        this.cpOrderId = cpOrderId;
        this.amount = amount;
    }
}
