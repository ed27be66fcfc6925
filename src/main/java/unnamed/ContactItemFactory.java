/*
 * Reads one contact detail record from a DataInputStream, fills the midlet's shared flow with
 * widgets for it, and sets up the control bar. The stream holds a position byte, a UTF title and a
 * char item count, then for each item a kind byte and three UTF strings: type, text and value.
 * Text becomes a paged view, contact actions become IconLabel rows that carry the value in their
 * user data, image loads a bundled picture, and line adds a separator. Any failure, checked or
 * not, is rethrown unchanged through rethrow.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class ContactItemFactory extends BinderBase {

    protected final String getTypeName() {
    	return "ContactItem";
    }

    public final Widget readDetail(DataInputStream stream, Object src, boolean mono) {
        if(this.getContext() == null) { // Self validation
            throw new IllegalStateException("Null manager!");
        }
		ContactFrameMidlet midlet = this.getContext().getMidlet();
        Flow mobileFlow = this.getContext().getMidlet().getMobileFlow();
        StringResource stringResource = this.getContext().getMidlet().getStringResource();
        if(mobileFlow == null) {
            throw new IllegalStateException("Null frame");
        }
    	
        try {
			// Position and title are read before the flow is cleared, so a read failure here
			// leaves the previous screen's children in place.
			this.setPosition(stream.readByte());
			this.setTitle(stream.readUTF());			
	        mobileFlow.removeAllChildren();
			// The count is an unsigned char from 0 to 65535; zero yields only the closing
			// separator.
			char count = stream.readChar();
	        for(int index = 0; index < count; ++index) {
	        	byte kind = stream.readByte();
				// Lower-casing makes type matching case-insensitive, so "Phone" and "PHONE" both
				// match.
				String type = stream.readUTF().toLowerCase();
	        	String text = stream.readUTF();
				// All four fields are read before the type is checked, which keeps the stream
				// aligned even when an item's type matches no branch and is skipped.
				String value = stream.readUTF();
	        	if(type.equals("text")) {
	        		
		            mobileFlow.addChild(new PagedTextView(text));

	        	} else if(type.equals("phone")
	        			|| type.equals("sms")
	        			|| type.equals("smsbox")
	        			|| type.equals("email")
	        			|| type.equals("website")
	        			|| type.equals("website")
	        			|| type.equals("locate")
	        			|| type.equals("gotoid")) {
	                IconLabel marqueeLabel;
	                (marqueeLabel = new IconLabel(type, kind, count)).setFlags(18);
					marqueeLabel.setIconIndex(1);
					marqueeLabel.setTitle(text);					
					marqueeLabel.setIcons(this.getContext().getMidlet().getIconManager());
			        // Every action type stores its value in the "phone(...)" form, so a value of
			        // 555 becomes "phone(555)".
			        marqueeLabel.setUserData("phone(" + value + ")");
	                mobileFlow.addChild(marqueeLabel);
	        	} else if(type.equals("image")) {
		        	// When mono is true, the value is shown as plain text instead of loading an
		        	// image.
		        	if(!mono) {
			        	try {
			        		// A value of "logo.png" loads "/images/logo.png"; any failure to load
			        		// adds the not-found message followed by the value.
			        		ImageView imageView = new ImageView(Image.createImage("/images/" + value));
			        		IconView iconView = new IconView(imageView);
				            mobileFlow.addChild(iconView);
			        	} catch (Exception e) {
				            mobileFlow.addChild(new PagedTextView(stringResource.getString("message.imagenotfound") + value ));
				        }
		        	} else {
			            mobileFlow.addChild(new PagedTextView(value));
		        	}
	        	} else if (type.equals("line")) {
		            mobileFlow.addChild(new Separator(2));
	        	}
	        	
	        }
	        mobileFlow.addChild(new Separator(2));
	        // A page built while the history is empty is the start page: its left command and label
	        // are cleared, so no back command is shown. A page opened from another gets one.
	        if(this.getContext().getOwner().getSize() == 0) {
	            midlet.getControlBar().clearPendingList(null);
	            midlet.getControlBar().setChangeListener(null);
	            midlet.getControlBar().getPrevButton().setText("");
	        } else {
	            midlet.getControlBar().clearPendingList(null);
	            midlet.getControlBar().setChangeListener(midlet.getBackAction());
	            midlet.getControlBar().getPrevButton().setText(stringResource.getString("command.back"));
	        }
	        midlet.getControlBar().clearStaleList(null);
	        midlet.getControlBar().setSelectListener(midlet.getExitAction());
	        midlet.getControlBar().getNextButton().setText(stringResource.getString("command.exit"));
		} catch (Throwable e) {
			// Catching Throwable sends IOException and other checked exceptions through rethrow
			// without wrapping them.
			throw ContactItemFactory.<RuntimeException>rethrow(e);
		}        
        return mobileFlow;
    }

    // Passes any exception from the stream on unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates as it is and
        // the method never returns normally.
        throw (T) thrown;
    }
}
