/*
 * Stand-in for a phone's SMS service: the connection MicroEmulator opens for "sms://" addresses
 * (it looks up org.microemu.cldc.<scheme>.Connection). Sending writes the address and the text
 * as one line to standard output and appends it to the file named by the system property
 * contactframe.sms.out, when that is set.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        return this;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            private String address;
            private String text;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setPayloadText(String text) {
                this.text = text;
            }

            public String toString() {
                return "SMS to " + this.address + ": " + this.text;
            }
        };
    }

    public void send(Message message) throws IOException {
        String line = message.toString();
        System.out.println(line);
        String file = System.getProperty("contactframe.sms.out");
        if (file != null) {
            Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            try {
                out.write(line + "\n");
            } finally {
                out.close();
            }
        }
    }

    public void close() {
    }
}
