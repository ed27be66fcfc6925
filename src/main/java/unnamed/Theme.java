/*
 * The look shared by all widgets: colours, counts, images, borders and text styles by number. A
 * theme file holds key=value lines read with PreferenceStore.load: color.ID=AARRGGBB in hex,
 * count.ID=N, image.ID=/path.png, style.ID=system for the device font, and border.ID as one of
 * insets,TOP,LEFT,BOTTOM,RIGHT / bevel,STYLE,TOP,INNERTOP,BOTTOM,INNERBOTTOM[,BACK] /
 * ninepatch,BACK,IMAGE0,...,IMAGE12 (an empty image is left out). Before a theme is loaded, and
 * for ids a theme leaves out, every getter answers a default: colour 0, count 0, no image, no
 * style and the zero border.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class Theme {
    private static Theme instance;
    private PreferenceStore values = new PreferenceStore();
    /** Borders and images already built, by key. */
    private Hashtable built = new Hashtable();

    public static Theme getInstance() {
        if (instance == null) {
            instance = new Theme();
        }
        return instance;
    }

    public final void load(InputStream in) throws IOException {
        PreferenceStore loaded = new PreferenceStore();
        loaded.load(in);
        this.values = loaded;
        this.built = new Hashtable();
    }

    private String value(String kind, int id) {
        String value = this.values.getValue(kind + "." + id);
        return value == null ? null : value.trim();
    }

    private static int parseColor(String hex) {
        return (int) Long.parseLong(hex.trim(), 16);
    }

    public final int getColor(int id) {
        String value = value("color", id);
        return value == null ? 0 : parseColor(value);
    }

    public final int getCount(int id) {
        String value = value("count", id);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public final TextRenderer getStyle(int id) {
        return "system".equals(value("style", id)) ? new TextFont() : null;
    }

    public final Image getImage(int id) {
        String value = value("image", id);
        return value == null ? null : loadImage(value);
    }

    private Image loadImage(String path) {
        if (path.length() == 0) {
            return null;
        }
        Image image = (Image) this.built.get(path);
        if (image == null) {
            try {
                image = Image.createImage(path);
                this.built.put(path, image);
            } catch (IOException e) {
                System.out.println("Image not found: " + path);
            }
        }
        return image;
    }

    public final Border getBorder(int id) {
        String value = value("border", id);
        if (value == null) {
            return ZeroInsets.ZERO;
        }
        Border border = (Border) this.built.get(value);
        if (border == null) {
            String[] parts = TextUtil.split(value, ",");
            if ("bevel".equals(parts[0])) {
                border = new BevelBorder(Integer.parseInt(parts[1].trim()), parseColor(parts[2]),
                        parseColor(parts[3]), parseColor(parts[4]), parseColor(parts[5]),
                        parts.length > 6 ? parseColor(parts[6]) : 0);
            } else if ("ninepatch".equals(parts[0])) {
                Image[] images = new Image[13];
                for (int i = 0; i < images.length && i + 2 < parts.length; i++) {
                    images[i] = loadImage(parts[i + 2].trim());
                }
                border = new NinePatchBorder(images, parseColor(parts[1]));
            } else {
                border = new ZeroInsets(Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()),
                        Integer.parseInt(parts[3].trim()), Integer.parseInt(parts[4].trim()));
            }
            this.built.put(value, border);
        }
        return border;
    }
}
