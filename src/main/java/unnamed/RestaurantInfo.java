/*
 * Turns one restaurant record from a DataInputStream into text placed in the application's shared
 * text view. readDetail reads fixed fields in a set order, maps byte codes and letter codes onto
 * the label arrays, and appends a line for each field whose code is in range. It then reads name
 * and price pairs until the stream reports nothing left. The stored codes index these arrays, so
 * reordering or inserting entries changes what existing data displays.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class RestaurantInfo extends BinderBase {

  /**
   * Indexed by letters in formatType: 'a' picks the first entry, 'b' the second.
   */
  public static final String[] typeLabels = {"فست فود", "پیتزا", 
	"ساندویچی", "غذای ایرانی", "غذای فرنگی", "بوفه غذا", "ایتالیائی", "غذاهای خاص", "سفره خانه", "کافه رستوران", "تهیه غذا" , "کبابی و جگرکی", "طباخی"  };

  public static final String[] priceLabels = {"اقتصادی", "متوسط", "لوکس", "بسیار لوکس"};

  /**
   * Indexed by letters from 'a' in formatLocation.
   */
  public static final String[] locationLabels = {"جلسه رسمی یا کاری", "جای دنج و مناسب-قرارهای دو نفره", "جای شلوغ و با حال",
	"شام یا نهار با خانواده", "محل خاص با غذای متفاوت", "یه غذای اقتصادی با دوستان", "مهمان خارجی یا میهمان ویژه", "جشن یا مهمانی کوچک", "تجربه جدید", "-"};

  /**
   * Region, district, seating, parking and delivery codes are 1-based: code 1 picks index 0, and 0
   * means the line is left out.
   */
  public static final String[] regionLabels = {"شمال", "غرب", "مرکز", "شرق", "جنوب"};

  public static final String[] districtLabels = {"درکه، دربند", "پاسداران", "نیاوران", "شریعتی:پل رومی، قیطریه", "پارک وی، الیهه", "شریعتی:قلهک، سید خندان", "میرداماد، جردن", "ونک", "شهرک غرب، سعادت آباد", "گیشا",
	"سایر محله های غرب","یوسف آباد، ساعی","عباس آباد، سهروردی","تخت طاووس، وزرا", "سایر محله های مرکز", "همه محله های شرق", "همه محله های جنوب",
 	"تجریش، زعفرانیه، ولنجک"};


  public static final String[] seatingLabels = {"ندارد یا محدود", "دارد", "فضای باز"};

  public static final String[] parkingLabels = {"به سختی", "به راحتی", "پارکینگ"};

  public static final String[] deliveryLabels = {"ندارد", "تحویل در محل رایگان", "تحویل در محل با هزینه"};

  /**
   * Open-day, bank-card and price codes are 0-based: code 0 picks index 0.
   */
  public static final String[] openDayLabels = {"نمی باشد", "می باشد"};

  public static final String[] bankCardLabels = {"ندارد", "دارد"};



  /** {@inheritDoc} */
  protected final String getTypeName() {
    return "restaurant";
  }

  /** {@inheritDoc} */
  public final Widget readDetail(final DataInputStream reader, final Object list, final boolean multi) throws IOException {
    
    // The app's single text view is reused, so each call replaces its text; the context must be
    // set first.
    PagedTextView msg = getContext().getMidlet().getTextView();
    msg.disablePaging(-1);
    String foodtype;
    String location;

    // Fields are read in exactly this order to match the record layout; one skipped or extra read
    // shifts every later field.
    String title = reader.readUTF();
    foodtype = reader.readUTF();
    byte priceclass = reader.readByte();
    location = reader.readUTF();
    byte region = reader.readByte();
    byte district = reader.readByte();
    // Read only to advance past this string; its value is never shown.
    reader.readUTF();
    byte seatings = reader.readByte();
    byte seats = reader.readByte();
    byte parking = reader.readByte();
    byte delivery = reader.readByte();
    String hours = reader.readUTF();
    byte openday=reader.readByte();
    byte bankcard = reader.readByte();
    String phone=reader.readUTF();
    String address=reader.readUTF();
    String subject=reader.readUTF();
    StringBuffer buf = new StringBuffer();
    buf.append(title).append('\n');
    buf.append("نوع رستوران: ").append(formatType(foodtype)).append('\n');
    // Out-of-range codes, negatives included, leave the line out instead of throwing.
    if (priceclass > -1 && priceclass < priceLabels.length) {
      buf.append("کلاس قیمت: ").append(priceLabels[priceclass])
          .append('\n');
    }
    buf.append("موقعیت مناسب: ").append(formatLocation(location))
        .append('\n');
    // Example: region 1 shows regionLabels[0]; 0 or anything above 5 shows nothing.
    if (region > 0 && region <= regionLabels.length) {
      buf.append("منطقه: ").append(regionLabels[region - 1]).append('\n');
    }
    if (district > 0 && district <= districtLabels.length) {
      buf.append("محله: ").append(districtLabels[district - 1]).append('\n');
    }
    if (seatings > 0 && seatings <= seatingLabels.length) {
      buf.append("جای نشستن: ").append(seatingLabels[seatings - 1]).append('\n');
    }
    // The seat count is shown only for seating code 2, which is seatingLabels[1], and only when it
    // is positive.
    if ((seatings == 2) && (seats > 0)) {
      buf.append("( ").append(seats).append(" صندلی)").append('\n');
    }
    if (parking > 0 && parking <= parkingLabels.length)
    {
    	buf.append("جای پارک: ").append(parkingLabels[parking - 1]).append('\n');
    }
    if( delivery > 0 && delivery <=deliveryLabels.length)
    {
    	buf.append("تحویل در محل: ").append(deliveryLabels[delivery - 1]).append('\n');
    }
    if (openday > -1 && openday < openDayLabels.length) {
      buf.append("شبانه روزی: ").append(openDayLabels[openday]).append('\n');
    }
    buf.append("ساعات کار: ").append(hours).append('\n');
    if (bankcard > -1 && bankcard < bankCardLabels.length) {
      buf.append("عابر بانک: ").append(bankCardLabels[bankcard]).append('\n');
    }
    buf.append("تلفن: ").append(phone).append('\n');
    buf.append("نشانی: ").append(address).append('\n');
    buf.append("توضیحات: ").append(subject);
    
    // Anything after the fixed fields is a menu of UTF name and int price pairs, read while
    // available reports bytes; a price of 0 or less prints the name alone.
    if (reader.available() > 0)
    	buf.append("\n\nلیست غذاها: \n");
    while (reader.available() > 0) {
    	buf.append(reader.readUTF());
    	int price;
    	if ((price = reader.readInt()) > 0)
    		buf.append(" ").append(price).append(" تومان");
    	buf.append('\n');
    }

    
    msg.setText(buf.toString());
    return msg;
  }

  private static String formatType(String type) {
    char c[];
    StringBuffer buf = new StringBuffer();
    int pos = 0;
    int len;

    c = type.toCharArray();
    len = c.length;
    for (pos = 0; pos < len; pos++) {
      // Each character is one code, with 'a' as index 0, so "ac" gives the first and third labels
      // joined by " - ". A character outside the table adds no label but still gets a separator.
      int index = c[pos] - 'a';
      if (index >= 0 && index < typeLabels.length)
        buf.append(typeLabels[index]);
      if (pos < len - 1)
        buf.append(" - ");
    }
    return buf.toString();
  }
  /**
   * Same letter decoding as formatType, applied to locationLabels.
   */
  private static String formatLocation(String location) {
    char c[];
    StringBuffer buf = new StringBuffer();
    int pos = 0;
    int len;

    c = location.toCharArray();
    len = c.length;
    System.out.println(location);

    for (pos = 0; pos < c.length; pos++) {


      int index = c[pos] - 'a';
      if (index >= 0 && index < locationLabels.length)
        buf.append(locationLabels[index]);
      if (pos < len - 1) {
        buf.append(" - ");
      }
    }
    return buf.toString();
  }

}
