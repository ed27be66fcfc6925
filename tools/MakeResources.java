/*
 * Writes the bundled resources into src/main/resources, in the formats the program reads: the
 * string archives (ResourceArchive), the bitmap font (CharMap), the placeholder art and the sample
 * content bundle /cf/RES with its chunks (ResourceBundleFile). Run from the project root:
 *     java tools/MakeResources.java
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MakeResources {
    /**
     * This is the prefix for every output path. The paths passed in begin with "/", so "/en.str"
     * lands at src/main/resources/en.str; the tool must run from the project root for this
     * relative path to hold.
     */
    static final String OUT = "src/main/resources";

    /**
     * Each step writes its own files and shares no state with the others. Only content() fills
     * NAMES and DATA, and it does so before building the bundle index from them.
     */
    public static void main(String[] args) throws Exception {
        strings();
        font();
        art();
        content();
    }

    /**
     * Creates any missing parent directories and replaces an existing file of the same name.
     */
    static void write(String path, byte[] data) throws IOException {
        File file = new File(OUT + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    // ---------------------------------------------------------------- strings

    static final String[] KEYS = {"about", "cancel", "command.back", "command.exit", "command.search",
        "command.update", "error", "exit", "font", "font.cmf", "font.system", "message",
        "message.imagenotfound", "message.restart", "message.search", "ok", "rss.error", "rss.norss",
        "search", "smssent", "theme", "themenumber", "wait"};

    /**
     * Each archive lists its values in KEYS order, one per key, and a shorter list throws
     * ArrayIndexOutOfBoundsException in archive. The same text may appear under two keys, such as
     * Exit for command.exit and for exit.
     */
    static void strings() throws IOException {
        archive("/en.str", "About", "Cancel", "Back", "Exit", "Search", "Update", "Error", "Exit", "Font",
            "Bitmap font", "System font", "Message", "Image not found: ",
            "Restart the program to use the new setting.", "Type a word and choose Search.", "OK",
            "The news could not be loaded.", "No news saved yet. Choose Update.", "Search", "The SMS was sent.",
            "Theme", "Theme ", "Please wait...");
        archive("/fa.str", "درباره", "انصراف", "بازگشت", "خروج", "جستجو", "به روز رسانی", "خطا", "خروج", "قلم",
            "قلم تصویری", "قلم سیستم", "پیام", "تصویر پیدا نشد: ",
            "برای استفاده از تنظیم جدید برنامه را دوباره اجرا کنید.", "کلمه ای بنویسید و جستجو را انتخاب کنید.",
            "تایید", "اخبار بارگذاری نشد.", "خبری ذخیره نشده است. به روز رسانی را انتخاب کنید.", "جستجو",
            "پیامک فرستاده شد.", "پوسته", "پوسته ", "لطفا صبر کنید...");
        archive("/ar.str", "حول", "إلغاء", "رجوع", "خروج", "بحث", "تحديث", "خطأ", "خروج", "الخط", "خط نقطي",
            "خط النظام", "رسالة", "الصورة غير موجودة: ", "أعد تشغيل البرنامج لاستخدام الإعداد الجديد.",
            "اكتب كلمة واختر بحث.", "موافق", "تعذر تحميل الأخبار.", "لا توجد أخبار محفوظة. اختر تحديث.", "بحث",
            "تم إرسال الرسالة.", "السمة", "السمة ", "يرجى الانتظار...");
        archive("/sw.str", "Kuhusu", "Ghairi", "Rudi", "Toka", "Tafuta", "Sasisha", "Hitilafu", "Toka", "Fonti",
            "Fonti ya picha", "Fonti ya mfumo", "Ujumbe", "Picha haipatikani: ",
            "Anzisha programu upya ili kutumia mpangilio mpya.", "Andika neno kisha chagua Tafuta.", "Sawa",
            "Habari hazikuweza kupakiwa.", "Hakuna habari zilizohifadhiwa. Chagua Sasisha.", "Tafuta",
            "SMS imetumwa.", "Mandhari", "Mandhari ", "Tafadhali subiri...");
    }

    /**
     * Layout: a char key count, then each key as UTF with the byte length of its value, then all
     * values as raw UTF-8 one after another. A value's offset is therefore the sum of the lengths
     * before it: in en, "About" is 5 bytes and "Cancel" 6, so "Back" starts at byte 11 of the
     * value area.
     */
    static void archive(String path, String... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeChar(KEYS.length);
        for (int i = 0; i < KEYS.length; i++) {
            out.writeUTF(KEYS[i]);
            // This is the UTF-8 byte length, not the char count, since Arabic-script letters take
            // two bytes each in UTF-8.
            out.writeInt(values[i].getBytes("UTF-8").length);
        }
        for (String value : values) {
            out.write(value.getBytes("UTF-8"));
        }
        write(path, bytes.toByteArray());
    }

    // ---------------------------------------------------------------- font

    static final String RIGHT_JOINING = "\u0622\u0623\u0624\u0625\u0627\u0629\u062f\u0630\u0631\u0632\u0648\u0698\u06c0";
    /**
     * The zero-width joiner is placed beside a letter so that TextLayout shapes the letter in a
     * joined form instead of its isolated one.
     */
    static final char ZWJ = '\u200d';

    /**
     * Renders every listed character and its joined forms onto one 512-pixel-wide sheet. It then
     * writes a glyph table followed by the cropped sheet as PNG into /font.font.
     */
    static void font() throws IOException {
        StringBuilder chars = new StringBuilder();
        // These are the printable ASCII characters, 32 to 126.
        for (char c = 32; c < 127; c++) chars.append(c);
        for (char c = '\u0621'; c <= '\u063a'; c++) chars.append(c);
        for (char c = '\u0640'; c <= '\u064a'; c++) chars.append(c);
        for (char c = '\u06f0'; c <= '\u06f9'; c++) chars.append(c);
        chars.append("\u067e\u0686\u0698\u06a9\u06af\u06cc\u06c0\u060c\u061b\u061f\u066a\u00ab\u00bb\u00d7\u00f7\u2190\u2191\u2192\u2193");

        Font font = new Font("DejaVu Sans", Font.PLAIN, 12);
        // All glyph rows must fit within 512 pixels of height, or the getSubimage call below
        // throws.
        BufferedImage sheet = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = sheet.createGraphics();
        g.setFont(font);
        g.setColor(Color.BLACK);
        int height = g.getFontMetrics().getHeight();
        int ascent = g.getFontMetrics().getAscent();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header: an int 1, the line height as one byte and a 0 byte. Then comes one record per
        // character, and a zero char ends the list.
        out.writeInt(1);
        out.write(height);
        out.write(0);
        // Holds pen x and y in an array so that glyph can advance them across calls.
        int[] pen = {0, 0};
        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            int dir = Character.getDirectionality(c);
            boolean rtl = dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
            // Style bits: 2 for right-to-left Arabic, otherwise 1 for a letter or digit and 0 for
            // anything else. 4 marks a letter that joins on both sides, and 8 marks any joining
            // letter. U+0628 gets 2|4|8 = 14, U+0627, which is in RIGHT_JOINING, gets 2|8 = 10,
            // 'A' gets 1 and a space gets 0.
            int index = rtl ? 2 : (Character.isLetterOrDigit(c) ? 1 : 0);
            // U+0621 is never marked a joining letter, so every form is null and it gets only an
            // isolated glyph.
            boolean letter = rtl && Character.isLetter(c) && c != '\u0621';
            boolean dual = letter && RIGHT_JOINING.indexOf(c) < 0;
            index |= (dual ? 4 : 0) | (letter ? 8 : 0);
            out.writeChar(c);
            out.write(index);
            glyph(out, g, pen, ascent, height, c, "" + c);
            // The forms after the isolated one come in the order initial, medial, final: the
            // letter joined to the letter after it, to both neighbours, and to the letter before
            // it. A right-joining letter gets only the final form.
            String[] forms = {dual ? c + "" + ZWJ : null, dual ? ZWJ + "" + c + ZWJ : null, letter ? ZWJ + "" + c : null};
            for (String form : forms) {
                // Each form is preceded by a boolean that tells whether its glyph record follows.
                out.writeBoolean(form != null);
                if (form != null) glyph(out, g, pen, ascent, height, c, form);
            }
        }
        out.writeChar(0);
        // pen[1] is the top of the last row used. For pen[1] = 3 × height, four rows are kept and
        // the sheet is cropped to 4 × height.
        int rows = pen[1] / height + 1;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(sheet.getSubimage(0, 0, 512, rows * height), "png", png);
        // The PNG is length-prefixed so that the reader knows how many bytes to take.
        out.writeInt(png.size());
        out.write(png.toByteArray());
        write("/font.font", bytes.toByteArray());
    }

    /**
     * Draws one glyph string at the pen, first wrapping to a new row when it would cross the
     * 512-pixel edge. It then writes the glyph's record: the char, its x and y on the sheet as
     * chars, and its advance twice as single bytes.
     */
    static void glyph(DataOutputStream out, Graphics2D g, int[] pen, int ascent, int height, char c, String text)
            throws IOException {
        TextLayout layout = new TextLayout(text, g.getFont(), g.getFontRenderContext());
        // The advance is rounded and kept at least 1 so the pen always moves: 7.4 pixels gives 7,
        // and 0.2 gives 1.
        int advance = Math.max(1, Math.round(layout.getAdvance()));
        // At x 508 an advance of 7 reaches 515, past 512, so the glyph starts the next row at x 0.
        if (pen[0] + advance > 512) {
            pen[0] = 0;
            pen[1] += height;
        }
        // TextLayout draws from the baseline, so the row top plus the ascent places the glyph
        // inside its row.
        layout.draw(g, pen[0], pen[1] + ascent);
        out.writeChar(c);
        out.writeChar(pen[0]);
        out.writeChar(pen[1]);
        // out.write keeps only the low eight bits of the advance.
        out.write(advance);
        out.write(advance);
        pen[0] += advance;
    }

    // ---------------------------------------------------------------- art

    static final Color[] COLORS = {new Color(0x3a6ea5), new Color(0xc0392b), new Color(0x27ae60),
        new Color(0x8e44ad), new Color(0xd35400), new Color(0x16a085), new Color(0x2c3e50), new Color(0xf39c12)};

    /**
     * Writes the placeholder images: icon strips at two sizes, status icons, logos, button images,
     * a photo, a map and four border edge tiles. The map's regions are laid out to contain the
     * points that content() writes.
     */
    static void art() throws IOException {
        tiles("/theme/normal/icons.png", 48);
        tiles("/theme/small/icons.png", 24);
        png("/theme/ok.png", square(32, COLORS[2], "\u2713"));
        png("/theme/error.png", square(32, COLORS[1], "!"));
        png("/theme/wait.png", square(32, COLORS[7], "\u2026"));
        png("/loading.png", square(96, COLORS[0], "..."));
        // logo1.png to logo4.png take COLORS[1] to COLORS[4].
        for (int i = 1; i <= 4; i++) png("/logo" + i + ".png", square(96, COLORS[i], "CF"));
        png("/org/cmf2/res/keyboard.png", square(24, COLORS[6], "\u2328"));
        png("/org/cmf2/res/up.png", square(24, COLORS[6], "\u25b2"));
        png("/org/cmf2/res/down.png", square(12, COLORS[6], "\u25bc"));
        png("/images/logo.png", square(48, COLORS[4], "CF"));
        png("/images/photo.png", square(120, COLORS[5], "Photo"));
        // The map: four regions of distinct colours on a white ground, the top-left pixel white.
        BufferedImage map = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = map.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 120);
        // The 65×45 regions span (10,10)-(75,55), (85,10)-(150,55), (10,65)-(75,110) and
        // (85,65)-(150,110), and are filled with COLORS[0] to COLORS[3].
        int[][] regions = {{10, 10}, {85, 10}, {10, 65}, {85, 65}};
        for (int i = 0; i < regions.length; i++) {
            g.setColor(COLORS[i]);
            g.fillRect(regions[i][0], regions[i][1], 65, 45);
        }
        png("/images/map.png", map);
        // Edge tiles of the second theme's nine-patch dialog border.
        for (int i = 0; i < 4; i++) {
            // An even i gives a 4×3 tile and an odd i a 3×4 one; the 4×4 fill below covers either.
            BufferedImage edge = new BufferedImage(i % 2 == 0 ? 4 : 3, i % 2 == 0 ? 3 : 4, BufferedImage.TYPE_INT_RGB);
            Graphics2D e = edge.createGraphics();
            e.setColor(COLORS[6]);
            e.fillRect(0, 0, 4, 4);
            png("/theme/edge" + i + ".png", edge);
        }
    }

    /**
     * Draws a rounded square with a one-pixel margin and a white label on it. The label's font
     * size shrinks with the label's length, with 9 as the floor: for size 96 and "..." it is 96 /
     * 4 = 24, and for size 12 with one character 12 / 2 = 6 is raised to 9.
     */
    static BufferedImage square(int size, Color color, String label) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRoundRect(1, 1, size - 2, size - 2, size / 4, size / 4);
        g.setColor(Color.WHITE);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, Math.max(9, size / (label.length() + 1))));
        int width = g.getFontMetrics().stringWidth(label);
        // The label is centred horizontally on its measured width. Its baseline sits at half of
        // size plus ascent, one pixel up.
        g.drawString(label, (size - width) / 2, (size + g.getFontMetrics().getAscent()) / 2 - 1);
        return image;
    }

    /**
     * Lays out one row of tiles, one per colour and labelled A, B and on, so the strip is size ×
     * COLORS.length wide.
     */
    static void tiles(String path, int size) throws IOException {
        BufferedImage sheet = new BufferedImage(size * COLORS.length, size, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < COLORS.length; i++) {
            sheet.createGraphics().drawImage(square(size, COLORS[i], "" + (char) ('A' + i)), i * size, 0, null);
        }
        png(path, sheet);
    }

    /**
     * Encodes the image as PNG in memory and hands the bytes to write.
     */
    static void png(String path, BufferedImage image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        write(path, bytes.toByteArray());
    }

    // ---------------------------------------------------------------- content

    static final List<String> NAMES = new ArrayList<>();
    /**
     * Record bytes are kept at the same index as their name in NAMES. That index fixes the
     * record's place in the bundle index and in the chunks.
     */
    static final List<ByteArrayOutputStream> DATA = new ArrayList<>();
    static final Object[][] NONE = {};

    /**
     * One list entry: an icon number, a label and the name of the target record.
     */
    static Object[] e(int icon, String label, String target) {
        return new Object[] {icon, label, target};
    }

    /**
     * Starts a record: its type name, then the header BinderBase.readSummary reads, with entries
     * of {icon, label, target}. The returned stream takes the fields of the type's readDetail.
     */
    static DataOutputStream record(String name, String type, String title, String note, Object... entries)
            throws IOException {
        // The header written here is the type name as UTF, a 0 byte, the title, the note and an
        // empty UTF. Then come the entry count as an int and each entry as a byte icon followed by
        // two UTF strings.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(type);
        out.write(0);
        out.writeUTF(title);
        out.writeUTF(note);
        out.writeUTF("");
        out.writeInt(entries.length);
        for (Object item : entries) {
            Object[] entry = (Object[]) item;
            // writeByte keeps only the low eight bits of the icon number.
            out.writeByte((Integer) entry[0]);
            out.writeUTF((String) entry[1]);
            out.writeUTF((String) entry[2]);
        }
        // The record is registered now, but its stream stays in use by the caller. Later writes
        // through the returned stream still land in this record, so every field must be written
        // before content() reads DATA to build the bundle.
        NAMES.add(name);
        DATA.add(bytes);
        return out;
    }

    /**
     * A contact row is a 1 byte followed by its type, text and value as UTF.
     */
    static void contactRow(DataOutputStream out, String type, String text, String value) throws IOException {
        out.writeByte(1);
        out.writeUTF(type);
        out.writeUTF(text);
        out.writeUTF(value);
    }

    /**
     * Writes a restaurant record: the header with an empty note and no entries, then the detail
     * fields in the fixed order below. menu alternates a String name and an Integer price, and
     * each pair is written as UTF then int; an odd-length menu throws
     * ArrayIndexOutOfBoundsException.
     */
    static void restaurant(String name, String title, String types, int price, String places, int region,
            int district, int seating, int seats, int parking, int delivery, String hours, int openDay,
            int bankCard, String phone, String address, String subject, Object... menu) throws IOException {
        DataOutputStream out = record(name, "restaurant", title, "");
        // The title appears again here, among the detail fields after the header.
        out.writeUTF(title);
        out.writeUTF(types);
        out.writeByte(price);
        out.writeUTF(places);
        out.writeByte(region);
        out.writeByte(district);
        out.writeUTF("");
        out.writeByte(seating);
        out.writeByte(seats);
        out.writeByte(parking);
        out.writeByte(delivery);
        out.writeUTF(hours);
        out.writeByte(openDay);
        out.writeByte(bankCard);
        out.writeUTF(phone);
        out.writeUTF(address);
        out.writeUTF(subject);
        for (int i = 0; i < menu.length; i += 2) {
            out.writeUTF((String) menu[i]);
            out.writeInt((Integer) menu[i + 1]);
        }
    }

    /**
     * Builds every content record in memory through record, then packs the records into the
     * /cf/RES index and its numbered chunk files.
     */
    static void content() throws IOException {
        // Each entry's target is the name of another record created below. The trailing empty UTF
        // is this list's detail field.
        record("cf_main", "list", "ContactFrame", "", e(0, "About", "about"), e(1, "Contact us", "contact"),
            e(2, "Settings", "settings"), e(3, "Search", "search"), e(4, "News", "news"),
            e(5, "City map", "citymap"), e(6, "Photo", "photo"), e(7, "Restaurants", "restaurants"),
            e(0, "More", "more")).writeUTF("");
        record("about", "text", "About", "").writeUTF(ABOUT);
        DataOutputStream contact = record("contact", "ContactItem", "Contact us", "");
        contact.writeByte(0);
        contact.writeUTF("Contact us");
        // The row count, 11, matches the contactRow calls that follow.
        contact.writeChar(11);
        contactRow(contact, "text", "ContactFrame sample office, open Saturday to Wednesday.", "");
        contactRow(contact, "phone", "Call the office", "+982100000000");
        contactRow(contact, "sms", "Send an SMS", "+989120000000");
        contactRow(contact, "email", "Write an e-mail", "info@example.com");
        contactRow(contact, "website", "Visit the web site", "http://localhost/");
        contactRow(contact, "locate", "Find us on the map", "35.70,51.40");
        contactRow(contact, "gotoid", "Read about us", "about");
        contactRow(contact, "line", "", "");
        contactRow(contact, "image", "Logo", "logo.png");
        contactRow(contact, "image", "Old logo", "oldlogo.png");
        contactRow(contact, "text", "\u0628\u0627 \u0645\u0627 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.", "");
        record("settings", "setting", "Settings", "");
        DataOutputStream search = record("search", "SearchItem", "Search", "");
        search.writeByte(0);
        search.writeUTF("Search");
        DataOutputStream news = record("news", "rss", "News", "");
        news.writeUTF("news");
        news.writeUTF("http://localhost:8080/feed.xml");
        // Entry i links to places[i], and point i below lies inside region i of the map drawn in
        // art(); for example, (40,30) falls in (10,10)-(75,55).
        DataOutputStream map = record("citymap", "selectmap", "City map", "", e(0, "North park", "park"),
            e(1, "East market", "market"), e(2, "West station", "station"), e(3, "South museum", "museum"));
        map.writeUTF("/images/map.png");
        // Each point is written as two ints followed by the name of the record it opens.
        int[][] points = {{40, 30}, {115, 30}, {40, 85}, {115, 85}};
        String[] places = {"park", "market", "station", "museum"};
        for (int i = 0; i < points.length; i++) {
            map.writeInt(points[i][0]);
            map.writeInt(points[i][1]);
            map.writeUTF(places[i]);
        }
        record("park", "text", "North park", "").writeUTF("North park: a green place to walk, open all day.");
        record("market", "text", "East market", "").writeUTF("East market: fruit, bread and spices every morning.");
        record("station", "text", "West station", "").writeUTF("West station: trains to every city of the region.");
        record("museum", "text", "South museum", "").writeUTF("South museum: old maps and pictures of the city.");
        record("photo", "image", "Photo", "").writeUTF("/images/photo.png");
        record("restaurants", "list", "Restaurants", "", e(7, "Search", "restaurant_search"),
            e(6, "Random", "restaurant_random"), e(5, "List", "restaurant_list")).writeUTF("gride");
        // The same entries serve both the restaurant list and the search form.
        Object[] list = {e(0, "Shandiz", "r1"), e(1, "Pizza Roma", "r2"), e(2, "Sofre Khane", "r3"),
            e(3, "Cafe Naderi", "r4")};
        record("restaurant_list", "list", "Restaurant list", "", list).writeUTF("list");
        record("restaurant_search", "RestaurantSearchForm", "Search restaurants", "", list);
        DataOutputStream random = record("restaurant_random", "custom", "Random restaurant", "");
        random.writeUTF("randomrestaurant");
        random.writeUTF("restaurant_list");
        // The arguments follow restaurant's parameter order: title, types, price, places, region,
        // district, seating, seats, parking, delivery, hours, openDay, bankCard, phone, address,
        // subject, then the menu pairs.
        restaurant("r1", "Shandiz", "dl", 2, "ad", 1, 8, 2, 120, 3, 1, "12:00-23:00", 0, 1, "021-22000001",
            "Vanak square", "Kebab and Persian dishes.", "Chelo kebab", 250000, "Joojeh kebab", 220000);
        restaurant("r2", "Pizza Roma", "bg", 1, "ef", 3, 12, 3, 0, 2, 2, "11:00-24:00", 0, 1, "021-22000002",
            "Yousef Abad", "Italian pizza from a wood oven.", "Margherita", 180000, "Salad", 0);
        restaurant("r3", "Sofre Khane", "di", 1, "cd", 2, 11, 2, 40, 1, 1, "18:00-01:00", 0, 0, "021-22000003",
            "Gisha", "Traditional tea house with music.", "Dizi", 150000);
        restaurant("r4", "Cafe Naderi", "j", 0, "fb", 3, 15, 3, 0, 1, 3, "08:00-22:00", 1, 1, "021-22000004",
            "Jomhouri street", "The old cafe of the city.", "Coffee", 60000, "Cake", 70000);
        DataOutputStream more = record("more", "list", "More", "", e(1, "Call us", "call_office"),
            e(2, "Link to About", "about_link"), e(3, "Registration help", "register_readme"),
            e(4, "Expired copy", "register_expire"));
        more.writeUTF("");
        record("call_office", "call", "Call us", "").writeUTF("+982100000000");
        DataOutputStream link = record("about_link", "custom", "Link to About", "");
        link.writeUTF("link");
        link.writeUTF("about");
        // The initialize record names register_readme, one of the register records below.
        record("cf_init", "initialize", "", "").writeUTF("register_readme");
        register("register", "Registration", "sms", "+989120000000", "Send a registration SMS to activate this copy?", 0);
        register("register_readme", "Help", "readme", "", "Choose an entry to open it; Back returns, Exit leaves.", 0);
        register("register_expire", "Registration", "expire", "", "This copy has expired.", 1262304000000L);

        // index and chunks, by ResourceBundleFile's rule: an entry that does not fit into the
        // current 10240-byte chunk starts the next one.
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        DataOutputStream indexOut = new DataOutputStream(index);
        // Index layout: a char record count, then each name as UTF with its length as an int, in
        // the order the records were registered.
        indexOut.writeChar(DATA.size());
        List<ByteArrayOutputStream> chunks = new ArrayList<>();
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        chunks.add(chunk);
        for (int i = 0; i < DATA.size(); i++) {
            byte[] bytes = DATA.get(i).toByteArray();
            indexOut.writeUTF(NAMES.get(i));
            indexOut.writeInt(bytes.length);
            // A chunk holding 9000 bytes and a 1500-byte record give 10500 > 10240, so the record
            // opens a new chunk. A record longer than 10240 bytes opens a new chunk even when the
            // current one is empty, and it is written whole.
            if (chunk.size() + bytes.length > 10240) {
                chunk = new ByteArrayOutputStream();
                chunks.add(chunk);
            }
            chunk.write(bytes);
        }
        // Chunks are numbered in creation order as /cf/RES0, /cf/RES1 and on, which is the index
        // path with the chunk number appended.
        write("/cf/RES", index.toByteArray());
        for (int i = 0; i < chunks.size(); i++) {
            write("/cf/RES" + i, chunks.get(i).toByteArray());
        }
    }

    /**
     * A register record carries the note "REG CF-1001" in its header, then an id, a phone, a
     * message and an expiry as a long. The calls above pass 0 for the expiry except for
     * register_expire.
     */
    static void register(String name, String title, String id, String phone, String message, long expire)
            throws IOException {
        DataOutputStream out = record(name, "register", title, "REG CF-1001");
        out.writeUTF(id);
        out.writeUTF(phone);
        out.writeUTF(message);
        out.writeLong(expire);
    }

    /**
     * This is the text of the about record; its lines are separated by newlines, and one of them
     * is in Arabic script.
     */
    static final String ABOUT = "ContactFrame shows pages of content on a phone.\n"
        + "Each page is a record of the bundled content: a list, a text like this one, a contact page, "
        + "the settings, a search, news, a map, a picture or a restaurant guide.\n"
        + "Move through a list with the keys or the pointer and choose an entry to open its page. "
        + "The left soft key goes back, the right one leaves the program.\n"
        + "A long text like this one scrolls with the up and down keys or by dragging, and turns a page "
        + "with the left and right keys or the buttons at the bottom.\n"
        + "\u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0635\u0641\u062d\u0647 \u0647\u0627\u06cc "
        + "\u0645\u062d\u062a\u0648\u0627 \u0631\u0627 \u0646\u0634\u0627\u0646 \u0645\u06cc \u062f\u0647\u062f.\n"
        + "The history of the pages you opened is kept when you leave, and in xfbook mode the last page "
        + "opens again at the next start.";
}
