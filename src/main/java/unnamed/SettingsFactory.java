/*
 * Builds the settings screen in the midlet's shared flow: a font radio group and a theme radio
 * group that both read their starting state from AppSettings, then a restart notice and back and
 * exit commands on the control bar. readDetail needs an attached manager, because it reaches the
 * midlet, the flow and the strings only through getContext(). Each radio item registers this
 * object as its handler and has its stored setting value put in its text. handleEvent reads that
 * text back, writes it to AppSettings, saves it, and lays out a restart dialog.
 */
package unnamed;

import contactframe.AppSettings;
import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;

public final class SettingsFactory extends BinderBase implements EventHandler {

    protected final String getTypeName() {
        return "setting";
    }

    /**
     * Clears and refills the flow, then returns that same flow object; the stream, src and mono
     * arguments are never read.
     */
    public final Widget readDetail(DataInputStream stream, Object src, boolean mono) {
        if (this.getContext() == null) {// Self validation
            throw new IllegalStateException("Null manager!");
        }
        ContactFrameMidlet midlet = this.getContext().getMidlet();
        Flow mobileFlow = this.getContext().getMidlet().getMobileFlow();
        StringResource stringResource = this.getContext().getMidlet().getStringResource();
        if (mobileFlow == null) {
            throw new IllegalStateException("Null flow");
        }
        // The flow is shared with other screens, so its old children are removed before the
        // settings widgets are added.
        mobileFlow.removeAllChildren();
        mobileFlow.addChild(new TextLabel(stringResource.getString("font")));
        RadioGroup fontgroup = new RadioGroup();
        String fontname = AppSettings.getInstance().getValue("font");
        // Only the exact value "font_system" checks the system item; null or any other stored
        // value checks the other font item.
        boolean issystem = "font_system".equals(fontname);
        RadioItem fontcmf;
        (fontcmf = new RadioItem(stringResource.getString("font.cmf"), !issystem, fontgroup)).select(3);
        fontcmf.addListener(this);
        mobileFlow.addChild(fontcmf);
        // The item's text becomes the stored setting value, and its "font" prefix later tells
        // handleEvent to write the font key.
        fontcmf.setText("font_cmf");

        RadioItem fontsys;
        (fontsys = new RadioItem(stringResource.getString("font.system"), issystem, fontgroup)).select(3);
        fontsys.addListener(this);
        mobileFlow.addChild(fontsys);
        fontsys.setText("font_system");
        mobileFlow.addChild(new TextLabel(stringResource.getString("theme")));

        RadioGroup themegroup = new RadioGroup();
        String theme;
        // A missing theme setting selects theme 0; a stored "2" checks the third item, and a
        // non-numeric value makes parseInt throw NumberFormatException.
        int currenttheme = (theme = AppSettings.getInstance().getValue("theme")) == null ? 0 : Integer.parseInt(theme);
        int themecount = this.getContext().getMidlet().getNumberOfTheme();
        for (int index = 0; index < themecount; index++) {
            RadioItem themeitem;
            (themeitem = new RadioItem((new StringBuffer()).append(stringResource.getString("themenumber")).append(index).toString(), index == currenttheme, themegroup)).select(3);
            themeitem.addListener(this);
            mobileFlow.addChild(themeitem);
            // The item's text holds the bare index, and handleEvent stores it as the theme value.
            themeitem.setText(Integer.toString(index));
        }
        mobileFlow.addChild(new PagedTextView(stringResource.getString("message.restart")));
        mobileFlow.addChild(new Separator(2));
        // The left side gets the midlet's back action and the right side gets exit, with no
        // screens attached to either.
        midlet.getControlBar().clearPendingList(null);
        midlet.getControlBar().setChangeListener(midlet.getBackAction());
        midlet.getControlBar().getPrevButton().setText(stringResource.getString("command.back"));
        midlet.getControlBar().clearStaleList(null);
        midlet.getControlBar().setSelectListener(midlet.getExitAction());
        midlet.getControlBar().getNextButton().setText(stringResource.getString("command.exit"));
        return mobileFlow;
    }

    // Stores the chosen font or theme and tells the user to restart
    public final void handleEvent(Event event) {
        RadioItem radio;
        // Only the newly checked item writes a value; the cast assumes every registered source is
        // a RadioItem.
        if ((radio = (RadioItem) event.getSource()).isChecked()) {
            // The key comes from the text prefix, so "font_system" is stored under "font" and "3"
            // under "theme".
            AppSettings.getInstance().setValue(radio.getText().startsWith("font") ? "font" : "theme", radio.getText());
            AppSettings.getInstance().save();
            ConfirmDialog dialog;
            (dialog = new ConfirmDialog("Message", this.getContext().getMidlet().getStringResource().getString("message.restart"), 2)).setBounds(0, 0, 100, 100);
            dialog.layoutDialog(this.getContext().getMidlet().getMobileFlow(), 0, 0);
            System.out.println("Show message box now");
        }
    }
}
