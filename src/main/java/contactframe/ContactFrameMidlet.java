/*
 * Builds one PlayCanvas on the first start, puts a splash scene on it, then loads properties,
 * strings, font, theme and a set of widgets that are pushed into the canvas scene stack while the
 * splash plays. Later starts only show the canvas again. Four content widgets (list, text view,
 * flow and container) share one area. justVisible enables one of them, disables the rest and sets
 * the control bar's back command from the size of the backward history. ContactBinder creates
 * widgets for named content. BackwardManager history is restored at startup and saved in
 * destroyApp. Most startup stages catch their own exceptions and show an error text view, so the
 * stages after them still run.
 */
package contactframe;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.BackwardManager;
import unnamed.CharLookup;
import unnamed.ContactBinder;
import unnamed.ErrorInfo;
import unnamed.EventHandler;
import unnamed.Flow;
import unnamed.ImageBox;
import unnamed.CharMap;
import unnamed.ItemListFrame;
import unnamed.KeyboardPanel;
import unnamed.InputSelector;
import unnamed.LatinCharMap;
import unnamed.LatinItem;
import unnamed.MidletHost;
import unnamed.PagedTextView;
import unnamed.PersianCharMap;
import unnamed.InfoItem;
import unnamed.PlayCanvas;
import unnamed.Platform;
import unnamed.PreferenceStore;
import unnamed.Rectangle;
import unnamed.ResourceBundleFile;
import unnamed.StringResource;
import unnamed.TextFont;
import unnamed.TextLabel;
import unnamed.TextRenderer;
import unnamed.TextUtil;
import unnamed.Theme;
import unnamed.TileSet;
import unnamed.ViewBase;
import unnamed.Widget;

/**
 * ContactFrameMidlet Main MIDlet application class Reponsible for
 * initialization and storeing properties
 */
public class ContactFrameMidlet extends MIDlet implements MidletHost {

    public static final String PRIVATE_ARCHIVE_DEFAULT_TIZER = "defaulttizer";
    private StringResource stringResource;
    /**
     * Holds values from the /prop resource; it is separate from the AppSettings store, which
     * supplies the font, theme and sms_tizer values.
     */
    private PreferenceStore privateProperties;
    /**
     * This is true only when the cf-buffermode application property is exactly "true". A missing
     * property leaves it false.
     */
    private boolean bufferMode;
    private ViewBase contentManager;
    private TileSet iconManager;
    private BackwardManager backwardManager;
    /**
     * Both handlers are created with the object and keep this midlet. justVisible also uses
     * backAction as a marker: when the control bar's change listener equals it, the back command
     * is currently installed.
     */
    private EventHandler backAction = new BackActionListener(this);
    private EventHandler exitAction = new ExitActionListener(this);
    private String themeFolder;
    /**
     * loadTheme replaces this default ImageBox when it succeeds. That is why the bounds are set
     * and read only after loadTheme has run.
     */
    private ImageBox innerBox = new ImageBox();
    /**
     * A snapshot of the inner box area that updateLayout splits between the tizer at the top, the
     * control bar at the bottom and the content widgets in between.
     */
    private Rectangle innerBoxBounds;
    /**
     * Keeps the listener that is currently attached to the shared list, so useList can detach it
     * before it attaches a new one.
     */
    private EventHandler listActionListener;
    /**
     * The order depends on cf-language: for "fa" the Persian map comes first, otherwise the Latin
     * map comes first.
     */
    private CharLookup layouts[];
    // Widgets
    private InputSelector controlBar;
    private ItemListFrame list;
    private Flow mobileFlow;
    private PagedTextView textView;
    private Widget container;
    private TextLabel tizerBox;
    // Font support
    private TextRenderer font;
    /**
     * The content widgets in priority order. getVisibleWidget returns the first enabled one, and
     * justVisible only disables members of this array.
     */
    private Widget[] widgets;
    /**
     * Stays null until the first startApp. A non-null value means initialization has already
     * happened, so a resume only shows the canvas again.
     */
    private PlayCanvas canvas;

    public ContactFrameMidlet() {
        this.privateProperties = new PreferenceStore();
    }

