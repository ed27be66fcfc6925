/*
 * A binder for the "link" type that never reads the stream: it passes the link target's string
 * form and the classpath flag on to the loader, and prints any failure and returns null.
 */
package unnamed;

import java.io.DataInputStream;

/**
 * loader of widget link.
 */
public final class LinkLoader extends BinderBase {

	protected final String getTypeName() {
		return "link";
	}

	/**
	 * load the linked widget.
	 *
	 * @param in        attribute input stream, not read.
	 * @param target    link target, passed on as string.
	 * @param refresh   passed on to the loader.
	 * @return linked widget, or null if loading failed.
	 */
	public final Widget readDetail(DataInputStream in, Object target, boolean refresh) {
		try {
			// A null target throws inside the try, so it too ends as a printed stack trace and a
			// null result.
			return getContext().createFromName(target.toString(), null, refresh);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
