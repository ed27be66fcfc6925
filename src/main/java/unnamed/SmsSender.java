package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Send an SMS message.
 *
 */
public final class SmsSender implements Runnable {
  private String number = null;
  private String message = null;
  /**
   * A value of 0 or less leaves the port out of the address.
   */
  private int port = -1;

  private Thread worker;
  private SmsRegisterFlow listener = null;

  public final void setNumber(final String number) {
    this.number = number;
  }

  public final void setMessage(final String message) {
    this.message = message;
  }

  public final void setPort(final int port) {
    this.port = port;
  }

  public final void start() {
    // Each call starts a fresh thread; the fields are read only when run executes on that thread.
    worker = new Thread(this);
    worker.start();
  }

  public final void run() {
    // Thrown on the worker thread, so it never reaches the caller of start.
    if (number == null)
      throw new IllegalArgumentException("Set number first!");

    // On Jbed, use the international form with the +98 prefix.
    String address = number;
    // When the platform name contains the checked string, a leading 0 is replaced by the +98
    // prefix and other numbers get it prepended: 0123 and 123 both become +98123.
    if (Platform.getPlatformName().toLowerCase().indexOf("jbed") > -1) {
      if (address.charAt(0) == '0')
        address = "+98" + number.substring(1);
      else
        address = "+98" + number;
    }

    String destination;
    if (port > 0)
      destination = "sms://" + address + ":" + port;
    else
      destination = "sms://" + address;

    MessageConnection connection = null;

    try {
      // send
      connection = (MessageConnection)Connector.open(destination);
      TextMessage txtmessage;
      txtmessage = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
      txtmessage.setAddress(destination);
      txtmessage.setPayloadText(message);
      connection.send(txtmessage);

      synchronized (this) {
        // Listener callbacks run on the worker thread, not the thread that called start.
        if (listener != null) {
          listener.showSentConfirmation();
        }
      }

    } catch (SecurityException e) {
      // A SecurityException exits the app only when a listener is set; without one it is dropped
      // silently.
      if(listener!=null)
      {
        listener.getContext().getMidlet().exit();

      }

    } catch (Exception e) {
      System.out.println("Error in send: " + destination);
      e.printStackTrace();

      synchronized (this) {
        if (listener != null)
          listener.showSendError(e);
      }

    } finally {
      // Still null when open failed, so only an opened connection is closed.
      if (connection != null) {
        try {
          connection.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }
      }
    }
  }

  public final void setListener(final SmsRegisterFlow listener) {
    this.listener = listener;
  }
}
