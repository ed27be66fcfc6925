/*
 * Binder for the restaurant search form: drop-down boxes over RestaurantInfo's type, price and
 * region labels in the shared flow, and a search command on the control bar. Searching reads the
 * restaurant records that the form's entries name with FieldsReader, keeps those that match every
 * chosen criterion (a box left empty matches all), and hands them as Records to a
 * ResultListHandler, which shows the result list or the "nothing found" text.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public final class RestaurantSearchForm extends BinderBase implements EventHandler {
    private String searchTerm;
    private DropDownBox typeBox;
    private DropDownBox priceBox;
    private DropDownBox regionBox;

    protected final String getTypeName() {
        return "RestaurantSearchForm";
    }

    private static DropDownBox box(Flow flow, String label, String[] options) {
        DropDownBox box = new DropDownBox();
        box.addItems(options);
        flow.addChild(new TextLabel(label));
        flow.addChild(box);
        return box;
    }

    public final Widget readDetail(DataInputStream input, Object context, boolean flag) {
        ContactFrameMidlet midlet = getContext().getMidlet();
        StringResource strings = midlet.getStringResource();
        Flow flow = midlet.getMobileFlow();
        flow.removeAllChildren();
        this.typeBox = box(flow, "نوع رستوران", RestaurantInfo.typeLabels);
        this.priceBox = box(flow, "کلاس قیمت", RestaurantInfo.priceLabels);
        this.regionBox = box(flow, "منطقه", RestaurantInfo.regionLabels);
        midlet.getControlBar().clearPendingList(null);
        midlet.getControlBar().setChangeListener(midlet.getBackAction());
        midlet.getControlBar().getPrevButton().setText(strings.getString("command.back"));
        midlet.getControlBar().clearStaleList(null);
        midlet.getControlBar().setSelectListener(this);
        midlet.getControlBar().getNextButton().setText(strings.getString("command.search"));
        return flow;
    }

    /** The search command. */
    public final void handleEvent(Event event) {
        int type = this.typeBox.getSelectedIndex();
        int price = this.priceBox.getSelectedIndex();
        int region = this.regionBox.getSelectedIndex();
        Vector found = new Vector();
        try {
            for (int i = 0; i < getEntries().length; i++) {
                Item entry = getEntries()[i];
                DataInputStream record = new DataInputStream(new ByteArrayInputStream(
                        getContext().getCallback().loadBytes(entry.getText())));
                record.readUTF();
                FieldsReader reader = new FieldsReader(this);
                reader.readSummary(record, null, false);
                Object[] values = FieldsReader.getValues(reader);
                if ((type < 0 || values[1].toString().indexOf('a' + type) > -1)
                        && (price < 0 || ((Integer) values[2]).intValue() == price)
                        && (region < 0 || ((Integer) values[4]).intValue() == region + 1)) {
                    found.addElement(new Record(this, entry.getText(), entry.getIndex(), values[0].toString()));
                }
            }
            Widget page = getContext().createFromNode(new ResultListHandler(this, found),
                    DropDownBox.getField(this.typeBox).getText() + " " + DropDownBox.getField(this.priceBox).getText()
                    + " " + DropDownBox.getField(this.regionBox).getText(), true);
            getContext().getMidlet().justVisible(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void setSearchTerm(RestaurantSearchForm form, String term) {
        form.searchTerm = term;
    }
}
