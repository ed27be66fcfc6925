/*
 * Base for binders that read a common record header. readSummary parses position, title, note and
 * a list of entries, then hands the rest of the stream to the subclass's readDetail. getEntries
 * and setEntries let ContactBinder copy the entry list to another binder.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class BinderBase extends InfoItem{

    private Item[] entries;

    /**
     * 从底层流加载自身信息, 并生成摘要视图.
     * @param input 输入流.
     * @return readDetail()生成的控件.
     */
    public final Widget readSummary(final DataInputStream input,
                              final Object context,
                              final boolean isAdmin) throws IOException {
        // Layout: one unsigned byte for the position, then UTF strings for the title, the note and
        // one ignored string.
        setPosition(input.read());
        setTitle(input.readUTF());
        setNote(input.readUTF());
        input.readUTF();        // 跳过一个字段

        // Each entry is an index byte followed by a UTF title and UTF text; a count of 0 gives an
        // empty array.
        final int entryCount = input.readInt();
        entries = new Item[entryCount];
        for (int i = 0; i < entryCount; ++i) {
            final Item item = new Item();
            item.setIndex(input.readByte());
            item.setTitle(input.readUTF());
            item.setText(input.readUTF());
            entries[i] = item;
        }

        // isAdmin is always passed as false to readDetail.
        return readDetail(input, context, false);
    }

    /**
     * 取得记录项列表.
     */
    public final Item[] getEntries() {
        return entries;
    }

    public final void setEntries(final Item[] entries) {
        this.entries = entries;
    }

}
