/*
 * Bitmap font renderer. loadFont parses a version-1 binary font: a height byte, one skipped byte,
 * per-character records that end at code 0, then an image holding all glyphs. Drawing and
 * measuring ask TextShaper for a glyph sequence and either blit each glyph's region from the image
 * or sum the advances. With rtl set, drawing runs right to left from x, and prefixWidth uses a
 * different flag bit.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CharMap extends TextRenderer {

    /**
     * 用于渲染文字的图片.
     */
    private Image image;

    /**
     * 文字高度.
     */
    private int fontHeight;

    /**
     * 字符到StyleSet对象的映射表
     */
    protected Hashtable charMap;

    /**
     * Characters are mapped to StyleSet records by their boxed Character key.
     */
    public CharMap() {
        charMap = new Hashtable();
    }

    public CharMap(final String fileName) {
        this();
        // The font loads inside the constructor, so any read or format error comes out of here
        // unchecked.
        loadFont(getClass().getResourceAsStream(fileName));
    }

    /**
     * 从x向右绘制文字.
     */
    private void drawPlain(final Graphics target, final String text,
                           final int x, final int y) {
        final CharEntry[] cache = TextShaper.shape(this, text, false, true);
        int xOffset = 0;
        for (int i = 0; i < cache.length; ++i) {
            // A null glyph stops drawing with its index; glyphs before it have already been drawn.
            if (cache[i] == null) {
                throw new IllegalArgumentException("null item: " + i);
            }
            // The source region is the glyph's width by the full font height, and the pen moves by
            // advance rather than width; transform 0 and anchor 0 draw the region untransformed
            // from its top-left corner.
            target.drawRegion(image,
                              cache[i].sourceX,
                              cache[i].sourceY,
                              cache[i].width,
                              fontHeight,
                              0,
                              x + xOffset,
                              y,
                              0);
            xOffset += cache[i].advance;
        }
    }

    /**
     * 绘制文字, rtl为true时从x向左绘制.
     */
    public final void drawText(final Graphics target, final String text,
                         final int x, final int y,
                         final boolean rtl) {
        if (text == null) {
            throw new IllegalArgumentException("null");
        }
        if (!rtl) {
            drawPlain(target, text, x, y);
            return;
        }

        // Here x is the right edge: each glyph moves the pen left by its advance before drawing,
        // so advances 5 and 7 from x 100 draw at 95 and then at 88.
        final CharEntry[] cache = TextShaper.shape(this, text, rtl, true);
        int xOffset = 0;

        for (int i = 0; i < cache.length; ++i) {
            if (cache[i] == null) {
                throw new IllegalArgumentException("Null item at: " + i);
            }
            xOffset -= cache[i].advance;
            target.drawRegion(image,
                              cache[i].sourceX,
                              cache[i].sourceY,
                              cache[i].width,
                              fontHeight,
                              0,
                              x + xOffset,
                              y,
                              0);

        }
    }

    /**
     * 文字高度.
     */
    public final int getHeight() {
        return fontHeight;
    }

    public final int charWidth(final char c) {
        // A character missing from the map makes get return null, and the field access then throws
        // NullPointerException.
        StyleSet mapItem = (StyleSet) charMap.get(new Character(c));
        return mapItem.isolatedForm.advance;
    }

    /**
     * 计算参数字符串的像素宽度
     */
    public final int stringWidth(final String content) {
        int result = 0;

        // Width is the sum of the shaped glyphs' advances, shaped left to right.
        final CharEntry[] cache = TextShaper.shape(this, content, false, false);
        for (int i = 0; i < cache.length; ++i) {
            result += cache[i].advance;
        }
        return result;
    }

    /**
     * 计算前length个字符的宽度, 并按字符标志位调整到连续片段的边界.
     */
    public final int prefixWidth(final String text, final int length,
                        final boolean rtl) {
        if (length > text.length()) {
            throw new IllegalArgumentException(
                "Out of bounds: " + text.length() + '<' +
                length);
        }

        final CharEntry[] cache = TextShaper.shape(this, text, rtl, false);
        int result = 0;
        int i;
        for (i = 0; i < length; ++i) {
            result += cache[i].advance;
        }
        // Bit 1 of a character's index applies when rtl is set and bit 2 otherwise.
        final int flags = rtl ? 1 : 2;
        if (length > 0 && (cache[length - 1].entry.index & flags) > 0) {
            // If the last counted glyph carries the flag, the width first drops every trailing
            // glyph that carries the flag or is a space, back to the first one that does neither.
            for (i = length - 1;
                 i >= 0 && ((cache[i].entry.index & flags) > 0 ||
                            cache[i].character == ' ');
                 --i) {
                result -= cache[i].advance;
            }

            // It then adds the flagged glyphs that directly follow position length, stopping at
            // the first unflagged one.
            for (i = length; i < cache.length; ++i) {
                if ((cache[i].entry.index & flags) > 0) {
                    result += cache[i].advance;
                } else {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 从指定的流读取字库.
     */
    private void loadFont(final InputStream fromFile) {
        try {
            final DataInputStream fontStream = new DataInputStream(fromFile);
            // read header
            int version = fontStream.readInt();
            // Only version 1 is accepted; any other version raises IllegalArgumentException, which
            // reaches the caller through sneakyThrow.
            if (version != 1) {
                throw new IllegalArgumentException(
                    "vesion of font are not supported");
            } else {
                // The height is a single unsigned byte and is used both as the drawn region height
                // and as the image row check below.
                fontHeight = fontStream.read();
                // 跳过一个字节
                fontStream.read();

                StyleSet item = null;
                // The for-update stores each record under its code after the body, and the break
                // on code 0 happens before that store, so the terminator is never stored; a
                // repeated code replaces the earlier record.
                for (StyleSet mapped = null;; charMap.put(
                    new Character(item.code), mapped)) {
                    mapped = new StyleSet();
                    item = mapped;
                    item.code = fontStream.readChar();
                    if (item.code != 0) {
                        // Each glyph is a char, two unsigned 16-bit source coordinates and one
                        // unsigned byte each for advance and width, linked back to its StyleSet.
                        item.index = fontStream.read();

                        item.isolatedForm = new CharEntry();
                        item.isolatedForm.character = fontStream.readChar();
                        item.isolatedForm.sourceX = fontStream.readChar();
                        item.isolatedForm.sourceY = fontStream.readChar();
                        item.isolatedForm.advance = fontStream.read();
                        item.isolatedForm.width = fontStream.read();
                        item.isolatedForm.entry = item;

                        // Each optional variant is preceded by a boolean that says whether it is
                        // present.
                        if (fontStream.readBoolean()) {
                            item.initialForm = new CharEntry();
                            item.initialForm.character = fontStream.readChar();
                            item.initialForm.sourceX = fontStream.readChar();
                            item.initialForm.sourceY = fontStream.readChar();
                            item.initialForm.advance = fontStream.read();
                            item.initialForm.width = fontStream.read();
                            item.initialForm.entry = item;
                        }
                        if (fontStream.readBoolean()) {
                            item.medialForm = new CharEntry();
                            item.medialForm.character = fontStream.readChar();
                            item.medialForm.sourceX = fontStream.readChar();
                            item.medialForm.sourceY = fontStream.readChar();
                            item.medialForm.advance = fontStream.read();
                            item.medialForm.width = fontStream.read();
                            item.medialForm.entry = item;
                        }
                        if (fontStream.readBoolean()) {
                            item.finalForm = new CharEntry();
                            item.finalForm.character = fontStream.readChar();
                            item.finalForm.sourceX = fontStream.readChar();
                            item.finalForm.sourceY = fontStream.readChar();
                            item.finalForm.advance = fontStream.read();
                            item.finalForm.width = fontStream.read();
                            item.finalForm.entry = item;
                        }
                    } else {
                        break;
                    }
                }
                // 读取字库图片
                final int imageSize = fontStream.readInt();
                final byte[] fontData = new byte[imageSize];
                fontStream.readFully(fontData);
                image = Image.createImage(fontData, 0, imageSize);

                // The image height must be a whole multiple of the font height; a height of 0
                // makes the modulo throw ArithmeticException.
                if ((image.getHeight()) % fontHeight != 0) {
                    throw new IllegalArgumentException(
                        "Image size is illegal");
                }
                // read end.
                fontStream.close();
            }
        } catch (Throwable e) {
            // 原样向上抛出, 不需要声明受检异常
            throw sneakyThrow(e);
        }
    }

    /**
     * Because of erasure the cast is unchecked, so any Throwable, including a checked IOException
     * from loadFont, is rethrown unchanged without being declared; the RuntimeException return
     * type only lets callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
