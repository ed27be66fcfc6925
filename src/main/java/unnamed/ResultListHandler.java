/*
 * Turns a vector of search results into a screen. When there are results, it records the search
 * term on the owning form, sets the control bar's right button to exit, refills the midlet's list
 * frame with one option per record and registers itself as that list's handler. With no results,
 * it shows a single fixed message in the midlet's flow instead. Selecting an option later builds
 * the page named by the option's value and makes it visible.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Vector;

final class ResultListHandler extends BinderBase implements EventHandler {

	private Vector items;
	private final RestaurantSearchForm owner;

	public ResultListHandler(RestaurantSearchForm owner, Vector items) {
		this.owner = owner;
		this.items = items;
	}

	protected final String getTypeName() {
		return null;
	}
	
	public final Widget readDetail(DataInputStream input, Object searchTerm,
			boolean update) {
		ContactFrameMidlet midlet = getContext().getMidlet();
		StringResource stringResource = getContext().getMidlet()
				.getStringResource();

		// An empty result vector takes the message branch, which leaves the list frame and the
		// control bar untouched.
		if (items.size() > 0) {
			RestaurantSearchForm.setSearchTerm(owner, searchTerm==null ? null : searchTerm.toString());

			midlet.getControlBar().clearStaleList(null);
			midlet.getControlBar().setSelectListener(midlet.getExitAction());
			midlet.getControlBar().getNextButton().setText(
					stringResource.getString("exit"));
			
			ItemListFrame list = getContext().getMidlet().getList();
			
			// The list frame belongs to the midlet, not to this handler, so its old options are
			// removed before the new ones are added.
			list.removeAllChildren();
			midlet.useList(this, this);
			Enumeration enumeration = items.elements();
			while (enumeration.hasMoreElements()) {
				Record item = (Record) enumeration.nextElement();
				list.addItem(new Option(Record.getCount(item),
						Record.getLabel(item), null, Record.getName(item)));
			}

			return list;
		} else {
			Flow flow = getContext().getMidlet().getMobileFlow();
			flow.removeAllChildren();
			flow.addChild(new PagedTextView("\u0647\u06cc\u0686 \u0645\u0648\u0631\u062f\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f"));
			return flow;
		}
	}

	public final void handleEvent(Event event) {
		try {
			Widget page;
			Option option = (Option) event.getData();
			// The option's value, filled from the record name, is the name the manager builds the
			// page from. A null page is ignored, and any exception is only printed.
			page = getContext().createFromName(option.getValue().toString(),
					null, true);
			if (page != null)
				getContext().getMidlet().justVisible(page);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