    public void startApp() {
        if (this.canvas == null) {
            this.canvas = new PlayCanvas();
            // The splash is shown and made current before the slow loading steps, so the screen is
            // not empty while the widgets are built.
            SplashScreen spl = new SplashScreen(this);
            this.canvas.showScene(spl);
            Display.getDisplay(this).setCurrent(this.canvas);
            this.canvas.repaint();
            spl.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            InputStream is = null;
            try {
                // The whole /prop resource is read into memory before it is parsed. If the
                // resource is missing, loading is skipped without an error.
                if ((is = getClass().getResourceAsStream("/prop")) != null) {
                    byte[] data = new byte[is.available()];
                    new DataInputStream(is).readFully(data);
                    is.close();
                    InputStream bais = new ByteArrayInputStream(data);
                    this.privateProperties.load(bais);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This return ends startApp entirely: no strings, widgets or content get built and
                // only the splash scene stays.
                return;
            }
            // String Resource
            try {
                String lang = this.getAppProperty("cf-language");
                // The two arrays are parallel: the language code at index i selects the string
                // file at index i, for example "en" selects /en.str.
                this.stringResource = new StringResource(
                        new String[] {"fa", "en", "ar", "sw"},
                        new String[] { "/fa.str", "/en.str", "/ar.str", "/sw.str"}
                );
                this.stringResource.selectArchive(lang);
                // The direction is 1 (right to left) when the language is "fa" or "ar" and 0 for
                // any other value, including a missing property.
                this.canvas.setDirection(("fa".equals(lang) || "ar".equals(lang)) ? 1 : 0);
            } catch (Exception e) {
                showError("Error in load String resources", e);
            }
            // Buffer mode
            try {
                this.bufferMode = "true".equals(this.getAppProperty("cf-buffermode"));
            } catch (Exception e) {
                showError("Error in set buffer mode", e);
            }
            // init font
            try {
                // A missing "font" setting or "font_cmf" loads the CharMap and hands it to the
                // canvas with setStyle. Any other value uses a TextFont, which is not handed
                // to the canvas. updateLayout later checks the canvas's current menu to size the
                // control bar.
                String type = AppSettings.getInstance().getValue("font");
                if (type == null || "font_cmf".equals(type)) {
                    this.font = new CharMap("/font.font");
                    this.canvas.setStyle(this.font);
                } else {
                    this.font = new TextFont();
                }
            } catch (Exception e) {
                showError("Error in initilize font", e);
            }

            try {
                // init theme
                loadTheme();
                // init inner box
                this.innerBox.setBounds(0, 0, spl.getWidth(), spl.getHeight());
                this.innerBoxBounds = this.innerBox.getInnerBounds();
                // Every scene in startup is pushed at index getStackDepth() - 1 rather than
                // appended. The same rule is used for each widget below.
                this.canvas.pushScene(this.innerBox, this.canvas.getStackDepth() - 1);

            } catch (Exception e) {
                showError("Error in initilize inner box", e);
            }

            try {
                // init layouts
                if ("fa".equals(this.getAppProperty("cf-language"))) {
                    this.layouts = new CharLookup[] { new PersianCharMap(), new LatinCharMap()};
                } else {
                    this.layouts = new CharLookup[] { new LatinCharMap(), new PersianCharMap()};
                }
                this.controlBar = new InputSelector();
                this.canvas.pushScene(this.controlBar, this.canvas.getStackDepth() - 1);
                // Any result reported by the control bar triggers updateLayout again, because the
                // control bar's current item changes the height left for the content widgets.
                this.controlBar.addListener(new LayoutChangeListener(
                        this));
                // control bar
                KeyboardPanel kp = new KeyboardPanel(this.canvas, "فارسی");
                LatinItem ltn = new LatinItem(this.canvas, "English");
                if ("fa".equals(this.getAppProperty("cf-language"))) {
                    this.controlBar.addItem(kp);
                    this.controlBar.addItem(ltn);
                } else {
                    this.controlBar.addItem(ltn);
                    this.controlBar.addItem(kp);
                }
                // Each icon is registered as the handler for a key code that the platform handler
                // maps from a fixed value, and is then marked selected with that same code.
                this.canvas.registerKeyHandler(Platform.getHandler().mapKey(-6), this.controlBar.getPrevButton());
                this.controlBar.getPrevButton().setShortcut(
                        Platform.getHandler().mapKey(-6));
                this.canvas.registerKeyHandler(Platform.getHandler().mapKey(-7), this.controlBar.getNextButton());
                this.controlBar.getNextButton().setShortcut(
                        Platform.getHandler().mapKey(-7));

                // List
                this.list = new ItemListFrame();
                this.canvas.pushScene(this.list, this.canvas.getStackDepth() - 1);
                // Flags are 32 when cf-liststyle is "gride", otherwise 16. Unlike getListMode,
                // this does not force 16 on narrow screens.
                int flags = "gride".equals(this.getAppProperty("cf-liststyle")) ? 32
                        : 16;
                this.list.setFlags(flags);
                // iconManager is null here if loadTheme failed before it created the TileSet.
                this.list.setIconSet(this.iconManager);
                // All content widgets start disabled. justVisible enables exactly one of them once
                // the content has been resolved.
                this.list.setEnabled(false);

                // TextView
                this.textView = new PagedTextView();
                this.canvas.pushScene(this.textView, this.canvas.getStackDepth() - 1);
                this.textView.setEnabled(false);

                // Mobile flow
                this.mobileFlow = new Flow();
                this.canvas.pushScene(this.mobileFlow, this.canvas.getStackDepth() - 1);
                this.mobileFlow.setHost(this);
                this.mobileFlow.setEnabled(false);
                // LayoutContainer
                this.container = new LayoutContainer(this);
                this.container.setFocusable(true);
                this.canvas.pushScene(this.container, this.canvas.getStackDepth() - 1);
                this.container.setEnabled(false);

                // Set Tizer
                String model = AppSettings.getInstance().getValue("sms_tizer");
                this.tizerBox = new TextLabel();
                if (model != null) {
                    String result[] = TextUtil.split(model, "\n");
                    this.tizerBox.setText(result[0]);
                    this.tizerBox.setAlignmentCenter(2);
                    this.tizerBox.setLayout(Theme.getInstance().getBorder(
                            4007));
                    this.canvas.pushScene(this.tizerBox, this.canvas.getStackDepth() - 1);
                    this.tizerBox.setEnabled(false);
                }
                // Register items
                this.widgets = new Widget[] { this.list, this.textView, this.mobileFlow,
                        this.container};
                // updateLayout needs innerBoxBounds, controlBar, tizerBox and widgets, and all of
                // them are set only by this point.
                updateLayout();
            } catch (Exception e) {
                showError("Error in prapering widgets", e);
            }
            // Is Xfbook mode?
            boolean isXfBookMode = "xfbook".equals(this.getAppProperty("cf-mode"));
            try {
                this.backwardManager = new BackwardManager(this);
                this.contentManager = new ContactBinder(this, this.backwardManager);
                // The content binder reads from the /cf/RES bundle; the size argument is 10 * 1024
                // = 10240.
                this.contentManager.setCallback(new ResourceBundleFile("/cf/RES", 10 * 1024));
            } catch (Exception e) {
                showError("Error in praper content resources", e);
            }

            try {
                // 1) Restore backward
                this.backwardManager.restore();
                if (isXfBookMode && this.backwardManager.getSize() > 1) {
                    justVisible(this.backwardManager.peek());
                } else {
                    this.backwardManager.clear();
                    // Start command
                    justVisible(this.contentManager.createFromName(this.contentManager.getName(), null,
                            true));
                }
            } catch (Exception e) {
                showError("Error in prapering backward system", e);
            }
            // Get Information
            if ("xfbook".equals(this.getAppProperty("cf-mode"))) {
                try {
                    // 2.1) forece to call register
                    this.contentManager.createFromName("register", null, true);
                } catch (Exception e) {
                    showError("Error in praper xfbook registration", e);
                }
            } else {
                // 2.2) forece to call cf_init
                try {
                    // Add init
                    this.contentManager.createFromName("cf_init", null, true);
                } catch (Exception e) {
                    showError("Error in praper initilizer items", e);
                }
            }
            // The animation starts only after all setup, so the splash covers the whole loading
            // time.
            SplashScreen.start(spl);
        } else {
            // On resume nothing is rebuilt; the existing canvas becomes current again and
            // repaints.
            Display.getDisplay(this).setCurrent(this.canvas);
            this.canvas.repaint();
        }

    }

    /**
     * Prints the trace and builds a new full-canvas text view that shows the description, the
     * message and toString. showScene puts it on the canvas, and startApp then goes on with its
     * next stage.
     */
    private void showError(String desc, Exception exp) {
        exp.printStackTrace();
        PagedTextView errorScreen = new PagedTextView();
        errorScreen.setBounds(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        errorScreen.setText("Description: " + desc + "\n" + "Message:" + exp.getMessage() + "\n"
                + exp.toString());
        this.canvas.showScene(errorScreen);
    }

    /**
     * Runs the same steps as ExitActionListener: clear the display, let destroyApp save the
     * history, then notify the platform.
     */
    public void exit() {
        Display.getDisplay(this).setCurrent(null);
        destroyApp(false);
        notifyDestroyed();
    }

    /**
     * Counts consecutive theme resources, starting at /theme/theme0.thm and stopping at the first
     * index that is missing. For example, theme0 and theme1 present gives 2. The thrown exception
     * always ends in the catch block, which returns the count.
     */
    public int getNumberOfTheme() {
        int counter = 0;
        try {
            InputStream in;
            while ((in = getClass().getResourceAsStream("/theme/theme" + counter + ".thm")) != null) {
                counter++;
                in.close();
            }
            throw new Exception();
        } catch (Exception exp) {
            return counter;
        }
    }

    private void loadTheme() {
        try {
            String number = AppSettings.getInstance().getValue("theme");
            // A missing setting gives index 0 and a larger index is clamped to the last theme: a
            // setting of "5" with three themes gives 2. A value that is not a number goes to the
            // outer catch and skips the whole theme load.
            int themeIndex = (number == null) ? 0 : Integer.parseInt(number);
            themeIndex = Math.min(themeIndex, getNumberOfTheme() - 1);
            // Screens wider than 176 pixels use the normal folder and 48×48 icon tiles. Narrower
            // screens use the small folder and 24×24 tiles.
            this.themeFolder = this.canvas.getWidth() > 176 ? "/theme/normal/" : "/theme/small/";
            // Init icon manager
            int size = (this.canvas.getWidth() > 176) ? 48 : 24;
            this.iconManager = new TileSet(
                    Image.createImage(this.themeFolder + "icons.png"), size, size);
            // Load theme
            Theme.getInstance().load(
                    this.getClass().getResourceAsStream("/theme/theme" + themeIndex + ".thm"));
            Image img = null;
            // The cover image is optional. If it fails to load, the ImageBox is built with a null
            // image and no error is reported.
            try {
                img = Image.createImage("/theme/cover.png");
            } catch (Exception exp) {
            }
            this.innerBox = new ImageBox(Theme.getInstance().getBorder(4015),
                    img, Theme.getInstance().getColor(1005));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void pauseApp() {
    }

    /**
     * refreshTop runs before save so that the current state of the top entry is recorded in what
     * is stored. The system calls this, and so do exit and ExitActionListener.
     */
    public void destroyApp(boolean unconditional) {
        // 1) order backward to save
        this.backwardManager.refreshTop();
        this.backwardManager.save();
    }

    public boolean isBufferMode() {
        return this.bufferMode;
    }

    public BackwardManager getBackwardManager() {
        return this.backwardManager;
    }

    public StringResource getStringResource() {
        return this.stringResource;
    }

    public TileSet getIconManager() {
        return this.iconManager;
    }

    public EventHandler getBackAction() {
        return this.backAction;
    }

    public EventHandler getExitAction() {
        return this.exitAction;
    }

    public PreferenceStore getPrivateProperties() {
        return this.privateProperties;
    }

    public CharLookup[] getLayouts() {
        return this.layouts;
    }

    /**
     * Returns the first enabled widget in array order, or null when none is enabled. justVisible
     * normally leaves exactly one enabled.
     */
    public Widget getVisibleWidget() {
        for (int i = 0; i < this.widgets.length; i++) {
            if (this.widgets[i].isEnabled()) {
                return this.widgets[i];
            }
        }
        return null;
    }

    public EventHandler getListActionListener() {
        return this.listActionListener;
    }

    /** Set new list event listener and return shared list */
    public ItemListFrame useList(InfoItem item, EventHandler listener) {
        return this.useList(listener);

    }

    /** Set new list event listener and return shared list */
    public ItemListFrame useList(EventHandler listener) {
        if (this.listActionListener != null) {
            this.list.removeListener(this.listActionListener);
        }
        if (listener != null) {
            this.list.addListener(listener);
        }
        this.listActionListener = listener;
        return this.list;
    }

    public ItemListFrame getList() {
        return this.list;
    }

    public Flow getMobileFlow() {
        return this.mobileFlow;
    }

    public InputSelector getControlBar() {
        return this.controlBar;
    }

    public PagedTextView getTextView() {
        return this.textView;
    }

    public TextLabel getTizerBox() {
        return this.tizerBox;
    }

    public Widget getContainer() {
        return this.container;
    }

    public void errorHappened(ErrorInfo info) {
        Exception error = info.getError();
        this.textView.setText(error.getMessage());
    }

    /**
     * Loads from /images/. A resource that cannot be created is logged and gives null, so callers
     * must handle null.
     */
    public Image getImage(String name) {
        try {
            return Image.createImage("/images/" + name);
        } catch (Exception e) {
            System.out.println("Image not found: " + name);
        }
        return null;
    }

    public Image getThemeImage(String name) {
        try {
            return Image.createImage("/theme/" + name);
        } catch (Exception e) {
            System.out.println("Image not found: " + name);
        }
        return null;
    }

    /**
     * Every registered widget other than the target is disabled, and widgets are compared with
     * equals. A target outside the array still gets enabled and focused, while all four registered
     * widgets are disabled. The tizer is hidden only for the text view, which updateLayout sizes
     * to cover the tizer area.
     */
    public void justVisible(Widget target) {
        if (target == null) {
            throw new IllegalArgumentException("null");
        }
        for (int i = 0; i < this.widgets.length; i++) {
            if (!this.widgets[i].equals(target)) {
                this.widgets[i].setEnabled(false);
            }
        }
        target.setEnabled(true);
        target.requestFocus();
        this.tizerBox.setEnabled(!this.textView.equals(target)); // Visible tizer if textView is not
                                                                 // target
        // Back command
        boolean hasBack = this.contentManager.getOwner().getSize() > 1;
        if (hasBack) {
            this.getControlBar().clearPendingList(null);
            this.getControlBar().setChangeListener(this.getBackAction());
            this.getControlBar().getPrevButton().setText(
                    this.stringResource.getString("command.back"));
        } else if (this.getBackAction().equals(this.getControlBar().getChangeListener())) {
            // Remove back button
            this.getControlBar().clearPendingList(null);
            this.getControlBar().setChangeListener(null);
            this.getControlBar().getPrevButton().setText(null);
        }
    }

    /**
     * Screens 176 pixels wide or narrower always get 16. Wider screens get 32 only when
     * cf-liststyle is "gride". For example, width 240 with "gride" gives 32.
     */
    public int getListMode() {
        if (this.canvas.getWidth() <= 176) {
            return 16;
        } else if ("gride".equals(this.getAppProperty("cf-liststyle"))) {
            return 32;
        }
        return 16;
    }

    public PlayCanvas getCanvas() {
        return this.canvas;
    }

    private void updateLayout() {
        // The control bar is 10 pixels shorter than its preferred height unless the canvas's
        // current menu is a TextFont. For example, a preferred height of 40 gives h = 30.
        int h = this.controlBar.getPreferredSize().getHeight()
                - ((this.canvas.getStyle() instanceof TextFont) ? 0 : 10);
        this.controlBar.setBounds(innerBoxBounds.getX(), innerBoxBounds.getY()
                + innerBoxBounds.getHeight() - h, innerBoxBounds.getWidth(), h);
        this.tizerBox.setBounds(innerBoxBounds.getX(), innerBoxBounds.getY(), innerBoxBounds
                .getWidth(), this.tizerBox.getPreferredSize().getHeight() - 2);

        // Worked example: inner height 320, h 30, no current item, tizer 20. That gives 320 - 30 -
        // 0 - 20 = 270, so each widget starts 20 below the top and is 270 high. The current item's
        // height is subtracted only while that item is enabled.
        int remainingHeight = innerBoxBounds.getHeight() - h
                - (this.controlBar.getCurrentItem() == null ? 0 // No item present so no padding
                        : (this.controlBar.getCurrentItem().isEnabled() ? this.controlBar
                                .getCurrentItem().getHeight() : 0)); // padding for item if visible
        remainingHeight -= this.tizerBox.getHeight(); // Reduce tizer size
        for (int i = 0; i < this.widgets.length; i++) {
            this.widgets[i].setBounds(innerBoxBounds.getX(), innerBoxBounds.getY()
                    + this.tizerBox.getHeight(), innerBoxBounds.getWidth(), remainingHeight);
        }
        // The text view is then set again to start at the top of the inner box, 270 + 20 = 290
        // high, because justVisible hides the tizer whenever the text view is shown.
        this.textView.setBounds(innerBoxBounds.getX(), innerBoxBounds.getY(), innerBoxBounds
                .getWidth(),
                remainingHeight + this.tizerBox.getHeight());
    }

    /**
     * Package-level access to the private layout step for LayoutChangeListener; canvasOf gives the
     * splash screen access to the canvas in the same way.
     */
    static void relayout(ContactFrameMidlet midlet) {
        midlet.updateLayout();
    }

    static PlayCanvas canvasOf(ContactFrameMidlet midlet) {
        return midlet.canvas;
    }
}
