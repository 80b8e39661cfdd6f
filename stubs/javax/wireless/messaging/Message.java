/* Stand-in for JSR-120 (Wireless Messaging API), which no served package holds: only what
 * SmsSender calls. The emulator has no sms:// connection, so nothing ever implements it here. */
package javax.wireless.messaging;

/**
 * Unlike JSR-120's Message, declares no address or timestamp methods.
 */
public interface Message {
}
