/*
 * Keeps the back stack of shown scenes as FormItem entries and persists it in the record store
 * "cf_backwardmanager". push records a scene under a name, pop drops the top and reactivates the
 * one below, and the popped flag decides which name getPreviousId reports. save writes the names
 * and states of the named prefix to record 1. restore rebuilds scenes by name through the
 * navigator and then reads each entry's state back. setNavigator must be called before push or
 * restore, since both use it.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class BackwardManager {
    private Vector entries = new Vector();
    private ViewBase navigator;
    /**
     * True from a pop until the next successful push; only getPreviousId reads it.
     */
    private boolean popped = false;
    private ContactFrameMidlet midlet;

    public BackwardManager(ContactFrameMidlet midlet) {
        this.midlet = midlet;
    }

    public final void clear() {
        this.entries.removeAllElements();
    }

    public final void setNavigator(ViewBase navigator) {
        this.navigator = navigator;
    }

    public final void save() {
        RecordStore rs = null;
        int n = 0;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;
        try {
            rs = RecordStore.openRecordStore("cf_backwardmanager", true);
            byte[] buffer = null;
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            n = this.entries.size();
            int n2 = this.entries.size();
            // Example: names A, B, null, C give n = 2, so only A and B are stored; with no null
            // name n stays the full size.
            int n3 = 0;
            // Only the entries before the first unnamed one are stored
            while (n3 < n2) {
                FormItem formItem = (FormItem)this.entries.elementAt(n3);
                if (formItem.getName() == null) {
                    n = n3;
                    break;
                }
                ++n3;
            }
            // Record layout is the count, then that many names, then each entry's state in the
            // same order; restore reads it back in this order.
            dos.writeInt(n);
            int n4 = 0;
            while (n4 < n) {
                dos.writeUTF(((FormItem)this.entries.elementAt(n4)).getName());
                ++n4;
            }
            n4 = 0;
            while (n4 < n) {
                FormItem formItem = (FormItem)this.entries.elementAt(n4);
                formItem.writeState(dos);
                ++n4;
            }
            buffer = bos.toByteArray();
            // Record 1 is overwritten once it exists, so the store keeps a single record.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, buffer, 0, buffer.length);
            } else {
                rs.addRecord(buffer, 0, buffer.length);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (RecordStoreException rse) {
        }
        finally {
            if (dos != null) {
                try {
                    dos.close();
                    bos.close();
                }
                catch (Exception e) {}
            }
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                }
                catch (Exception e) {}
            }
        }
    }

    public final void restore() {
        RecordStore rs = null;
        ByteArrayInputStream bis = null;
        DataInputStream dis = null;
        try {
            rs = RecordStore.openRecordStore("cf_backwardmanager", false);
            if (rs.getNumRecords() > 0) {
                byte[] buffer = rs.getRecord(1);
                bis = new ByteArrayInputStream(buffer);
                dis = new DataInputStream(bis);
                int n = dis.readInt();
                int n2 = 0;
                while (n2 < n) {
                    // Each createFromName call is expected to push its rebuilt scene here, so
                    // entry i pairs with stored state i in the next loop.
                    this.navigator.createFromName(dis.readUTF(), null, true);
                    ++n2;
                }
                n2 = 0;
                while (n2 < n) {
                    FormItem formItem = (FormItem)this.entries.elementAt(n2);
                    formItem.readState(dis);
                    ++n2;
                }
                dis.close();
                bis.close();
            }
            return;
        }
        catch (RecordStoreNotFoundException e) {}
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        finally {
            if (dis != null) {
                try {
                    dis.close();
                    bis.close();
                }
                catch (Exception e) {}
            }
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                }
                catch (Exception e) {}
            }
        }
    }

    public final void push(Widget scene, String name) {
        // ListState is tried before the plain FormItem, so it wins when both accept the scene; a
        // scene neither accepts is not recorded.
        FormItem[] peList = new FormItem[]{new ListState(), new FormItem()};
        int n = 0;
        while (n < peList.length) {
            if (peList[n].isSupported(scene)) {
                peList[n].setName(name);
                peList[n].setWidget(scene);
                peList[n].setForm(this.navigator);
                peList[n].setMidlet(this.midlet);
                this.entries.addElement(peList[n]);
                this.popped = false;
                break;
            }
            ++n;
        }
    }

    public final Widget pop() {
        FormItem pe;
        if (this.entries.size() <= 0) return null;
        try {
            pe = (FormItem)this.entries.lastElement();
            // Example: with A and B stacked, B is removed and A's widget is returned after commit;
            // popping a single entry empties the stack and returns null, yet still sets popped.
            this.entries.removeElement(pe);
            this.popped = true;
            if (this.entries.size() <= 0) return null;
            pe = (FormItem)this.entries.lastElement();
            pe.commit();
            return pe.getWidget();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void refreshTop() {
        FormItem pe;
        if (this.entries.size() <= 0) return;
        pe = (FormItem)this.entries.lastElement();
        pe.layoutChildren();
    }

    public final Widget peek() {
        FormItem pe;
        if (this.entries.size() <= 0) return null;
        try {
            pe = (FormItem)this.entries.lastElement();
            // Unlike pop, this leaves the stack unchanged, though commit is still called on the
            // top before its widget is returned.
            pe.commit();
            return pe.getWidget();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getPreviousId() {
        FormItem pe;
        // After a pop the entry below the top is reported: with A, B, C stacked that gives B,
        // while otherwise the top's name C comes back.
        if (this.popped) {
            if (this.entries.size() <= 1) return null;
            pe = (FormItem)this.entries.elementAt(this.entries.size() - 2);
            return pe.getName();
        }
        if (this.entries.size() <= 0) return null;
        pe = (FormItem)this.entries.elementAt(this.entries.size() - 1);
        return pe.getName();
    }

    public final int getSize() {
        return this.entries.size();
    }
}
