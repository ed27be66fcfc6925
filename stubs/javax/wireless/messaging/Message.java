/*
 * Stand-in for the JSR-120 (Wireless Messaging API) Message interface, which no registry serves:
 * only the member that SmsSender calls.
 */
package javax.wireless.messaging;

public interface Message {
    void setAddress(String address);
}
